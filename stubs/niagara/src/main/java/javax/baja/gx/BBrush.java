/* Stand-in for the Niagara framework (javax.baja.gx): a paint; only solid colours, encoded as the colour. */
package javax.baja.gx;

import java.util.Objects;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BBrush extends BSimple
{
  public static final BBrush NULL = new BBrush(null);
  public static final BBrush DEFAULT = NULL;

  public static BBrush makeSolid(BColor color) { return new BBrush(color); }

  private BBrush(BColor color) { this.color = color; }

  public boolean equals(Object o) { return o instanceof BBrush && Objects.equals(((BBrush) o).color, color); }
  public int hashCode() { return Objects.hashCode(color); }
  public String toString() { return String.valueOf(color); }

  private final BColor color;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBrush.class);
}
