/* Stand-in for the Niagara framework (javax.baja.history.ext): a history extension recording on change of value. */
package javax.baja.history.ext;

import java.io.IOException;

import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Writes a record whenever the point's out (value or status) differs from the last recorded. */
public abstract class BCovHistoryExt extends BHistoryExt
{
  public void pointChanged(BAbsTime timestamp, BStatusValue out) throws IOException
  {
    if (last != null && last.equivalent(out)) return;
    writeRecord(timestamp, out);
    last = (BStatusValue) out.newCopy(true);
  }

  public void deactivated(BAbsTime currentTime, BStatusValue value) { last = null; }

  private BStatusValue last;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCovHistoryExt.class);
}
