package com.calbetra.envas.ux;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIFormFactorMax;

/**
 * A max view of the web-based widget.
 *
 */
@NiagaraType
public abstract class BNvJsAbstractWidgetMax
  extends BNvJsAbstractWidget
  implements BIFormFactorMax
{

  /**
   * Returns this class's TYPE so the max form factor is registered under its own type, not the
   * base widget's.
   */
  @Override public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  /**
   * The Niagara type of this class
   */
  public static final Type TYPE = Sys.loadType(BNvJsAbstractWidgetMax.class);}
