/* Stand-in for the Niagara framework (javax.baja.history.ext): a history extension recording on an interval. */
package javax.baja.history.ext;

import java.io.IOException;
import java.util.logging.Level;

import javax.baja.history.BCollectionInterval;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** While active, a periodic Clock ticket writes a record of the point's out every interval. */
public abstract class BIntervalHistoryExt extends BHistoryExt
{
  public static final Property interval = newProperty(0, BRelTime.makeMinutes(15), null);
  public BRelTime getInterval() { return (BRelTime) get(interval); }
  public void setInterval(BRelTime v) { set(interval, v, null); }

  /** Invoked by the periodic ticket: records the point's out. */
  public static final Action collect = newAction(Flags.HIDDEN, null);
  public void doCollect()
  {
    BStatusValue v = value();
    if (!getActive() || v == null) return;
    try { writeRecord(BAbsTime.now(), v); }
    catch (IOException | RuntimeException e) { LOG.log(Level.WARNING, "Cannot write history record of " + getSlotPath(), e); }
  }

  public void started() throws Exception
  {
    getHistoryConfig().setInterval(BCollectionInterval.make(getInterval()));
    super.started();
  }

  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    if (isRunning() && p == interval)
    {
      getHistoryConfig().setInterval(BCollectionInterval.make(getInterval()));
      clockChanged(BRelTime.DEFAULT);
    }
  }

  public void activated(BAbsTime startTime, BAbsTime currentTime, BStatusValue value) throws IOException { schedule(); }

  public void deactivated(BAbsTime currentTime, BStatusValue value) { cancel(); }

  /** Restarts the interval ticket (while active). */
  public void clockChanged(BRelTime shift)
  {
    if (getActive()) schedule();
  }

  private synchronized void schedule()
  {
    cancel();
    if (getInterval().getMillis() > 0) ticket = Clock.schedulePeriodically(this, getInterval(), collect, null);
  }

  private synchronized void cancel()
  {
    if (ticket != null) ticket.cancel();
    ticket = null;
  }

  private Clock.Ticket ticket;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIntervalHistoryExt.class);
}
