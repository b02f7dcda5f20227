/*
 * Base for Hx views that follow a Niagara component. attach registers the view for that
 * component's events unless auto registration is off, and keeps the binding. detach unregisters
 * that binding.
 */
package com.calbetra.envas.ui.hx;

import com.calbetra.envas.NvBinding;
import com.calbetra.envas.NvIComponentEventListener;
import com.calbetra.envas.NvUI;

import javax.baja.hx.HxOp;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;

public abstract class NvHxPxComponentView extends NvHxView implements NvIComponentEventListener
{

  @Override
  public void attach(NvUI ui, HxOp op)
  {
    // The flag is read only here, so changing it affects the next attach, not a binding that
    // already exists.
    if(op!=null&&autoRegisterForComponentEvents) binding = ui.registerForComponentEvents(getRegisteredComponent(op),this);
  }

  @Override
  public void detach(NvUI ui, HxOp op)
  {
    // Binding is null when no registration happened, and then nothing is unregistered.
    if(binding!=null) ui.unregisterForComponentEvents(binding);
  }
  
  abstract protected BComponent getRegisteredComponent(HxOp op);

  final public boolean isAutoRegisterForComponentEvents()
  {
    return autoRegisterForComponentEvents;
  }

  final public void setAutoRegisterForComponentEvents(boolean reg)
  {
    autoRegisterForComponentEvents=reg;
  }

  @Override
  public abstract void handleComponentEvent(BComponentEvent event);
  
  NvBinding binding = null;
  boolean autoRegisterForComponentEvents = true;
  
}
