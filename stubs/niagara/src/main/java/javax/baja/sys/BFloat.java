/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public final class BFloat extends BNumber
{
  public static final BFloat DEFAULT = new BFloat(0f);
  public static BFloat make(float f) { return new BFloat(f); }
  public static BFloat make(String s) { return make(Float.parseFloat(s.trim())); }
  private BFloat(float f) { this.f = f; }
  public double getDouble() { return f; }
  public float getFloat() { return f; }
  public boolean equals(Object o) { return o instanceof BFloat && Float.compare(((BFloat) o).f, f) == 0; }
  public int hashCode() { return Float.hashCode(f); }
  public String encodeToString() { return String.valueOf(f); }
  public BObject decodeFromString(String s) { return make(Float.parseFloat(s)); }
  public String toString(Context cx) { return BDouble.toString(f, cx); }
  private final float f;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFloat.class);
}
