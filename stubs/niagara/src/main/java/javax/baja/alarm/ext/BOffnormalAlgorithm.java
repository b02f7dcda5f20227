/* Stand-in for the Niagara framework (javax.baja.alarm.ext): the base of offnormal algorithms. */
package javax.baja.alarm.ext;

import javax.baja.status.BStatusValue;
import javax.baja.sys.BStruct;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Decides the alarm state for a point value; this base never leaves normal. */
public class BOffnormalAlgorithm extends BStruct
{
  /** The alarm state for the value. */
  public BAlarmState checkAlarms(BStatusValue out) { return BAlarmState.normal; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOffnormalAlgorithm.class);
}
