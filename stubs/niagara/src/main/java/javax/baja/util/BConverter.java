/* Stand-in for the Niagara framework (javax.baja.util): only the members the parts call. */
package javax.baja.util;

import javax.baja.sys.BObject;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Converts one object into another (e.g. a component's state into an image ord). */
public abstract class BConverter extends BStruct
{
  public abstract BObject convert(BObject from, BObject to, Context cx);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BConverter.class);
}
