/* Stand-in for the Niagara framework (javax.baja.history): a history, as resolved from a history: ord. */
package javax.baja.history;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIHistory extends BInterface
{
  BHistoryId getId();
  BHistoryConfig getConfig();

  Type TYPE = Sys.loadType(BIHistory.class);
}
