/* Stand-in for the Niagara framework (javax.baja.alarm): the AlarmService's in-memory alarm database. */
package javax.baja.alarm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BUuid;

/** Alarm records by uuid, in the order they were first written; reached through connections. */
public class BAlarmDatabase extends BObject
{
  public AlarmDbConnection getDbConnection(Context cx) { return new AlarmDbConnection(this); }
  public AlarmDbConnection getConnection(Context cx) { return getDbConnection(cx); }

  /** Stores a copy of the record, replacing the one with the same uuid. */
  synchronized void put(BAlarmRecord rec) { records.put(rec.getUuid(), (BAlarmRecord) rec.newCopy(true)); }

  synchronized BAlarmRecord get(BUuid uuid)
  {
    BAlarmRecord r = records.get(uuid);
    return r == null ? null : (BAlarmRecord) r.newCopy(true);
  }

  synchronized List<BAlarmRecord> all()
  {
    List<BAlarmRecord> out = new ArrayList<>();
    for (BAlarmRecord r : records.values()) out.add((BAlarmRecord) r.newCopy(true));
    return out;
  }

  private final Map<BUuid, BAlarmRecord> records = new LinkedHashMap<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmDatabase.class);
}
