/*
 * Declares a Niagara widget type whose client side is loaded from the EnvasBoundWidget JavaScript
 * module, and offers one shared default instance. getJsOrd is the only behavior added to the base
 * widget class.
 */
package ch.renrira.components.ui.popup;

import com.calbetra.envas.ux.BNvJsAbstractWidgetMax;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BPopupView
	extends BNvJsAbstractWidgetMax
{
    ////////////////////////////////////////////////////////////////
    // Singleton
    ////////////////////////////////////////////////////////////////

    /**
     * The default instance
     */
    public static final BPopupView INSTANCE = new BPopupView();


  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BPopupView.class);

  @Override
  public BOrd getJsOrd() {
    // A module ORD; the same ORD is built on every call.
    return BOrd.make("module://envas/rc/EnvasBoundWidget.js");
  }
}
