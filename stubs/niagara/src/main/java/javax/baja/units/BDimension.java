/* Stand-in for the Niagara framework: only the members the parts call. */
package javax.baja.units;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BDimension extends BSimple
{
  public static final BDimension DEFAULT = new BDimension("");
  public static BDimension make(String s) { return new BDimension(s); }
  private BDimension(String s) { this.s = s; }
  public boolean equals(Object o) { return o instanceof BDimension && ((BDimension) o).s.equals(s); }
  public int hashCode() { return s.hashCode(); }
  public String encodeToString() { return s; }
  private final String s;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDimension.class);
}
