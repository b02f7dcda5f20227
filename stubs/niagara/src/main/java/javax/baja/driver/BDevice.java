/* Stand-in for the Niagara framework (javax.baja.driver): a device in a driver network. */
package javax.baja.driver;

import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDevice extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  /** The nearest network above this device, or null. */
  public BDeviceNetwork getNetwork() { return BNetworkExt.networkOf(this); }
  public boolean isDisabled() { BDeviceNetwork n = getNetwork(); return !getEnabled() || (n != null && n.isDisabled()); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDevice.class);
}
