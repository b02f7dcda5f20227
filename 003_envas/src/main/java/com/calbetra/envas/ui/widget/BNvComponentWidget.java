/*
 * Widget base for content bound to a single BComponent. createWidgetContent resolves the ORD from
 * the widget properties against their parent and context and keeps the result in component. Only
 * then does it call doCreateWidgetContent, so subclasses can rely on component being set; any
 * other target gets a plain message label instead. On attach the widget registers itself for the
 * component's events and keeps the returned binding, which detach hands back to unregister.
 */
package com.calbetra.envas.ui.widget;

import com.calbetra.envas.NvBinding;
import com.calbetra.envas.NvIComponentEventListener;
import com.calbetra.envas.NvUI;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BNvComponentWidget extends BNvAbstractWidget implements NvIComponentEventListener
{

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BNvComponentWidget.class);

  @Override
  final public Component createWidgetContent(NvUI ui, NvWidgetProperties widgetProperties) throws Exception {
    BObject obj = widgetProperties.getOrd().resolve(widgetProperties.getParent(), widgetProperties.getContext()).get();
    
    if (obj instanceof BComponent) {
      component = (BComponent) obj;
      return doCreateWidgetContent(ui, widgetProperties);
    }
    else {
      return new Label("BNvComponentWidget allowed only on BComponent");
    }
  }

  @Override
  public void attach(NvUI ui) {
    // Registration is skipped when no component has been resolved or set, or when auto
    // registration was turned off before attach.
    if (component != null && autoRegisterForComponentEvents) {
      binding = ui.registerForComponentEvents(component, this);
    }
  }

  @Override
  public void detach(NvUI ui) {
    if (binding != null) {
      ui.unregisterForComponentEvents(binding);
    }
  }

  public final boolean isAutoRegisterForComponentEvents()
  {
    return autoRegisterForComponentEvents;
  }

  public final void setAutoRegisterForComponentEvents(boolean autoRegisterForComponentEvents)
  {
    this.autoRegisterForComponentEvents = autoRegisterForComponentEvents;
  }

  @Override
  public abstract void handleComponentEvent(BComponentEvent event);

  protected void setComponent(BComponent component) {
    this.component = component;
  }
  BComponent component = null;
  NvBinding binding = null;
  /**
   * Defaults to true; changing it after attach leaves an existing binding in place.
   */
  boolean autoRegisterForComponentEvents = true;
}
