/* Stand-in for the Niagara framework (javax.baja.gx): a paint; only solid colours, encoded as the colour. */
package javax.baja.gx;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBrush extends BSimple
{
  public static final BBrush NULL = new BBrush(null);
  public static final BBrush DEFAULT = NULL;

  public static BBrush makeSolid(BColor color) { return new BBrush(color); }

  private BBrush(BColor color) { this.color = color; }

  public boolean isNull() { return color == null; }
  public boolean equals(Object o) { return o instanceof BBrush && String.valueOf(((BBrush) o).color).equals(String.valueOf(color)); }
  public int hashCode() { return String.valueOf(color).hashCode(); }
  public String encodeToString() { return color == null ? "null" : color.encodeToString(); }
  public String toString() { return encodeToString(); }

  private final BColor color;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBrush.class);
}
