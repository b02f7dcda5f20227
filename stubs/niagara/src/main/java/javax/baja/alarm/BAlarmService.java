/* Stand-in for the Niagara framework (javax.baja.alarm): the AlarmService with its in-memory database. */
package javax.baja.alarm;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.function.Consumer;

import com.tridium.nd.BNiagaraAlarmDeviceExt;

import javax.baja.naming.BOrdList;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComplex;
import javax.baja.sys.BObject;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds the alarm classes (children) and the alarm database. Routed records are stored and fired
 * on their alarm class's alarm topic (the first class when their class is unknown), then handed to
 * the recipients of this station's alarms in other stations of this process (see
 * addStationRecipient).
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
    BComplex root = this;
    while (root.getParent() != null) root = root.getParent();
    if (root instanceof BStation)
      for (Consumer<BAlarmRecord> r : RECIPIENTS.getOrDefault(((BStation) root).getStationName(), Set.of()))
        r.accept((BAlarmRecord) rec.newCopy(true));
  }

  /**
   * A station of this process receives the alarms of the named station (a NiagaraStation's
   * alarms extension): each record that station's AlarmService routes is handed to it.
   */
  public static void addStationRecipient(String stationName, Consumer<BAlarmRecord> recipient)
  {
    RECIPIENTS.computeIfAbsent(stationName, k -> new CopyOnWriteArraySet<>()).add(recipient);
  }

  public static void removeStationRecipient(String stationName, Consumer<BAlarmRecord> recipient)
  {
    Set<Consumer<BAlarmRecord>> set = RECIPIENTS.get(stationName);
    if (set != null) set.remove(recipient);
  }

  private static final Map<String, Set<Consumer<BAlarmRecord>>> RECIPIENTS = new ConcurrentHashMap<>();

  /**
   * Stores the acknowledgement of a record (see BAlarmRecord.ackAlarm). A record routed in
   * through a NiagaraStation's alarms extension (the last ord of its source) is acknowledged in
   * the remote station instead, which routes the acknowledged record back here.
   */
  public void ackAlarm(BAlarmRecord rec)
  {
    BOrdList src = rec.getSource();
    try
    {
      BObject via = src.size() < 2 ? null : src.get(src.size() - 1).get(this);
      if (via instanceof BNiagaraAlarmDeviceExt) { ((BNiagaraAlarmDeviceExt) via).ackAlarm(rec); return; }
    }
    catch (RuntimeException e) { /* the station is not reachable: the ack is stored here alone */ }
    routeAlarm(rec);
  }

  private final BAlarmDatabase db = new BAlarmDatabase();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmService.class);
}
