/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public final class BString extends BSimple
{
  public static final BString DEFAULT = new BString("");
  public static BString make(String s) { return s == null || s.isEmpty() ? DEFAULT : new BString(s); }
  private BString(String s) { this.s = s; }
  public String getString() { return s; }
  public boolean equals(Object o) { return o instanceof BString && ((BString) o).s.equals(s); }
  public int hashCode() { return s.hashCode(); }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String s) { return make(s); }
  public String toString() { return s; }
  public String toString(Context cx) { return s; }
  private final String s;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BString.class);
}
