/*
 * Registers for events on the component the HxOp itself points to.
 */
package com.calbetra.envas.ui.hx;

import javax.baja.hx.HxOp;
import javax.baja.sys.BComponent;

public abstract class NvHxComponentView extends NvHxPxComponentView
{
  @Override
  protected BComponent getRegisteredComponent(HxOp op)
  {
    return op.getComponent();
  }
}
