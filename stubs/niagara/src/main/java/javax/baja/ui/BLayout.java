/* Stand-in for the Niagara framework (javax.baja.ui): a widget's layout, kept as its text "x,y,width,height". */
package javax.baja.ui;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLayout extends BSimple
{
  public static final BLayout DEFAULT = new BLayout("0,0,0,0");

  private BLayout(String s) { this.s = s; }

  public String toString() { return s; }

  private final String s;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLayout.class);
}
