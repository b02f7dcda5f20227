/* Stand-in for the Niagara framework (javax.baja.hx): a view written as HTML into a page that the web host serves for "<ord>|view:<module>:<Type>". */
package javax.baja.hx;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BHxView extends BObject
{
  /** Writes the view's body markup to op.getWriter(); scripts it needs go to op.addJavaScript(). */
  public abstract void write(HxOp op) throws Exception;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHxView.class);
}
