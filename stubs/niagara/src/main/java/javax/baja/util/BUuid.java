/* Stand-in for the Niagara framework (javax.baja.util): only the members the parts call. */
package javax.baja.util;

import java.util.UUID;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BUuid extends BSimple
{
  public static final BUuid NULL = new BUuid(new UUID(0, 0));
  public static final BUuid DEFAULT = NULL;
  public static BUuid make() { return new BUuid(UUID.randomUUID()); }
  public static BUuid make(String s) { return new BUuid(UUID.fromString(s)); }

  private BUuid(UUID u) { this.u = u; }
  public boolean equals(Object o) { return o instanceof BUuid && ((BUuid) o).u.equals(u); }
  public int hashCode() { return u.hashCode(); }
  public String encodeToString() { return u.toString(); }
  public BObject decodeFromString(String s) { return make(s); }
  public String toString() { return u.toString(); }

  private final UUID u;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUuid.class);
}
