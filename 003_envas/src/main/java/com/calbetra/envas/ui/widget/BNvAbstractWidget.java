/*
 * Base class that turns createWidgetContent into a template: the public call forwards to the
 * abstract doCreateWidgetContent, which subclasses implement. attach and detach are empty, so
 * subclasses override only the hooks they need.
 */
package com.calbetra.envas.ui.widget;

import com.calbetra.envas.NvUI;
import com.vaadin.ui.Component;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BNvAbstractWidget extends BObject implements BINvWidget
{

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BNvAbstractWidget.class);
  @Override
  public Component createWidgetContent(NvUI ui, NvWidgetProperties widgetProperties) throws Exception {
    return doCreateWidgetContent(ui, widgetProperties);
  }

  protected abstract Component doCreateWidgetContent(NvUI ui, NvWidgetProperties widgetProperties) throws Exception;
  
  @Override
  public void attach(NvUI ui) {
  }

  @Override
  public void detach(NvUI ui) {
  }
}
