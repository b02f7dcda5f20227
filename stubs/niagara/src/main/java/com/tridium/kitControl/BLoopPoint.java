/* Stand-in for the Niagara framework (com.tridium.kitControl): a PID loop point. */
package com.tridium.kitControl;

import javax.baja.control.BNumericPoint;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.Action;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.tridium.kitControl.enums.BDisableAction;
import com.tridium.kitControl.enums.BLoopAction;

/**
 * A plain PID step on each change of an input and every executeTime (1 s when zero):
 * e = controlledVariable - setpoint (direct) or setpoint - controlledVariable (reverse);
 * out = Kp * (e + Ki * integral of e over minutes + Kd * de/dminute), kept within
 * minimumOutput..maximumOutput (the integral does not grow while the output is at a limit). Ki is in repeats per
 * minute, Kd in minutes. A disabled loop (loopEnable false) resets its integral and sets out to 0
 * (disableAction zero) or holds it. rampTime is kept but not applied.
 */
public class BLoopPoint extends BNumericPoint
{
  public static final Property loopEnable = newProperty(0, new BStatusBoolean(true), null);
  public BStatusBoolean getLoopEnable() { return (BStatusBoolean) get(loopEnable); }

  public static final Property controlledVariable = newProperty(0, new BStatusNumeric(), null);
  public BStatusNumeric getControlledVariable() { return (BStatusNumeric) get(controlledVariable); }

  public static final Property setpoint = newProperty(0, new BStatusNumeric(), null);
  public BStatusNumeric getSetpoint() { return (BStatusNumeric) get(setpoint); }

  public static final Property loopAction = newProperty(0, BLoopAction.DEFAULT, null);
  public void setLoopAction(BLoopAction v) { set(loopAction, v, null); }

  public static final Property proportionalConstant = newProperty(0, 1.0, null);
  public void setProportionalConstant(double v) { setDouble(proportionalConstant, v, null); }

  public static final Property integralConstant = newProperty(0, 0.0, null);
  public void setIntegralConstant(double v) { setDouble(integralConstant, v, null); }

  public static final Property derivativeConstant = newProperty(0, 0.0, null);
  public void setDerivativeConstant(double v) { setDouble(derivativeConstant, v, null); }

  public static final Property maximumOutput = newProperty(0, 100.0, null);
  public void setMaximumOutput(double v) { setDouble(maximumOutput, v, null); }

  public static final Property minimumOutput = newProperty(0, 0.0, null);
  public void setMinimumOutput(double v) { setDouble(minimumOutput, v, null); }

  public static final Property disableAction = newProperty(0, BDisableAction.DEFAULT, null);
  public void setDisableAction(BDisableAction v) { set(disableAction, v, null); }

  public static final Property executeTime = newProperty(0, BRelTime.SECOND, null);
  public void setExecuteTime(BRelTime v) { set(executeTime, v, null); }

  public static final Property rampTime = newProperty(0, BRelTime.DEFAULT, null);
  public void setRampTime(BRelTime v) { set(rampTime, v, null); }

  public static final Property inputFacets = newProperty(0, BFacets.makeNumeric(), null);
  public void setInputFacets(BFacets v) { set(inputFacets, v, null); }

  public static final Action execute = newAction(Flags.HIDDEN, null);
  public void doExecute() { execute(); }

  // ---------------------------------------------------------------- execution

  public void started() throws Exception { schedule(); }
  public void stopped() throws Exception { if (ticket != null) ticket.cancel(); ticket = null; }

  protected void pointPropertyChanged(Property p, Context cx)
  {
    if (p == executeTime) schedule();
    super.pointPropertyChanged(p, cx);
  }

  private synchronized void schedule()
  {
    if (ticket != null) ticket.cancel();
    BRelTime t = (BRelTime) get(executeTime);
    ticket = Clock.schedulePeriodically(this, t.getMillis() > 0 ? t : BRelTime.SECOND, execute, null);
  }

  protected synchronized void onExecute(BStatusValue o, Context cx)
  {
    BStatusNumeric out = (BStatusNumeric) o;
    long now = Clock.ticks();
    double minutes = lastTicks == 0 ? 0 : (now - lastTicks) / 60000.0;
    lastTicks = now;
    if (!getLoopEnable().getValue())
    {
      integral = 0;
      lastError = Double.NaN;
      if (get(disableAction) == BDisableAction.zero) { out.setValue(0); out.setStatus(BStatus.ok); }
      return;
    }
    if (getSetpoint().isNull() || getControlledVariable().isNull()) return;
    double sp = getSetpoint().getValue(), cv = getControlledVariable().getValue();
    double e = get(loopAction) == BLoopAction.reverse ? sp - cv : cv - sp;
    double kp = getDouble(proportionalConstant);
    double i = integral + getDouble(integralConstant) * e * minutes;
    double d = minutes > 0 && !Double.isNaN(lastError) ? getDouble(derivativeConstant) * (e - lastError) / minutes : 0;
    lastError = e;
    double v = kp * (e + i + d);
    double max = getDouble(maximumOutput), min = getDouble(minimumOutput);
    if (v > max) v = max;
    else if (v < min) v = min;
    else integral = i;
    out.setValue(v);
    out.setStatus(BStatus.ok);
  }

  private Clock.Ticket ticket;
  private long lastTicks;
  private double integral;
  private double lastError = Double.NaN;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLoopPoint.class);
}
