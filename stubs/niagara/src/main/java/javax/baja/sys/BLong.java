/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public final class BLong extends BNumber
{
  public static final BLong DEFAULT = new BLong(0);
  public static BLong make(long l) { return l == 0 ? DEFAULT : new BLong(l); }
  private BLong(long l) { this.l = l; }
  public double getDouble() { return l; }
  public long getLong() { return l; }
  public boolean equals(Object o) { return o instanceof BLong && ((BLong) o).l == l; }
  public int hashCode() { return Long.hashCode(l); }
  public String encodeToString() { return String.valueOf(l); }
  public BObject decodeFromString(String s) { return make(Long.parseLong(s.trim())); }
  public String toString(Context cx) { return String.valueOf(l); }
  private final long l;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLong.class);
}
