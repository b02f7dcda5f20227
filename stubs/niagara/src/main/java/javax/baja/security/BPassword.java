/* Stand-in for the Niagara framework (javax.baja.security): a password; its value can be read back for outgoing logins. */
package javax.baja.security;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BPassword extends BSimple
{
  public static final BPassword DEFAULT = new BPassword("");

  public static BPassword make(String clear) { return clear == null || clear.isEmpty() ? DEFAULT : new BPassword(clear); }

  private BPassword(String value) { this.value = value; }

  /** True when the password is set and equals the given text. */
  public boolean validate(String clear) { return !value.isEmpty() && value.equals(clear); }
  public String getValue() { return value; }

  public boolean equals(Object o) { return o instanceof BPassword && ((BPassword) o).value.equals(value); }
  public int hashCode() { return value.hashCode(); }
  /**
   * This stub returns the clear text here, whereas Niagara encodes the password.
   */
  public String encodeToString() { return value; }
  public BObject decodeFromString(String s) { return make(s); }
  public String toString() { return value.isEmpty() ? "" : "********"; }

  private final String value;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPassword.class);
}
