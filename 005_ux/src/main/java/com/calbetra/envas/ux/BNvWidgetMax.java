package com.calbetra.envas.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Deprecated max widget bound to the EnvasBoundWidget JavaScript.
 *
 */
@NiagaraType
@NiagaraSingleton
@Deprecated
public class BNvWidgetMax extends BNvJsAbstractWidgetMax
{

  /**
   * Unlike the other widgets this class is not final, so a subclass must override getType again to
   * get its own type.
   */
  @Override public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  ///////////////////////////////////////////////////////////////////////////
  // getSingleton
  ///////////////////////////////////////////////////////////////////////////
  public static final BNvWidgetMax INSTANCE = new BNvWidgetMax();

  ///////////////////////////////////////////////////////////////////////////
  // TYPE
  ///////////////////////////////////////////////////////////////////////////
  public static final Type TYPE = Sys.loadType(BNvWidgetMax.class);

  ///////////////////////////////////////////////////////////////////////////
  // getJsOrd
  ///////////////////////////////////////////////////////////////////////////
  /**
   * Get the location of the JavaScript for this module (probably .js)
   * @return An instance of BOrd
   */
  @Override
  public BOrd getJsOrd() {
    // Same bound script as BNvJsBoundWidget and BNvJsBoundWidgetMax, so all three give the same
    // JavaScript under the max form factor.
    return BOrd.make("module://envas/rc/EnvasBoundWidget.js");
  }


}
