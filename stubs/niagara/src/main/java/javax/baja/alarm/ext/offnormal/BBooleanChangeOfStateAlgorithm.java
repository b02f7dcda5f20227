/* Stand-in for the Niagara framework (javax.baja.alarm.ext.offnormal): offnormal while a boolean point has its alarm value. */
package javax.baja.alarm.ext.offnormal;

import javax.baja.alarm.ext.BAlarmState;
import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BIBoolean;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanChangeOfStateAlgorithm extends BOffnormalAlgorithm
{
  public static final Property alarmValue = newProperty(0, true, null);
  public boolean getAlarmValue() { return getBoolean(alarmValue); }
  public void setAlarmValue(boolean v) { setBoolean(alarmValue, v, null); }

  public BAlarmState checkAlarms(BStatusValue out)
  {
    if (!(out instanceof BIBoolean)) return BAlarmState.normal;
    return ((BIBoolean) out).getBoolean() == getAlarmValue() ? BAlarmState.offnormal : BAlarmState.normal;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanChangeOfStateAlgorithm.class);
}
