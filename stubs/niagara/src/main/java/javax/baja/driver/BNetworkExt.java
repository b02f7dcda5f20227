/* Stand-in for the Niagara framework (javax.baja.driver): an extension that belongs to a driver network. */
package javax.baja.driver;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNetworkExt extends BComponent
{
  /** The nearest network above this extension, or null. */
  public BDeviceNetwork getNetwork()
  {
    BComplex c = this;
    while (c != null && !(c instanceof BDeviceNetwork)) c = c.getParent();
    return (BDeviceNetwork) c;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNetworkExt.class);
}
