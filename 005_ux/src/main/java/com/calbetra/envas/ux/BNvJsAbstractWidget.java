package com.calbetra.envas.ux;

import com.tridium.web.BICollectionSupport;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BIOffline;
import javax.baja.web.js.BIJavaScript;
import javax.baja.web.js.JsInfo;

/**
 * Abstract base class for JS implementations.
 *
 *
 */
@NiagaraType
public  abstract class  BNvJsAbstractWidget
  extends BObject
  implements BINvJsWidget, BIJavaScript, BIOffline, BICollectionSupport
{

  /**
   * Each Niagara type reports its own TYPE; a subclass must override this again or it will be
   * registered as its parent.
   */
  @Override public Type getType() { return TYPE; }
/*+ ------------ END BAJA AUTO GENERATED CODE ------------ +*/
  /**
   * The Niagara type of this class
   */
  public static final Type TYPE = Sys.loadType(BNvJsAbstractWidget.class);

  /**
   * Protected so only the concrete singleton subclasses create instances.
   */
  protected BNvJsAbstractWidget() {}

  /**
   * Build JavaScript dependency meta structure.
   * The jsInfo instance variable caches it after the first call.
   */
  @Override public JsInfo getJsInfo(Context cx)
  {
    // The check and assignment are not synchronized, so two threads may each build a JsInfo once;
    // both come from the same ord, so either result serves.
    if(jsInfo==null)
    {
      // getJsOrd is read only on the first call; changing what it returns afterwards has no effect
      // on this instance.
      jsInfo = JsInfo.make(getJsOrd());
    }

    return jsInfo;
  }
  private JsInfo jsInfo = null;
}
