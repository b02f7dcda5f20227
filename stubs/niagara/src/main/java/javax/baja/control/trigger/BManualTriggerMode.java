/* Stand-in for the Niagara framework (javax.baja.control.trigger): a trigger mode that fires only on demand. */
package javax.baja.control.trigger;

import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BManualTriggerMode extends BStruct
{
  public static final BManualTriggerMode DEFAULT = new BManualTriggerMode();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BManualTriggerMode.class);
}
