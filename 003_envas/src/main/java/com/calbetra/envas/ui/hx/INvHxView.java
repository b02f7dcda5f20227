/*
 * Contract that NvHxApp drives: build the Vaadin content once, then attach and detach with the
 * same UI and HxOp.
 */
package com.calbetra.envas.ui.hx;

import com.calbetra.envas.NvUI;
import com.vaadin.ui.Component;

import javax.baja.hx.HxOp;

public interface INvHxView
{
  public Component createWidgetContent(NvUI NvUI, HxOp op);
  public void attach(NvUI ui, HxOp op);
  public void detach(NvUI ui, HxOp op);
}
