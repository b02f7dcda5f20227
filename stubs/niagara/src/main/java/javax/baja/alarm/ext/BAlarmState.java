/* Stand-in for the Niagara framework (javax.baja.alarm.ext): the alarm state of an alarm source extension. */
package javax.baja.alarm.ext;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BAlarmState extends BFrozenEnum
{
  public static final BAlarmState normal = new BAlarmState(0);
  public static final BAlarmState offnormal = new BAlarmState(1);
  public static final BAlarmState fault = new BAlarmState(2);
  public static final BAlarmState highLimit = new BAlarmState(3);
  public static final BAlarmState lowLimit = new BAlarmState(4);
  public static final BAlarmState DEFAULT = normal;

  /** Any state but normal. */
  public boolean isInAlarm() { return this != normal; }

  private BAlarmState(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmState.class);
}
