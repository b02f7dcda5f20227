package com.calbetra.envas.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A single instance of the mini BNvJsAbstractWidgetMini class.
 */
@NiagaraType
@NiagaraSingleton
public final class BNvJsBoundWidgetMini 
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
  public static final BNvJsBoundWidgetMini INSTANCE = new BNvJsBoundWidgetMini();

  ///////////////////////////////////////////////////////////////////////////
  // TYPE
  ///////////////////////////////////////////////////////////////////////////
  public static final Type TYPE = Sys.loadType(BNvJsBoundWidgetMini.class);

  ///////////////////////////////////////////////////////////////////////////
  // getJsOrd
  ///////////////////////////////////////////////////////////////////////////
  /**
   * Get the location of the JavaScript for this module (probably .js)
   * @return An instance of BOrd
   */
  @Override
  public BOrd getJsOrd() {
    // Same script as the compact and max bound widgets; only the mini form factor interface from
    // the base class differs, so renaming the file must be done in all of them.
    return BOrd.make("module://envas/rc/EnvasBoundWidget.js");
  }
}
