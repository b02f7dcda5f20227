/* Stand-in for the Niagara framework (javax.baja.history.db): a connection to the history database. */
package javax.baja.history.db;

import com.tridium.history.db.BLocalDbHistory;

import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BIHistory;

public class HistoryDatabaseConnection implements AutoCloseable
{
  HistoryDatabaseConnection(BHistoryDatabase db) { this.db = db; }

  /** The history with that id, or null. */
  public BIHistory getHistory(BHistoryId id) { return db.histories.get(id.toString()); }

  /** The history of the config's id, created if missing; an existing one takes the config. */
  public BIHistory createHistory(BHistoryConfig config)
  {
    BLocalDbHistory h = db.histories.computeIfAbsent(config.getId().toString(), k -> new BLocalDbHistory(config));
    h.setConfig(config);
    return h;
  }

  public void append(BIHistory history, BHistoryRecord rec) { ((BLocalDbHistory) history).append(rec); }

  public void close() {}

  private final BHistoryDatabase db;
}
