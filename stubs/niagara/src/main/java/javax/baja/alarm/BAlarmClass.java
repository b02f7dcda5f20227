/* Stand-in for the Niagara framework (javax.baja.alarm): an alarm class of the AlarmService. */
package javax.baja.alarm;

import javax.baja.security.BPermissions;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

/** A child of the AlarmService; its alarm topic fires each new or changed record of this class. */
public class BAlarmClass extends BComponent
{
  public static final Topic alarm = newTopic(0, null);
  public void fireAlarm(BAlarmRecord rec) { fire(alarm, rec, null); }

  /** Plain: every user may operate on every alarm class. */
  public BPermissions getPermissions(Context cx) { return BPermissions.all; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmClass.class);
}
