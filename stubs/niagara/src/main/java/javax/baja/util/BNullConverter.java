/* Stand-in for the Niagara framework (javax.baja.util): only the members the parts call. */
package javax.baja.util;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Passes the object through unchanged. */
public class BNullConverter extends BConverter
{
  public BObject convert(BObject from, BObject to, Context cx) { return from; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNullConverter.class);
}
