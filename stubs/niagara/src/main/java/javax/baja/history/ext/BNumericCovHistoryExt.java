/* Stand-in for the Niagara framework (javax.baja.history.ext): the change-of-value history extension of numeric points. */
package javax.baja.history.ext;

import javax.baja.history.BNumericTrendRecord;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BNumericCovHistoryExt extends BCovHistoryExt
{
  public Type getRecordType() { return BNumericTrendRecord.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNumericCovHistoryExt.class);
}
