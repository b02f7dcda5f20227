/* Stand-in for the Niagara framework (javax.baja.history.ext): the interval history extension of numeric points. */
package javax.baja.history.ext;

import javax.baja.history.BNumericTrendRecord;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNumericIntervalHistoryExt extends BIntervalHistoryExt
{
  public Type getRecordType() { return BNumericTrendRecord.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericIntervalHistoryExt.class);
}
