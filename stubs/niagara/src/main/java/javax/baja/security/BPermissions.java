/* Stand-in for the Niagara framework (javax.baja.security): only the members the parts call. */
package javax.baja.security;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Permission bits (operator/admin read, write, invoke). */
public final class BPermissions extends BSimple
{
  private static final int OPERATOR_WRITE = 0x02;

  public static final BPermissions all = new BPermissions(0x77);
  public static final BPermissions DEFAULT = new BPermissions(0);

  private BPermissions(int bits) { this.bits = bits; }

  public boolean hasOperatorWrite() { return (bits & OPERATOR_WRITE) != 0; }

  private final int bits;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPermissions.class);
}
