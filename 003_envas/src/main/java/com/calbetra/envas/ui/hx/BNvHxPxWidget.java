package com.calbetra.envas.ui.hx;

import javax.baja.hx.HxOp;
import javax.baja.hx.px.BHxPxWidget;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Px widget that writes the Envas bootstrap page; subclasses supply the view to show.
 */
@NiagaraType
public abstract class BNvHxPxWidget extends BHxPxWidget implements BINvHxView
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BNvHxPxWidget.class);


  /**
   * Writes the Envas bootstrap HTML for this widget.
   */
  @Override
  public void write(HxOp op) throws Exception
  { 
    NvHxHelper.doWrite(this, op);
  }

  @Override
  abstract public INvHxView getNvHxView();

}
