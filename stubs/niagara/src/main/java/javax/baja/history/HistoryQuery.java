/* Stand-in for the Niagara framework (javax.baja.history): the query of a history: ord. */
package javax.baja.history;

import javax.baja.naming.OrdQuery;
import javax.baja.naming.SyntaxException;
import javax.baja.sys.BAbsTime;

/**
 * "history:/<device>/<name>" with optional parameters "?start=<time>;end=<time>" (times as
 * BAbsTime encodes them) limiting the records.
 */
public class HistoryQuery extends OrdQuery
{
  public HistoryQuery(String body)
  {
    super("history", body);
    int q = body.indexOf('?');
    id = BHistoryId.make(q < 0 ? body : body.substring(0, q));
    BAbsTime s = BAbsTime.NULL, e = BAbsTime.NULL;
    if (q >= 0)
      for (String param : body.substring(q + 1).split(";"))
      {
        int eq = param.indexOf('=');
        if (eq < 0) continue;
        String k = param.substring(0, eq).trim(), v = param.substring(eq + 1).trim();
        try
        {
          if (k.equals("start")) s = (BAbsTime) BAbsTime.NULL.decodeFromString(v);
          else if (k.equals("end")) e = (BAbsTime) BAbsTime.NULL.decodeFromString(v);
        }
        catch (RuntimeException ex)
        {
          throw new SyntaxException("Invalid time in history ord: " + param);
        }
      }
    start = s;
    end = e;
  }

  public BHistoryId getId() { return id; }
  public String getDeviceName() { return id.getDeviceName(); }
  public String getHistoryName() { return id.getHistoryName(); }
  /** The start and end of the time range; NULL when open. */
  public BAbsTime getStartTime() { return start; }
  public BAbsTime getEndTime() { return end; }

  private final BHistoryId id;
  private final BAbsTime start;
  private final BAbsTime end;
}
