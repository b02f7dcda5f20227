package com.calbetra.envas.ux;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorCompact;

/**
 * A compact view of the web-based widget.
 *
 */
@NiagaraType
public abstract class BNvJsAbstractWidgetCompact
  extends BNvJsAbstractWidget
  implements BIFormFactorCompact
{

  /**
   * Returns this class's TYPE so the compact form factor is registered under its own type, not the
   * base widget's.
   */
  @Override public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  /**
   * The Niagara type of this class
   */
  public static final Type TYPE = Sys.loadType(BNvJsAbstractWidgetCompact.class);
}
