/* Stand-in for the Niagara framework (javax.baja.history.ext): the change-of-value history extension of boolean points. */
package javax.baja.history.ext;

import javax.baja.history.BBooleanTrendRecord;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBooleanCovHistoryExt extends BCovHistoryExt
{
  public Type getRecordType() { return BBooleanTrendRecord.TYPE; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanCovHistoryExt.class);
}
