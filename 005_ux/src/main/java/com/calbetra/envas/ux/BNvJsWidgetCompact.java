package com.calbetra.envas.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraSingleton;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A single instance of the compact BNvJsAbstractWidgetCompact class.
 */
@NiagaraType
@NiagaraSingleton
public final class BNvJsWidgetCompact
  extends BNvJsAbstractWidgetCompact
{

  /**
   * Overrides the compact base TYPE so this singleton is registered as its own type.
   */
  @Override public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  ///////////////////////////////////////////////////////////////////////////
  // getSingleton
  ///////////////////////////////////////////////////////////////////////////
  public static final BNvJsWidgetCompact INSTANCE = new BNvJsWidgetCompact();

  ///////////////////////////////////////////////////////////////////////////
  // TYPE
  ///////////////////////////////////////////////////////////////////////////
  public static final Type TYPE = Sys.loadType(BNvJsWidgetCompact.class);

  ///////////////////////////////////////////////////////////////////////////
  // getJsOrd
  ///////////////////////////////////////////////////////////////////////////
  /**
   * Get the location of the JavaScript for this module (probably .js)
   * @return An instance of BOrd
   */
  @Override
  public BOrd getJsOrd() {
    // Points at EnvasWidget.js rather than the bound script; the max and mini widget classes use
    // the same file, so a rename must be applied to all three.
    return BOrd.make("module://envas/rc/EnvasWidget.js");
  }
}
