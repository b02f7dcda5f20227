package com.calbetra.envas.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A single instance of the maximum BNvJsAbstractWidgetMax class.
 */
@NiagaraType
@NiagaraSingleton
public final class BNvJsBoundWidgetMax 
  extends BNvJsAbstractWidgetMax
{

  /**
   * Overrides the max base TYPE so this singleton is registered as its own type.
   */
  @Override public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  ///////////////////////////////////////////////////////////////////////////
  // getSingleton
  ///////////////////////////////////////////////////////////////////////////
  public static final BNvJsBoundWidgetMax INSTANCE = new BNvJsBoundWidgetMax();

  ///////////////////////////////////////////////////////////////////////////
  // TYPE
  ///////////////////////////////////////////////////////////////////////////
  public static final Type TYPE = Sys.loadType(BNvJsBoundWidgetMax.class);

  ///////////////////////////////////////////////////////////////////////////
  // getJsOrd
  ///////////////////////////////////////////////////////////////////////////
  /**
   * Get the location of the JavaScript for this module (probably .js)
   * @return An instance of BOrd
   */
  @Override
  public BOrd getJsOrd() {
    // Same script as the compact and mini bound widgets and the deprecated max widgets; only the
    // form factor differs, so a renamed file must be changed in every one.
    return BOrd.make("module://envas/rc/EnvasBoundWidget.js");
  }
}
