/* Stand-in for the Niagara framework (javax.baja.gx): an image named by ords; nothing is loaded or drawn. */
package javax.baja.gx;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.BIcon;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BImage extends BSimple
{
  public static final BImage NULL = new BImage(BOrdList.NULL);
  public static final BImage DEFAULT = NULL;

  public static BImage make(String ord) { return new BImage(BOrdList.make(BOrd.make(ord))); }
  public static BImage make(BIcon icon) { return new BImage(icon.getOrdList()); }

  private BImage(BOrdList ords) { this.ords = ords; }

  /** The ords of the image's files. */
  public BOrdList getOrdList() { return ords; }
  /** Without a screen there are no pixels to measure: nothing to do. */
  public void syncDimensions() {}

  public boolean equals(Object o) { return o instanceof BImage && ((BImage) o).ords.equals(ords); }
  public int hashCode() { return ords.hashCode(); }
  public String toString() { return ords.encodeToString(); }

  private final BOrdList ords;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BImage.class);
}
