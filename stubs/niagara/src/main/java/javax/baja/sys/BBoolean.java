/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public final class BBoolean extends BSimple implements BIBoolean
{
  public static final BBoolean TRUE = new BBoolean(true);
  public static final BBoolean FALSE = new BBoolean(false);
  public static final BBoolean DEFAULT = FALSE;

  public static BBoolean make(boolean b) { return b ? TRUE : FALSE; }
  public static BBoolean make(String s) { return make("true".equalsIgnoreCase(s)); }

  private BBoolean(boolean b) { this.b = b; }
  public boolean getBoolean() { return b; }
  public boolean isActive() { return b; }
  public boolean equals(Object o) { return o instanceof BBoolean && ((BBoolean) o).b == b; }
  public int hashCode() { return b ? 1 : 0; }
  public String encodeToString() { return String.valueOf(b); }
  public BObject decodeFromString(String s) { return make(s); }
  public String toString(Context cx)
  {
    BFacets f = cx == null ? null : cx.getFacets();
    String key = b ? BFacets.TRUE_TEXT : BFacets.FALSE_TEXT;
    if (f != null && f.get(key) != null) return f.get(key).toString();
    return String.valueOf(b);
  }
  public String toString() { return String.valueOf(b); }

  private final boolean b;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBoolean.class);
}
