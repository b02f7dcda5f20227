/* Stand-in for the Niagara framework (com.tridium.nd): a history import from a NiagaraStation. */
package com.tridium.nd;

import javax.baja.driver.history.BHistoryImport;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.Cursor;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.history.db.BLocalDbHistory;

/**
 * Lives in a NiagaraStation's histories folder; executing it copies the remote station's history
 * historyId into this station's HistoryService under the same id (the records newer than the
 * last one copied).
 */
public class BNiagaraHistoryImport extends BHistoryImport
{
  public static final Property historyId = newProperty(0, BHistoryId.NULL, null);
  public BHistoryId getHistoryId() { return (BHistoryId) get(historyId); }
  public void setHistoryId(BHistoryId v) { set(historyId, v, null); }

  public void doExecute()
  {
    BComplex st = getParent();
    while (st != null && !(st instanceof BNiagaraStation)) st = st.getParent();
    if (st == null) throw new IllegalStateException("History import is not in a NiagaraStation");
    BLocalDbHistory from = (BLocalDbHistory) db(((BNiagaraStation) st).getRemoteStation()).getHistory(getHistoryId());
    if (from == null) throw new IllegalStateException("No history " + getHistoryId() + " in station " + ((BNiagaraStation) st).getStationName());
    HistoryDatabaseConnection to = db(this);
    BIHistory local = to.getHistory(getHistoryId());
    if (local == null) local = to.createHistory((BHistoryConfig) from.getConfig().newCopy(true));
    BAbsTime last = BAbsTime.NULL;
    Cursor<BHistoryRecord> c = ((BLocalDbHistory) local).timeQueryCursor(BAbsTime.NULL, BAbsTime.NULL, true);
    if (c.next()) last = c.get().getTimestamp();
    c = from.timeQueryCursor(BAbsTime.NULL, BAbsTime.NULL, false);
    while (c.next())
      if (last.isNull() || c.get().getTimestamp().getMillis() > last.getMillis()) to.append(local, (BHistoryRecord) c.get().newCopy(true));
  }

  private static HistoryDatabaseConnection db(BComplex in)
  {
    return ((BHistoryService) Sys.getService(BHistoryService.TYPE, in)).getDatabase().getDbConnection(null);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraHistoryImport.class);
}
