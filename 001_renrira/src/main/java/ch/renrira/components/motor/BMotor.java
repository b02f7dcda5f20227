package ch.renrira.components.motor;

import ch.renrira.components.enums.BStatusMotorEnum;
import ch.renrira.components.points.BMotorPointExtended;
import ch.renrira.utils.CLogger;

import com.tridium.sys.station.Station;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.Clock;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Motor driven by a finite state machine: commands, feedback and failure inputs are turned into
 * events, and the resulting status is written to the point's in10 input.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(name = "point", type = "BMotorPointExtended", defaultValue = "new BMotorPointExtended()"),
  @NiagaraProperty(name = "logFsmEvents", type = "boolean", defaultValue = "false")
})
@NiagaraActions({
  // Flag 4 on these actions is set because they are only fired by this component's own clock
  // tickets.
  @NiagaraAction(name = "releaseTimerExpired", flags = 4),
  @NiagaraAction(name = "alarmTimerExpired", flags = 4)
})
public class BMotor extends BAbstractMotor {

  // --------------------------------------------------------------
  // Properties
  // --------------------------------------------------------------

  public static final Property point = newProperty(0, new BMotorPointExtended(), null);

  public BMotorPointExtended getPoint() { return (BMotorPointExtended) get(point); }

  public void setPoint(BMotorPointExtended v) { set(point, v, null); }

  public static final Property logFsmEvents = newProperty(0, false, null);

  public boolean getLogFsmEvents() { return getBoolean(logFsmEvents); }

  public void setLogFsmEvents(boolean v) { setBoolean(logFsmEvents, v, null); }

  // --------------------------------------------------------------
  // Actions
  // --------------------------------------------------------------

  public static final Action releaseTimerExpired =
      newAction(4, null);

  public void releaseTimerExpired() {
    invoke(releaseTimerExpired, null, null);
  }

  public static final Action alarmTimerExpired =
      newAction(4, null);

  public void alarmTimerExpired() {
    invoke(alarmTimerExpired, null, null);
  }

  // --------------------------------------------------------------
  // Type
  // --------------------------------------------------------------

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BMotor.class);

  // --------------------------------------------------------------
  // FSM
  // --------------------------------------------------------------

  enum State {
    ST_INITIAL,
    ST_STARTING,
    ST_RUNNING,
    ST_STOPPING,
    ST_STOPPED,
    ST_FAILURE,
    ST_FAILURE_RUNNING,
    ST_FAILURE_STOPPED
  };

  // Events fed to updateState through post(); every change handler and timer callback maps to
  // exactly one of these.
  enum Event {
    EV_INIT,
    EV_START,
    EV_STOP,
    EV_SWITCH_RUNNING,
    EV_SWITCH_STOPPED,
    EV_EXTERNAL_FAILURE,
    EV_RELEASE_TIMER_EXPIRED,
    EV_ALARM_TIMER_EXPIRED,
    EV_FAILURE_ACKED,
  };

  // Only one ticket of each kind is live at a time; every start cancels the previous ticket first,
  // so a stale expiry cannot fire twice.
  Clock.Ticket ticketRelease = null;
  Clock.Ticket ticketDelay = null;

  /**
   * Initialize the FSM
   */
  @Override
  protected void initState() {
    // The FSM starts in ST_INITIAL and EV_INIT decides the real state from the current inputs.
    super.initState();
    state = State.ST_INITIAL;
    post(Event.EV_INIT);
  }

  // The alarm range names only the ordinal 4, which is the ordinal of the stoerung value, so only
  // failure raises an alarm.
  @Override
  protected void initEnumValues() {
    // Define array of statuses that are treated as alarm values.
    // The value must be the ordinal of the enum "status". The ordinal of BStatusMotorEnum.stoerung is 4.
    BEnumRange alarmValuesRange = BEnumRange.make(new int[] {BStatusMotorEnum.STOERUNG}, new String[] {BStatusMotorEnum.stoerung.getTag()});
    // Define enum range from BStatusMotorEnum.TYPE.
    BEnumRange valuesRange = BEnumRange.make(BStatusMotorEnum.TYPE);
    // Override alarmValue and facets
    this.setAlarmValue(alarmValuesRange);
    // The range facet lets out display the BStatusMotorEnum tags instead of bare ordinals.
    this.setFacets(BFacets.make("range", valuesRange));
  }

  @Override
  public void changed(Property prop, Context context) {
    // Abort if component is not running
    if (!isRunning()) {
      return;
    }
    // If proxy component, handle incoming changes
    if (isProxyComponent()) {
      proxyChanged(prop, context);
    }

    // React to the properties of interest
    if (prop == inAuto || prop == inHand || prop == handOverride) {
      // Whichever of auto, hand or override changed, the effective command from getIn() decides
      // the event, so switching modes with no change in command still re-posts it.
      if (getIn()) {
        post(Event.EV_START);
      } else {
        post(Event.EV_STOP);
      }
      // Release follows the effective start command
      getFreigabeDO().setValue(getIn());
    } else if (prop == DIBetriebsRM) {
      if (getDIBetriebsRM().getBoolean()) {
        post(Event.EV_SWITCH_RUNNING);
      } else {
        post(Event.EV_SWITCH_STOPPED);
      }
    } else if (prop == this.stoerungDI) {
      if (getStoerungDI().getBoolean()) {
        post(Event.EV_EXTERNAL_FAILURE);
      }
    } else if (prop == this.out) {
      // Ordinals 0 to 3 clear the failure output and 4 sets it; any other ordinal leaves it as it
      // is.
      int outVal = getOut().getValue().getOrdinal();
      if (outVal == BStatusMotorEnum.GESTOPPT || outVal == BStatusMotorEnum.AM_STARTEN || outVal == BStatusMotorEnum.GESTARTET || outVal == BStatusMotorEnum.AM_STOPPEN) {
        this.getStoerungDO().setValue(false);
      } else if (outVal == BStatusMotorEnum.STOERUNG) {
        this.getStoerungDO().setValue(true);
      }
    } else {
      // Only slots not handled above go to the superclass, so a change to inAuto or out never
      // reaches super.changed.
      super.changed(prop, context);
    }
  }

  /**
   * Checks if the motor is really running:
   * <ul>
   *   <li>through start command</li>
   *   <li>feedback is running</li>
   *   <li>release is running</li>
   *   <li>no external failure</li>
   * </ul>
   *
   * @return true if motor is considered running
   */
  private boolean isMotorRunning() {
    // All four conditions must hold; an external failure overrides positive feedback.
    return getIn() &&
      isRueckmeldungRunning() &&
      isFreigabeRunning() &&
      !isExternalFailure();
  }

  /**
   * Checks if the motor is really stopped:
   *
   * <ul>
   *   <li>through stop command</li>
   *   <li>feedback is stopped</li>
   *   <li>release is stopped</li>
   *   <li>no external failure</li>
   * </ul>
   *
   * @return true if motor is considered stopped
   */
  private boolean isMotorGestoppt() {
    return !getIn() &&
      isRueckmeldungGestoppt() &&
      isFreigabeGestoppt() &&
      !isExternalFailure();
  }

  private boolean isExternalFailure() {
    return getStoerungDI().getBoolean();
  }

  private boolean isRueckmeldungRunning() {
    return getDIBetriebsRM().getBoolean();
  }

  private boolean isRueckmeldungGestoppt() {
    return !getDIBetriebsRM().getBoolean();
  }

  private boolean isFreigabeRunning() {
    return getFreigabeDO().getBoolean();
  }

  private boolean isFreigabeGestoppt() {
    return !getFreigabeDO().getBoolean();
  }
  
  private void setOutValue(BStatusMotorEnum val) {
    // Status goes to the point's in10, which is written back into out, so the out change handler
    // then updates stoerungDO.
    getPoint().getIn10().setValue(BDynamicEnum.make(val));
  }

  private void setFreigabeStopped() {
    getFreigabeDO().setValue(false);
  }

  private void setFreigabeRunning() {
    getFreigabeDO().setValue(true);
  }

  private void stopReleaseTimer() {
    if (ticketRelease != null) {
      ticketRelease.cancel();
      ticketRelease = null;
    }
  }

  // Returns false when no run time is set, so the caller must judge feedback right away instead of
  // waiting.
  private boolean startReleaseTimerStart() {
    stopReleaseTimer();
    if (getLaufzeitStarten().getMillis() <= 0) {
      return false;
    }
    ticketRelease =
      Clock.schedule(this, getLaufzeitStarten(), releaseTimerExpired, null);
    return true;
  }

  private boolean startReleaseTimerStop() {
    stopReleaseTimer();
    if (getLaufzeitStoppen().getMillis() <= 0) {
      return false;
    }
    ticketRelease =
      Clock.schedule(this, getLaufzeitStoppen(), releaseTimerExpired, null);
    return true;
  }

  private void stopAlarmTimer() {
    if (ticketDelay != null) {
      ticketDelay.cancel();
      ticketDelay = null;
    }
  }

  private boolean startAlarmTimer() {
    stopAlarmTimer();
    if (getStoerungVerzoegerung().getMillis() <= 0) {
      return false;
    }
    ticketDelay =
      Clock.schedule(this, getStoerungVerzoegerung(), alarmTimerExpired, null);
    return true;
  }

  // Feedback shows running while the motor should be stopped; the state waits out the delay, or
  // with no delay fails at once.
  private void startStoppedAlarmDelay() {
    if (startAlarmTimer()) {
      state = State.ST_FAILURE_STOPPED;
    } else {
      this.setOutValue(BStatusMotorEnum.stoerung);
      state = State.ST_FAILURE;
    }
  }

  private void startRunningAlarmDelay() {
    if (startAlarmTimer()) {
      state = State.ST_FAILURE_RUNNING;
    } else {
      this.setOutValue(BStatusMotorEnum.stoerung);
      state = State.ST_FAILURE;
    }
  }

  // Three outcomes: wait for the timer, accept running feedback already present, or fail because
  // there is neither a timer nor feedback.
  private void beginStarting() {
    // Start release timer for  starting
    if (startReleaseTimerStart()) {
      // Release timer started, switch state...
      setOutValue(BStatusMotorEnum.amStarten);
      state = State.ST_STARTING;
    } else if (isRueckmeldungRunning()) {
      // No release timer started and feedback says motor is running. So just
      // change state.
      setOutValue(BStatusMotorEnum.gestartet);
      state = State.ST_RUNNING;
    } else {
      // Can't start release timer and feedback motor not running. So set state
      // to failure immediately.
      setOutValue(BStatusMotorEnum.stoerung);
      state = State.ST_FAILURE;
    }
  }

  // Public, unlike beginStarting, but it changes FSM state without the lock held by updateState.
  public void beginStopping() {
    // Start release timer for  stopping
    if (startReleaseTimerStop()) {
      // Release timer started, switch state...
      setOutValue(BStatusMotorEnum.amStoppen);
      state = State.ST_STOPPING;
    } else if (isRueckmeldungGestoppt()) {
      // No release timer started and feedback says motor is stopped. So just
      // change state.
      setOutValue(BStatusMotorEnum.gestoppt);
      state = State.ST_STOPPED;
    } else {
      // Can't start release timer and feedback motor not stopped. So set state
      // to failure immediately.
      setOutValue(BStatusMotorEnum.stoerung);
      state = State.ST_FAILURE;
    }
  }

  /**
   * React to any incoming event and change the states if necessary.
   */
  @Override
  public synchronized void updateState(Object evt) {
    // If station is still booting, ignore any event
    if (!Station.atSteadyState) {
      return;
    }
    // Cast and reset event status
    Event event = (Event) evt;
    // Reset per event so the log at the end reflects only this event's outcome.
    eventIgnored = false;
    // Print state of FSM for debugging purposes
    if (getLogFsmEvents()) {
      CLogger.info(" ");
      CLogger.info("-------- MOTOR FSM START EVENT ---------");
      CLogger.info("EVENT: old state="+state.name()+" | event="+event.name());
      CLogger.info("SLOTS: in="+getIn()+" | out="+getOut().valueToString(null)+" | rm="+getDIBetriebsRM().getBoolean()+" | fr="+getFreigabeDO().getBoolean());
      CLogger.info("RELEASE TIMER: " +
                  "lstart="+getLaufzeitStarten().getMillis()/1000+"s " +
                  "lstop="+getLaufzeitStoppen().getMillis()/1000+"s " +
                  "status="+(ticketRelease==null?"inactive":(ticketRelease.isExpired()?"expired":"running")));
      CLogger.info("DELAY TIMER: verz="+getStoerungVerzoegerung().getMillis()/1000+"s " +
                  "status="+(ticketDelay==null?"inactive":(ticketDelay.isExpired()?"expired":"running")));
    }
    // FSM is here
    if (state == State.ST_STOPPED) { // ------------------------------------------------ ST_STOPPED
      if (event == Event.EV_START) {
        beginStarting();
      }
      // Motor is stopped but there is feedback on DI
      else if (event == Event.EV_SWITCH_RUNNING) {
        startStoppedAlarmDelay();
      }
      // External failure ---> alarm
      else if (event == Event.EV_EXTERNAL_FAILURE) {
        setOutValue(BStatusMotorEnum.stoerung);
        state = State.ST_FAILURE;
      } else {
        eventIgnored = true;
      }
    } else if (state == State.ST_STARTING) { // ---------------------------------------- ST_STARTING
      if (event == Event.EV_SWITCH_RUNNING) {
        stopReleaseTimer();
        setOutValue(BStatusMotorEnum.gestartet);
        state = State.ST_RUNNING;
      }
      // External failure ---> alarm
      else if (event == Event.EV_EXTERNAL_FAILURE) {
        stopReleaseTimer();
        setOutValue(BStatusMotorEnum.stoerung);
        state = State.ST_FAILURE;
      }
      // Release timer runs out ---> if motor is running and still starting,
      // change state.
      else if (event == Event.EV_RELEASE_TIMER_EXPIRED) {
        // When the timer expires, all four running conditions are checked; for example, feedback
        // present but release false still counts as failure.
        if (isMotorRunning()) {
          setOutValue(BStatusMotorEnum.gestartet);
          state = State.ST_RUNNING;
        } else {
          stopReleaseTimer();
          setOutValue(BStatusMotorEnum.stoerung);
          state = State.ST_FAILURE;
        }
      }
      // Stop send ---> stop motor
      else if (event == Event.EV_STOP) {
        beginStopping();
      } else {
        eventIgnored = true;
      }
    } else if (state == State.ST_RUNNING) { // ----------------------------------------- ST_RUNNING
      if (event == Event.EV_STOP) {
        beginStopping();
      } else if (event == Event.EV_SWITCH_STOPPED) {
        // Feedback dropped while running: this may be a brief glitch, so it only becomes a failure
        // after stoerungVerzoegerung.
        startRunningAlarmDelay();
      }
      // External failure ---> alarm
      else if (event == Event.EV_EXTERNAL_FAILURE) {
        setOutValue(BStatusMotorEnum.stoerung);
        state = State.ST_FAILURE;
      } else {
        eventIgnored = true;
      }
    } else if (state == State.ST_STOPPING) { // ---------------------------------------- ST_STOPPING
      if (event == Event.EV_SWITCH_STOPPED) {
        stopReleaseTimer();
        setOutValue(BStatusMotorEnum.gestoppt);
        state = State.ST_STOPPED;
      }
      // External failure ---> alarm
      else if (event == Event.EV_EXTERNAL_FAILURE) {
        stopReleaseTimer();
        setOutValue(BStatusMotorEnum.stoerung);
        state = State.ST_FAILURE;
      }
      // Release timer runs out ---> if motor is stopped and still stopping,
      // change state.
      else if (event == Event.EV_RELEASE_TIMER_EXPIRED) {
        if (isMotorGestoppt()) {
          setOutValue(BStatusMotorEnum.gestoppt);
          state = State.ST_STOPPED;
        } else {
          stopReleaseTimer();
          setOutValue(BStatusMotorEnum.stoerung);
          state = State.ST_FAILURE;
        }
      }
      // Start command ---> Start motor again
      else if (event == Event.EV_START) {
        beginStarting();
      } else {
        eventIgnored = true;
      }
    } else if (state == State.ST_FAILURE_RUNNING) { // --------------------------------- ST_FAILURE_RUNNING
      if (event == Event.EV_EXTERNAL_FAILURE || event == Event.EV_ALARM_TIMER_EXPIRED) {
        stopAlarmTimer();
        setOutValue(BStatusMotorEnum.stoerung);
        state = State.ST_FAILURE;
      } else if (event == Event.EV_SWITCH_RUNNING) {
        stopAlarmTimer();
        // Feedback recovered within the delay; out is left at gestartet since it was never changed
        // in this state.
        state = State.ST_RUNNING;
      } else if (event == Event.EV_STOP) {
        stopAlarmTimer();
        beginStopping();
      } else {
        eventIgnored = true;
      }
    } else if (state == State.ST_FAILURE_STOPPED) { // --------------------------------- ST_FAILURE_STOPPED
      if (event == Event.EV_EXTERNAL_FAILURE || event == Event.EV_ALARM_TIMER_EXPIRED) {
        stopAlarmTimer();
        setOutValue(BStatusMotorEnum.stoerung);
        state = State.ST_FAILURE;
      } else if (event == Event.EV_SWITCH_STOPPED) {
        stopAlarmTimer();
        state = State.ST_STOPPED;
      } else if (event == Event.EV_START) {
        stopAlarmTimer();
        beginStarting();
      } else {
        eventIgnored = true;
      }
    } else if (state == State.ST_FAILURE) { // ----------------------------------------- ST_FAILURE
      if (event == Event.EV_FAILURE_ACKED) {
        // After an acknowledge, the FSM re-evaluates the inputs from scratch through ST_INITIAL
        // rather than returning to an earlier state.
        state = State.ST_INITIAL;
        post(Event.EV_INIT);
      } else {
        eventIgnored = true;
      }
    } else if (state == State.ST_INITIAL) { // ----------------------------------------- ST_INITIAL
      if (event == Event.EV_INIT) {
        // Reset timers
        if (ticketRelease != null) {
          ticketRelease.cancel();
          ticketRelease = null;
        }
        if (ticketDelay != null) {
          ticketDelay.cancel();
          ticketDelay = null;
        }
        // Check current state and switch into correct state
        if (getStoerungDI().getBoolean()) {
          setOutValue(BStatusMotorEnum.stoerung);
          state = State.ST_FAILURE;
        } else if (isMotorRunning()) {
          setOutValue(BStatusMotorEnum.gestartet);
          state = State.ST_RUNNING;
        } else if (isMotorGestoppt()) {
          setOutValue(BStatusMotorEnum.gestoppt);
          state = State.ST_STOPPED;
        } else if (getIn()) {
          beginStarting();
        } else {
          beginStopping();
        }
      } else {
        eventIgnored = true;
      }
    }
    if (getLogFsmEvents()) {
      if (eventIgnored) {
        CLogger.info("Event ignored ... ");
      } else {
        CLogger.info("FSM working ... ");
      }
      CLogger.info("TRANSITION: new state="+state.name());
      CLogger.info("-------- MOTOR FSM STOP EVENT ---------");
    }
  }

  /**
   * Forward expiry of the release timer to the FSM.
   */
  public void doReleaseTimerExpired() {
    post(Event.EV_RELEASE_TIMER_EXPIRED);
  }

  /**
   * Forward expiry of the alarm delay timer to the FSM.
   */
  public void doAlarmTimerExpired() {
    post(Event.EV_ALARM_TIMER_EXPIRED);
  }

  @Override
  public void doAckFailure() {
    post(Event.EV_FAILURE_ACKED);
  }

  @Override
  public void doStarten() {
    // Setting inHand before handOverride means the second change already sees the new hand value.
    this.getInHand().setValue(true);
    this.getHandOverride().setValue(true);
  }

  @Override
  public void doStoppen() {
    this.getInHand().setValue(false);
    this.getHandOverride().setValue(true);
  }

  @Override
  public void doAuto() {
    this.getHandOverride().setValue(false);
  }

  // While handOverride is true, inHand decides the command and inAuto is ignored.
  private boolean getIn() {
    if (getHandOverride().getBoolean()) {
      return this.getInHand().getBoolean();
    } else {
      return this.getInAuto().getBoolean();
    }
  }

  boolean eventIgnored;
  State state;
}
