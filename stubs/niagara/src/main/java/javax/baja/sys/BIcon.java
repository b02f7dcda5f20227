/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public final class BIcon extends BSimple
{
  public static BIcon make(String ord) { return new BIcon(ord == null ? "" : ord); }
  public static BIcon std(String name) { return make("module://icons/x16/" + name); }
  /**
   * Overlays are ignored here, returning base as is; Niagara composites them onto it.
   */
  public static BIcon make(BIcon base, BIcon... overlays) { return base; }

  private BIcon(String ord) { this.ord = ord; }
  public String encodeToString() { return ord; }
  public javax.baja.naming.BOrdList getOrdList() { return javax.baja.naming.BOrdList.make(javax.baja.naming.BOrd.make(ord)); }
  public boolean equals(Object o) { return o instanceof BIcon && ((BIcon) o).ord.equals(ord); }
  public int hashCode() { return ord.hashCode(); }

  private final String ord;
  public static final BIcon DEFAULT = new BIcon("");
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIcon.class);
}
