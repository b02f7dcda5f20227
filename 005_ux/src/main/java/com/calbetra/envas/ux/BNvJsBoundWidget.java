package com.calbetra.envas.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A single instance of the maximum BNvJsAbstractWidgetMax class,
 * bound to the EnvasBoundWidget JavaScript.
 */
@NiagaraType
@NiagaraSingleton
@Deprecated
public final class BNvJsBoundWidget extends BNvJsAbstractWidgetMax
{

  /**
   * Overrides the max base TYPE so this deprecated singleton is registered as its own type.
   */
  @Override public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  ///////////////////////////////////////////////////////////////////////////
  // getSingleton
  ///////////////////////////////////////////////////////////////////////////
  public static final BNvJsBoundWidget INSTANCE = new BNvJsBoundWidget();

  ///////////////////////////////////////////////////////////////////////////
  // TYPE
  ///////////////////////////////////////////////////////////////////////////
  public static final Type TYPE = Sys.loadType(BNvJsBoundWidget.class);

  ///////////////////////////////////////////////////////////////////////////
  // getJsOrd
  ///////////////////////////////////////////////////////////////////////////
  /**
   * Get the location of the JavaScript for this module (probably .js)
   * @return An instance of BOrd
   */
  @Override
  public BOrd getJsOrd() {
    // Shares the EnvasBoundWidget script with the other bound widgets and BNvWidgetMax; moving or
    // renaming that file breaks all of them. A new ord is built on every call, but the base class
    // caches the JsInfo after the first.
    return BOrd.make("module://envas/rc/EnvasBoundWidget.js");
  }
}
