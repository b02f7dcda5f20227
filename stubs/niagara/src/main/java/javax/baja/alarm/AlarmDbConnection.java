/* Stand-in for the Niagara framework (javax.baja.alarm): a connection to the alarm database. */
package javax.baja.alarm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.Cursor;
import javax.baja.util.BUuid;

/** Queries and updates on the records of one BAlarmDatabase; records come back as copies. */
public class AlarmDbConnection implements AutoCloseable
{
  AlarmDbConnection(BAlarmDatabase db) { this.db = db; }

  /** The record with that uuid, or null. */
  public BAlarmRecord getRecord(BUuid uuid) { return db.get(uuid); }

  /** The records whose source names one of the given ords (compared without host and session). */
  public Cursor<BAlarmRecord> getAlarmsForSource(BOrdList sources) throws IOException
  {
    List<BAlarmRecord> out = new ArrayList<>();
    for (BAlarmRecord r : db.all())
      if (matches(r.getSource(), sources)) out.add(r);
    return cursor(out);
  }

  public void close() {}

  private static boolean matches(BOrdList a, BOrdList b)
  {
    for (int i = 0; i < a.size(); i++)
      for (int j = 0; j < b.size(); j++)
        if (key(a.get(i)).equals(key(b.get(j)))) return true;
    return false;
  }

  private static String key(BOrd ord)
  {
    try { return ord.relativizeToSession().toString(); }
    catch (RuntimeException e) { return ord.toString(); }
  }

  static <T> Cursor<T> cursor(List<T> list)
  {
    Iterator<T> it = list.iterator();
    return new Cursor<T>()
    {
      public boolean next() { if (!it.hasNext()) { cur = null; return false; } cur = it.next(); return true; }
      public T get() { return cur; }
      public void close() {}
      T cur;
    };
  }

  private final BAlarmDatabase db;
}
