/* Stand-in for the Niagara framework (javax.baja.history): the HistoryService with its in-memory database. */
package javax.baja.history;

import com.tridium.bql.util.BqlScheme;
import com.tridium.history.db.BLocalDbHistory;

import javax.baja.history.db.BHistoryDatabase;
import javax.baja.naming.OrdResolver;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds the history database. Loading this class registers the history: ord scheme (a
 * BLocalDbHistory, limited to the query's time range if it has one) and the bql: scheme.
 */
public class BHistoryService extends BAbstractService
{
  static
  {
    OrdResolver.registerQuery("history", HistoryQuery::new);
    OrdResolver.register("history", (base, query, cx) -> {
      HistoryQuery q = (HistoryQuery) query;
      BHistoryService svc = (BHistoryService) Sys.getService(BHistoryService.TYPE);
      BLocalDbHistory h = (BLocalDbHistory) svc.getDatabase().getDbConnection(null).getHistory(q.getId());
      if (h == null || (q.getStartTime().isNull() && q.getEndTime().isNull())) return h;
      return h.timeRange(q.getStartTime(), q.getEndTime());
    });
    BqlScheme.register();
  }

  public BHistoryDatabase getDatabase() { return db; }

  private final BHistoryDatabase db = new BHistoryDatabase();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryService.class);
}
