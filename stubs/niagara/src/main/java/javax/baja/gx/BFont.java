/* Stand-in for the Niagara framework (javax.baja.gx): a font name, size and style, encoded as "[bold ]12pt Arial". */
package javax.baja.gx;

import java.util.Objects;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BFont extends BSimple
{
  public static final int BOLD = 1;

  public static final BFont NULL = new BFont(null, 0, 0);
  public static final BFont DEFAULT = NULL;

  public static BFont make(String name, double size) { return make(name, size, 0); }
  public static BFont make(String name, double size, int style) { return new BFont(name, size, style); }

  private BFont(String name, double size, int style) { this.name = name; this.size = size; this.style = style; }

  public boolean equals(Object o) { return o instanceof BFont && Objects.equals(((BFont) o).name, name) && ((BFont) o).size == size && ((BFont) o).style == style; }
  public int hashCode() { return Objects.hash(name, size, style); }
  public String toString()
  {
    if (name == null) return "null";
    String sz = size == Math.rint(size) ? String.valueOf((long) size) : String.valueOf(size);
    return ((style & BOLD) != 0 ? "bold " : "") + sz + "pt " + name;
  }

  private final String name;
  private final double size;
  private final int style;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFont.class);
}
