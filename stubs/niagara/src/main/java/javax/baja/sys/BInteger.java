/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public final class BInteger extends BNumber
{
  public static final BInteger DEFAULT = new BInteger(0);
  public static BInteger make(int i) { return i == 0 ? DEFAULT : new BInteger(i); }
  public static BInteger make(String s) { return make(Integer.parseInt(s.trim())); }
  private BInteger(int i) { this.i = i; }
  public double getDouble() { return i; }
  public int getInt() { return i; }
  public boolean equals(Object o) { return o instanceof BInteger && ((BInteger) o).i == i; }
  public int hashCode() { return i; }
  public String encodeToString() { return String.valueOf(i); }
  public BObject decodeFromString(String s) { return make(s); }
  public String toString(Context cx) { return String.valueOf(i); }
  private final int i;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BInteger.class);
}
