/* Stand-in for the Niagara framework (javax.baja.driver): a driver network holding devices. */
package javax.baja.driver;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDeviceNetwork extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);

  public boolean isDisabled() { return !getBoolean(enabled); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDeviceNetwork.class);
}
