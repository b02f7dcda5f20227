/* Stand-in for the Niagara framework (javax.baja.history.ext): the interval history extension of enum points. */
package javax.baja.history.ext;

import javax.baja.history.BEnumTrendRecord;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEnumIntervalHistoryExt extends BIntervalHistoryExt
{
  public Type getRecordType() { return BEnumTrendRecord.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumIntervalHistoryExt.class);
}
