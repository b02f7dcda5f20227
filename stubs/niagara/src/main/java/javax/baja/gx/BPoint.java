/* Stand-in for the Niagara framework (javax.baja.gx): an x,y point. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPoint extends BSimple
{
  public static final BPoint DEFAULT = new BPoint(0, 0);

  public static BPoint make(double x, double y) { return new BPoint(x, y); }

  private BPoint(double x, double y) { this.x = x; this.y = y; }

  public boolean equals(Object o) { return o instanceof BPoint && ((BPoint) o).x == x && ((BPoint) o).y == y; }
  public int hashCode() { return Double.hashCode(x) * 31 + Double.hashCode(y); }
  public String toString() { return x + "," + y; }

  private final double x, y;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPoint.class);
}
