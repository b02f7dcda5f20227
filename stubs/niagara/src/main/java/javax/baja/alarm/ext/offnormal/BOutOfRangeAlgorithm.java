/* Stand-in for the Niagara framework (javax.baja.alarm.ext.offnormal): high/low limit alarms of numeric points. */
package javax.baja.alarm.ext.offnormal;

import javax.baja.alarm.ext.BAlarmState;
import javax.baja.alarm.ext.BLimitEnable;
import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BINumeric;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/** highLimit when the value is above the enabled high limit, lowLimit when below the enabled low limit. */
public class BOutOfRangeAlgorithm extends BOffnormalAlgorithm
{
  public static final Property highLimit = newProperty(0, 100.0, null);
  public double getHighLimit() { return getDouble(highLimit); }
  public void setHighLimit(double v) { setDouble(highLimit, v, null); }

  public static final Property lowLimit = newProperty(0, 0.0, null);
  public double getLowLimit() { return getDouble(lowLimit); }
  public void setLowLimit(double v) { setDouble(lowLimit, v, null); }

  public static final Property highLimitText = newProperty(0, BFormat.DEFAULT, null);
  public BFormat getHighLimitText() { return (BFormat) get(highLimitText); }
  public void setHighLimitText(BFormat v) { set(highLimitText, v, null); }

  public static final Property lowLimitText = newProperty(0, BFormat.DEFAULT, null);
  public BFormat getLowLimitText() { return (BFormat) get(lowLimitText); }
  public void setLowLimitText(BFormat v) { set(lowLimitText, v, null); }

  public static final Property limitEnable = newProperty(0, new BLimitEnable(), null);
  public BLimitEnable getLimitEnable() { return (BLimitEnable) get(limitEnable); }

  public BAlarmState checkAlarms(BStatusValue out)
  {
    if (!(out instanceof BINumeric)) return BAlarmState.normal;
    double v = ((BINumeric) out).getNumeric();
    BLimitEnable en = getLimitEnable();
    // There is no deadband here; Niagara's algorithm also has a deadband property that the value
    // must clear before it goes back to normal.
    if (en.getHighLimitEnable() && v > getHighLimit()) return BAlarmState.highLimit;
    if (en.getLowLimitEnable() && v < getLowLimit()) return BAlarmState.lowLimit;
    return BAlarmState.normal;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOutOfRangeAlgorithm.class);
}
