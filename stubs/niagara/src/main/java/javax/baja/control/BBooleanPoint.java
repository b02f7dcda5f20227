/* Stand-in for the Niagara framework (javax.baja.control): a boolean control point. */
package javax.baja.control;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanPoint extends BControlPoint
{
  public static final Property out = newProperty(0, new BStatusBoolean(), null);
  public BStatusBoolean getOut() { return (BStatusBoolean) get(out); }

  public static final Property facets = newProperty(0, BFacets.makeBoolean(), null);

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanPoint.class);
}
