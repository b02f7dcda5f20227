/* Stand-in for the Niagara framework (javax.baja.gx): a colour, encoded as "#rrggbb" (or "transparent"). */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BColor extends BSimple
{
  public static final BColor transparent = new BColor(0, 0, 0, 0);
  public static final BColor DEFAULT = new BColor(0, 0, 0, 255);

  public static BColor make(int r, int g, int b) { return new BColor(r, g, b, 255); }

  private BColor(int r, int g, int b, int a)
  {
    this.argb = ((a & 0xff) << 24) | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff);
  }

  public boolean equals(Object o) { return o instanceof BColor && ((BColor) o).argb == argb; }
  public int hashCode() { return argb; }
  public String toString() { return (argb >>> 24) == 0 ? "transparent" : String.format("#%06x", argb & 0xffffff); }

  private final int argb;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BColor.class);
}
