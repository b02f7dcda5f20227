/* Stand-in for the Niagara framework (javax.baja.ui): a widget's layout, kept as its text "x,y,width,height". */
package javax.baja.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BLayout extends BSimple
{
  public static final BLayout DEFAULT = new BLayout("0,0,0,0");

  public static BLayout make(String s) { return new BLayout(s); }

  private BLayout(String s) { this.s = s; }

  public boolean equals(Object o) { return o instanceof BLayout && ((BLayout) o).s.equals(s); }
  public int hashCode() { return s.hashCode(); }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String s) { return make(s); }
  public String toString() { return s; }

  private final String s;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLayout.class);
}
