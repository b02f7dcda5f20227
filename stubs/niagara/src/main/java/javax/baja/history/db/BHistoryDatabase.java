/* Stand-in for the Niagara framework (javax.baja.history.db): the HistoryService's in-memory history database. */
package javax.baja.history.db;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.tridium.history.db.BLocalDbHistory;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The histories by id; reached through connections. */
public class BHistoryDatabase extends BObject
{
  public HistoryDatabaseConnection getDbConnection(Context cx) { return new HistoryDatabaseConnection(this); }

  final Map<String, BLocalDbHistory> histories = new ConcurrentHashMap<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryDatabase.class);
}
