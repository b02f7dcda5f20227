/* Stand-in for the Niagara framework (javax.baja.history.ext): the history extension of a control point. */
package javax.baja.history.ext;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.control.BControlPoint;
import javax.baja.control.BPointExtension;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.BTrendRecord;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.naming.BOrdList;
import javax.baja.naming.SlotPath;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BStation;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * While enabled and running the extension is active: its history "/<station>/<historyName>" exists
 * in the HistoryService's database, each execute of the point calls pointChanged, and writeRecord
 * appends a trend record of the record type.
 */
public abstract class BHistoryExt extends BPointExtension
{
  public static final Property enabled = newProperty(0, false, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }

  public static final Property historyName = newProperty(0, BFormat.make("%parent.name%"), null);
  public BFormat getHistoryName() { return (BFormat) get(historyName); }
  public void setHistoryName(BFormat v) { set(historyName, v, null); }

  public static final Property historyConfig = newProperty(0, new BHistoryConfig(), null);
  public BHistoryConfig getHistoryConfig() { return (BHistoryConfig) get(historyConfig); }

  /** The type of the trend records this extension writes. */
  public abstract Type getRecordType();

  public boolean getActive() { return active; }

  public void started() throws Exception
  {
    super.started();
    startTime = BAbsTime.now();
    if (getEnabled()) activate();
  }

  public void stopped() throws Exception
  {
    if (active) deactivate();
    super.stopped();
  }

  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    if (!isRunning()) return;
    if (p == enabled)
    {
      if (getEnabled() && !active) activate();
      else if (!getEnabled() && active) deactivate();
    }
    else if (p == historyName) doUpdateHistoryId();
  }

  protected void onExecute(BStatusValue out, Context cx)
  {
    if (!active) return;
    try { pointChanged(BAbsTime.now(), out); }
    catch (IOException e) { LOG.log(Level.WARNING, "Cannot write history record of " + getSlotPath(), e); }
  }

  /** Called on each execute of the active extension; covs record here. */
  public void pointChanged(BAbsTime timestamp, BStatusValue out) throws IOException {}

  /** Called when collection begins (startTime: when the extension started). */
  public void activated(BAbsTime startTime, BAbsTime currentTime, BStatusValue value) throws IOException {}

  /** Called when collection ends. */
  public void deactivated(BAbsTime currentTime, BStatusValue value) {}

  /** Sets the config's id, record type, source and facets; creates the history while enabled. */
  public void doUpdateHistoryId()
  {
    BHistoryConfig cfg = getHistoryConfig();
    String name;
    try { name = getHistoryName().format(this); }
    catch (RuntimeException e) { name = getHistoryName().getFormat(); }
    cfg.setId(BHistoryId.make(stationName(), SlotPath.escape(name)));
    cfg.setRecordType(getRecordType().getTypeSpec());
    if (getEnabled())
    {
      try { history(connection()); }
      catch (IOException e) { LOG.warning(e.getMessage()); }
    }
  }

  /** Appends a trend record of the value to the history. */
  public void writeRecord(BAbsTime timestamp, BStatusValue value) throws IOException
  {
    BTrendRecord rec = ((BTrendRecord) getRecordType().getInstance()).set(timestamp, value);
    HistoryDatabaseConnection c = connection();
    c.append(history(c), rec);
  }

  private HistoryDatabaseConnection connection() throws IOException
  {
    try { return ((BHistoryService) Sys.getService(BHistoryService.TYPE, this)).getDatabase().getDbConnection(null); }
    catch (ServiceNotFoundException e) { throw new IOException("No HistoryService", e); }
  }

  /** The history in the database, created if missing; it takes the current config (source and facets from the point). */
  private BIHistory history(HistoryDatabaseConnection c)
  {
    BHistoryConfig cfg = getHistoryConfig();
    BControlPoint p = getParentPoint();
    if (p != null)
    {
      cfg.setSource(BOrdList.make(p.getNavOrd()));
      cfg.setValueFacets(p.getFacets());
    }
    BIHistory h = c.getHistory(cfg.getId());
    if (h == null || !h.getConfig().equivalent(cfg)) h = c.createHistory((BHistoryConfig) cfg.newCopy(true));
    return h;
  }

  private void activate()
  {
    active = true;
    doUpdateHistoryId();
    BStatusValue v = value();
    if (v == null) return;
    try { activated(startTime, BAbsTime.now(), v); }
    catch (IOException e) { LOG.log(Level.WARNING, "Cannot write history record of " + getSlotPath(), e); }
  }

  private void deactivate()
  {
    active = false;
    BStatusValue v = value();
    if (v != null) deactivated(BAbsTime.now(), v);
  }

  /** The parent point's out, or null. */
  BStatusValue value()
  {
    BControlPoint p = getParentPoint();
    return p == null ? null : p.getOutStatusValue();
  }

  private String stationName()
  {
    BComplex c = this;
    while (c.getParent() != null) c = c.getParent();
    if (c instanceof BStation) return ((BStation) c).getStationName();
    return Sys.getStation() == null ? "station" : Sys.getStation().getStationName();
  }

  private volatile boolean active;
  private BAbsTime startTime = BAbsTime.now();

  static final Logger LOG = Logger.getLogger("history");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryExt.class);
}
