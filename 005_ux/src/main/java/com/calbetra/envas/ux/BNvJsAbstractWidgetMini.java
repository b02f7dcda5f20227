package com.calbetra.envas.ux;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMini;

/**
 * A mini view of the web-based widget.
 *

 */
@NiagaraType
public abstract class BNvJsAbstractWidgetMini
  extends BNvJsAbstractWidget
  implements BIFormFactorMini
{

  /**
   * Returns this class's TYPE so the mini form factor is registered under its own type, not the
   * base widget's.
   */
  @Override public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  /**
   * The Niagara type of this class
   */
  public static final Type TYPE = Sys.loadType(BNvJsAbstractWidgetMini.class);

}
