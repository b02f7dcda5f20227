/* Stand-in for the Niagara framework (javax.baja.web.js): a type implemented by a JavaScript module. */
package javax.baja.web.js;

import javax.baja.sys.BInterface;
import javax.baja.sys.Context;

public interface BIJavaScript extends BInterface
{
  /** The JavaScript module that implements this type. */
  JsInfo getJsInfo(Context cx);
}
