/* Stand-in for the Niagara framework (javax.baja.control.ext): totalizes the active time of a discrete point. */
package javax.baja.control.ext;

import javax.baja.control.BControlPoint;
import javax.baja.control.BPointExtension;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BEnum;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * On each execute of the parent point, adds the time since the previous execute to
 * elapsedActiveTime if the point was active then. A boolean is active when true; an enum when
 * its range's value isActive() (a frozen enum's own rule).
 * While running, a Clock ticket also brings the time up to date every second.
 */
public class BDiscreteTotalizerExt extends BPointExtension
{
  public static final Property elapsedActiveTime = newProperty(0, BRelTime.DEFAULT, null);
  public BRelTime getElapsedActiveTime() { return (BRelTime) get(elapsedActiveTime); }

  protected synchronized void onExecute(BStatusValue out, Context cx)
  {
    long now = Clock.millis();
    // Only elapsed active time is kept in this stub; Niagara's extension also counts changes of
    // state.
    if (lastMillis != 0 && lastActive && now > lastMillis) set(elapsedActiveTime, BRelTime.make(getElapsedActiveTime().getMillis() + now - lastMillis), cx);
    lastMillis = now;
    lastActive = isActive(out);
  }

  /** Invoked by the periodic ticket: accounts the time up to now. */
  public static final Action update = newAction(Flags.HIDDEN, null);
  public void doUpdate()
  {
    BControlPoint p = getParentPoint();
    if (p != null && isRunning()) onExecute(p.getOutStatusValue(), null);
  }

  public synchronized void started() throws Exception { ticket = Clock.schedulePeriodically(this, BRelTime.SECOND, update, null); }

  public synchronized void stopped() throws Exception
  {
    lastMillis = 0;
    if (ticket != null) ticket.cancel();
    ticket = null;
  }

  private static boolean isActive(BStatusValue out)
  {
    if (out.isNull()) return false;
    if (out instanceof BStatusBoolean) return ((BStatusBoolean) out).getValue();
    if (!(out instanceof BStatusEnum)) return false;
    BEnum e = ((BStatusEnum) out).getValue();
    return e.getRange().isOrdinal(e.getOrdinal()) ? e.getRange().get(e.getOrdinal()).isActive() : e.isActive();
  }

  private long lastMillis;
  private boolean lastActive;
  private Clock.Ticket ticket;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDiscreteTotalizerExt.class);
}
