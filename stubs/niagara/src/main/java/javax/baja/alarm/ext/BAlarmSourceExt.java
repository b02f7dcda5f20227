/* Stand-in for the Niagara framework (javax.baja.alarm.ext): the alarm extension of a control point. */
package javax.baja.alarm.ext;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmService;
import javax.baja.alarm.BSourceState;
import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.control.BControlPoint;
import javax.baja.control.BPointExtension;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;
import javax.baja.util.BUuid;

/**
 * On each execute of its point: fault when out has fault status, else the offnormal algorithm's
 * state; normal while alarmInhibit is true. Leaving normal must last timeDelay (re-checked by a
 * Clock ticket). Each change of alarmState writes a record to the AlarmService: a new unacked one
 * when the alarm begins, the same one updated to normal when it ends.
 */
public class BAlarmSourceExt extends BPointExtension
{
  public static final Property alarmState = newProperty(Flags.READONLY, BAlarmState.normal, null);
  public BAlarmState getAlarmState() { return (BAlarmState) get(alarmState); }
  public void setAlarmState(BAlarmState v) { set(alarmState, v, null); }

  public static final Property alarmInhibit = newProperty(0, new BStatusBoolean(false, BStatus.nullStatus), null);
  public BStatusBoolean getAlarmInhibit() { return (BStatusBoolean) get(alarmInhibit); }
  public void setAlarmInhibit(BStatusBoolean v) { set(alarmInhibit, v, null); }

  public static final Property timeDelay = newProperty(0, BRelTime.DEFAULT, null);
  public BRelTime getTimeDelay() { return (BRelTime) get(timeDelay); }
  public void setTimeDelay(BRelTime v) { set(timeDelay, v, null); }

  public static final Property alarmClass = newProperty(0, "defaultAlarmClass", null);
  public String getAlarmClass() { return getString(alarmClass); }
  public void setAlarmClass(String v) { setString(alarmClass, v, null); }

  public static final Property sourceName = newProperty(0, BFormat.make("%parent.name%"), null);
  public BFormat getSourceName() { return (BFormat) get(sourceName); }
  public void setSourceName(BFormat v) { set(sourceName, v, null); }

  public static final Property toFaultText = newProperty(0, BFormat.DEFAULT, null);
  public BFormat getToFaultText() { return (BFormat) get(toFaultText); }
  public void setToFaultText(BFormat v) { set(toFaultText, v, null); }

  public static final Property toOffnormalText = newProperty(0, BFormat.DEFAULT, null);
  public BFormat getToOffnormalText() { return (BFormat) get(toOffnormalText); }
  public void setToOffnormalText(BFormat v) { set(toOffnormalText, v, null); }

  public static final Property toNormalText = newProperty(0, BFormat.DEFAULT, null);
  public BFormat getToNormalText() { return (BFormat) get(toNormalText); }
  public void setToNormalText(BFormat v) { set(toNormalText, v, null); }

  public static final Property hyperlinkOrd = newProperty(0, BOrd.NULL, null);
  public void setHyperlinkOrd(BOrd v) { set(hyperlinkOrd, v, null); }

  public static final Property offnormalAlgorithm = newProperty(0, new BOffnormalAlgorithm(), null);
  public BOffnormalAlgorithm getOffnormalAlgorithm() { return (BOffnormalAlgorithm) get(offnormalAlgorithm); }
  public void setOffnormalAlgorithm(BOffnormalAlgorithm v) { set(offnormalAlgorithm, v, null); }

  /** Re-checks the alarm condition when the time delay is up. */
  public static final Action timerExpired = newAction(Flags.HIDDEN, null);
  public void doTimerExpired() { recheck(); }

  protected void onExecute(BStatusValue out, Context cx) { evaluate(out); }

  public void changed(Property p, Context cx)
  {
    super.changed(p, cx);
    if (isRunning() && (p == alarmInhibit || p == offnormalAlgorithm || p == timeDelay)) recheck();
  }

  public void stopped() throws Exception
  {
    if (ticket != null) ticket.cancel();
    super.stopped();
  }

  /** Re-evaluates through the point's execute (so the point is always locked before this). */
  private void recheck()
  {
    BControlPoint p = getParentPoint();
    if (p != null && isRunning()) p.execute();
  }

  private synchronized void evaluate(BStatusValue out)
  {
    BAlarmState cur = getAlarmState();
    BAlarmState target;
    BStatusBoolean inhibit = getAlarmInhibit();
    if (inhibit.getValue() && !inhibit.getStatus().isNull()) target = BAlarmState.normal;
    else if (out.getStatus().isFault()) target = BAlarmState.fault;
    else if (!out.getStatus().isValid()) return;
    else target = getOffnormalAlgorithm().checkAlarms(out);

    if (target.equals(cur)) { pending = null; return; }
    BRelTime delay = getTimeDelay();
    // Only leaving normal waits for timeDelay here; Niagara's extension also has a
    // timeDelayToNormal property that delays the return to normal.
    if (!target.equals(BAlarmState.normal) && delay.getMillis() > 0)
    {
      if (!target.equals(pending))
      {
        pending = target;
        pendingSince = Clock.ticks();
        if (ticket != null) ticket.cancel();
        ticket = Clock.schedule(this, delay, timerExpired, null);
        return;
      }
      if (Clock.ticks() - pendingSince < delay.getMillis()) return;
    }
    pending = null;
    setAlarmState(target);
    // This stub records every transition, while Niagara's extension records only the transitions
    // enabled in its alarmEnable property.
    record(cur, target);
  }

  /** Writes the transition into the AlarmService's database. */
  private void record(BAlarmState from, BAlarmState to)
  {
    BAlarmService svc;
    try { svc = (BAlarmService) Sys.getService(BAlarmService.TYPE, this); }
    catch (ServiceNotFoundException e) { return; }

    if (!from.equals(BAlarmState.normal) && lastUuid != null)
    {
      BAlarmRecord old = svc.getAlarmDb().getDbConnection(null).getRecord(lastUuid);
      if (old != null)
      {
        old.setSourceState(BSourceState.normal);
        String msg = to.equals(BAlarmState.normal) ? text(getToNormalText()) : "";
        if (!msg.isEmpty()) old.setAlarmData(BFacets.make(old.getAlarmData(), BAlarmRecord.MSG_TEXT, BString.make(msg)));
        svc.routeAlarm(old);
      }
    }
    if (to.equals(BAlarmState.normal)) return;

    BAlarmRecord rec = new BAlarmRecord();
    rec.setUuid(BUuid.make());
    rec.setTimestamp(BAbsTime.now());
    rec.setSource(BOrdList.make(getNavOrd()));
    rec.setSourceState(to.equals(BAlarmState.fault) ? BSourceState.fault : BSourceState.offnormal);
    rec.setAlarmClass(getAlarmClass());
    rec.setAlarmData(BFacets.make(new String[] { BAlarmRecord.MSG_TEXT, BAlarmRecord.SOURCE_NAME },
      new BObject[] { BString.make(text(messageFor(to))), BString.make(format(getSourceName(), this)) }));
    lastUuid = rec.getUuid();
    svc.routeAlarm(rec);
  }

  private BFormat messageFor(BAlarmState s)
  {
    if (s.equals(BAlarmState.fault)) return getToFaultText();
    BOffnormalAlgorithm alg = getOffnormalAlgorithm();
    if (alg instanceof BOutOfRangeAlgorithm)
    {
      BFormat f = s.equals(BAlarmState.highLimit) ? ((BOutOfRangeAlgorithm) alg).getHighLimitText()
        : s.equals(BAlarmState.lowLimit) ? ((BOutOfRangeAlgorithm) alg).getLowLimitText() : BFormat.DEFAULT;
      if (!f.getFormat().isEmpty()) return f;
    }
    return getToOffnormalText();
  }

  /** A message text, formatted against the parent point. */
  private String text(BFormat f)
  {
    BControlPoint p = getParentPoint();
    return format(f, p == null ? this : p);
  }

  private static String format(BFormat f, BObject base)
  {
    try { return f.format(base); }
    catch (RuntimeException e) { return f.getFormat(); }
  }

  private BAlarmState pending;
  private long pendingSince;
  private Clock.Ticket ticket;
  private BUuid lastUuid;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmSourceExt.class);
}
