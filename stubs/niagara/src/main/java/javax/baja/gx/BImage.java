/* Stand-in for the Niagara framework (javax.baja.gx): an image named by ords; nothing is loaded or drawn. */
package javax.baja.gx;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BImage extends BSimple
{
  public static final BImage NULL = new BImage(BOrdList.NULL);
  public static final BImage DEFAULT = NULL;

  public static BImage make(BOrd ord) { return ord == null || ord.isNull() ? NULL : new BImage(BOrdList.make(ord)); }
  public static BImage make(String ord) { return make(BOrd.make(ord)); }
  public static BImage make(BIcon icon) { return make(icon.encodeToString()); }

  private BImage(BOrdList ords) { this.ords = ords; }

  /** The ords of the image's files. */
  public BOrdList getOrdList() { return ords; }
  /** Without a screen there are no pixels to measure: nothing to do. */
  public void syncDimensions() {}

  public boolean isNull() { return ords.isNull(); }
  public boolean equals(Object o) { return o instanceof BImage && ((BImage) o).ords.equals(ords); }
  public int hashCode() { return ords.hashCode(); }
  public String encodeToString() { return ords.isNull() ? "null" : ords.encodeToString(); }
  public BObject decodeFromString(String s) { return s.equals("null") ? NULL : new BImage(BOrdList.make(s)); }
  public String toString() { return encodeToString(); }

  private final BOrdList ords;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BImage.class);
}
