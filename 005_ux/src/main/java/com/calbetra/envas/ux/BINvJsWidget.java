package com.calbetra.envas.ux;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BINvJsWidget
 * @see BNvJsAbstractWidget
 */
@NiagaraType
public interface BINvJsWidget
  extends BInterface
{
  /**
   * Get the location of the JavaScript for this module (probably .js).
   * @return An instance of type BOrd
   */
  default BOrd getJsOrd() {
    // BOrd.NULL is the fallback for implementors that name no script, so getJsInfo in
    // BNvJsAbstractWidget builds its JsInfo from a null ord unless a subclass overrides this.
    return BOrd.NULL;
  }

  /**
   * The Niagara type of this interface
   */
  public static final Type TYPE = Sys.loadType(BINvJsWidget.class);

}
