/*
 * Base Hx view whose attach and detach do nothing, so a subclass only has to build its Vaadin
 * content.
 */
package com.calbetra.envas.ui.hx;

import com.calbetra.envas.NvUI;
import com.vaadin.ui.Component;

import javax.baja.hx.HxOp;

public abstract class NvHxView implements INvHxView
{

  @Override
  public abstract Component createWidgetContent(NvUI NvUI, HxOp op);

  @Override
  public void attach(NvUI ui, HxOp op)
  {
    
  }

  @Override
  public void detach(NvUI ui, HxOp op)
  {
    
  }

}
