package com.calbetra.envas.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A single instance of the mini BNvJsAbstractWidgetMini class.
 * 
 */
@NiagaraType
@NiagaraSingleton
public final class BNvJsWidgetMini 
  extends BNvJsAbstractWidgetMini
{

  /**
   * Overrides the mini base TYPE so this singleton is registered as its own type.
   */
  @Override public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  ///////////////////////////////////////////////////////////////////////////
  // getSingleton
  ///////////////////////////////////////////////////////////////////////////
  public static final BNvJsWidgetMini INSTANCE = new BNvJsWidgetMini();

  ///////////////////////////////////////////////////////////////////////////
  // TYPE
  ///////////////////////////////////////////////////////////////////////////
  public static final Type TYPE = Sys.loadType(BNvJsWidgetMini.class);

  ///////////////////////////////////////////////////////////////////////////
  // getJsOrd
  ///////////////////////////////////////////////////////////////////////////
  /**
   * Get the location of the JavaScript for this module (probably .js)
   * @return An instance of BOrd
   */
  @Override
  public BOrd getJsOrd() {
    // Points at EnvasWidget.js, shared with the compact and max widget classes; only the form
    // factor interface differs between the three.
    return BOrd.make("module://envas/rc/EnvasWidget.js");
  }
}
