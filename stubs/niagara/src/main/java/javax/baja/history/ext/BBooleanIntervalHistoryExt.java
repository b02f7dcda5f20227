/* Stand-in for the Niagara framework (javax.baja.history.ext): the interval history extension of boolean points. */
package javax.baja.history.ext;

import javax.baja.history.BBooleanTrendRecord;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanIntervalHistoryExt extends BIntervalHistoryExt
{
  public Type getRecordType() { return BBooleanTrendRecord.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanIntervalHistoryExt.class);
}
