/* Stand-in for the Niagara framework (javax.baja.web.js): where a type's JavaScript module is. */
package javax.baja.web.js;

import javax.baja.naming.BOrd;

public final class JsInfo
{
  public static JsInfo make(BOrd jsOrd) { return new JsInfo(jsOrd); }

  private JsInfo(BOrd jsOrd) { this.jsOrd = jsOrd; }

  public BOrd getJsOrd() { return jsOrd; }

  private final BOrd jsOrd;
}
