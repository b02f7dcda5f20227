/* Stand-in for the Niagara framework (javax.baja.alarm.ext.offnormal): offnormal while an enum point has one of its alarm values. */
package javax.baja.alarm.ext.offnormal;

import javax.baja.alarm.ext.BAlarmState;
import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BIEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEnumChangeOfStateAlgorithm extends BOffnormalAlgorithm
{
  public static final Property alarmValues = newProperty(0, BEnumRange.DEFAULT, null);
  public BEnumRange getAlarmValues() { return (BEnumRange) get(alarmValues); }
  public void setAlarmValues(BEnumRange v) { set(alarmValues, v, null); }

  public BAlarmState checkAlarms(BStatusValue out)
  {
    if (!(out instanceof BIEnum)) return BAlarmState.normal;
    return getAlarmValues().isOrdinal(((BIEnum) out).getEnum().getOrdinal()) ? BAlarmState.offnormal : BAlarmState.normal;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumChangeOfStateAlgorithm.class);
}
