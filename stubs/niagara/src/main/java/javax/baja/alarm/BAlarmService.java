/* Stand-in for the Niagara framework (javax.baja.alarm): the AlarmService with its in-memory database. */
package javax.baja.alarm;

import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds the alarm classes (children) and the alarm database. Routed records are stored and fired
 * on their alarm class's alarm topic (the first class when their class is unknown).
 */
public class BAlarmService extends BAbstractService
{
  public BAlarmDatabase getAlarmDb() { return db; }

  /** The child alarm class with that name, or null. */
  public BAlarmClass lookupAlarmClass(String name)
  {
    for (BAlarmClass c : getChildren(BAlarmClass.class)) if (c.getName().equals(name)) return c;
    return null;
  }

  /** Stores a new or changed record and fires it on its alarm class. */
  public void routeAlarm(BAlarmRecord rec)
  {
    db.put(rec);
    BAlarmClass c = lookupAlarmClass(rec.getAlarmClass());
    if (c == null)
    {
      BAlarmClass[] all = getChildren(BAlarmClass.class);
      c = all.length == 0 ? null : all[0];
    }
    if (c != null && c.isRunning()) c.fireAlarm((BAlarmRecord) rec.newCopy(true));
  }

  /** Stores the acknowledgement of a record (see BAlarmRecord.ackAlarm). */
  public void ackAlarm(BAlarmRecord rec)
  {
    if (!rec.isAcknowledged()) rec.ackAlarm();
    routeAlarm(rec);
  }

  private final BAlarmDatabase db = new BAlarmDatabase();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmService.class);
}
