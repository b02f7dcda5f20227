/*
 * Runs a state machine for a flap with an open end switch, a closed end switch, a fault input and
 * two release outputs. Slot changes are turned into events in changed(). The synchronized
 * updateState dispatches on the current state and event, writes a status value through the point
 * and schedules Clock tickets for the run time and the fault delay, whose actions post timer
 * events back into the machine. The commanded direction comes from inHand while handOverride is
 * set, else from inAuto. Changes of out drive stoerungDO and the release outputs. initState resets
 * to ST_INITIAL and posts EV_INIT, and updateState ignores every event until the station reaches
 * steady state.
 */
package ch.renrira.components.klappe;

import ch.renrira.components.enums.BStatusKlappeEnum;
import ch.renrira.components.points.BEnumPointExtended;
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
 * The point property holds the enum point whose in10 slot receives every status written by
 * setOutValue; logFsmEvents switches on the per-event trace printed by updateState.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "point", type = "BEnumPointExtended", defaultValue = "new BEnumPointExtended()"),
        @NiagaraProperty(name = "logFsmEvents", type = "boolean", defaultValue = "false")
})
@NiagaraActions({
        // Both actions are scheduled by the Clock tickets below, and their do methods only post
        // the matching timer event, so an expiry is judged inside updateState against the state at
        // that moment.
        @NiagaraAction(name = "releaseTimerExpired", flags = 4),
        @NiagaraAction(name = "delayTimerExpired", flags = 4)
})
public class BKlappe extends BAbstractKlappe {
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    ////////////////////////////////////////////////////////////////
    // Property "point"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code point} property.
     * @see #getPoint
     * @see #setPoint
     */
    public static final Property point = newProperty(0, new BEnumPointExtended(), null);

    /**
     * Get the {@code point} property.
     * @see #point
     */
    public BEnumPointExtended getPoint() { return (BEnumPointExtended)get(point); }

    /**
     * Set the {@code point} property.
     * @see #point
     */
    public void setPoint(BEnumPointExtended v) { set(point, v, null); }

    ////////////////////////////////////////////////////////////////
    // Property "logFsmEvents"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code logFsmEvents} property.
     * @see #getLogFsmEvents
     * @see #setLogFsmEvents
     */
    public static final Property logFsmEvents = newProperty(0, false, null);

    /**
     * Get the {@code logFsmEvents} property.
     * @see #logFsmEvents
     */
    public boolean getLogFsmEvents() { return getBoolean(logFsmEvents); }

    /**
     * Set the {@code logFsmEvents} property.
     * @see #logFsmEvents
     */
    public void setLogFsmEvents(boolean v) { setBoolean(logFsmEvents, v, null); }

    ////////////////////////////////////////////////////////////////
    // Action "releaseTimerExpired"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code releaseTimerExpired} action.
     * @see #releaseTimerExpired()
     */
    public static final Action releaseTimerExpired = newAction(4, null);

    /**
     * Invoke the {@code releaseTimerExpired} action.
     * @see #releaseTimerExpired
     */
    public void releaseTimerExpired() { invoke(releaseTimerExpired, null, null); }

    ////////////////////////////////////////////////////////////////
    // Action "delayTimerExpired"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code delayTimerExpired} action.
     * @see #delayTimerExpired()
     */
    public static final Action delayTimerExpired = newAction(4, null);

    /**
     * Invoke the {@code delayTimerExpired} action.
     * @see #delayTimerExpired
     */
    public void delayTimerExpired() { invoke(delayTimerExpired, null, null); }

    //////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BKlappe.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    /**
     * Klappe states
     */
    enum State {
        /**
         * ST_INITIAL reacts only to EV_INIT and EV_FAILURE_ACKED and picks a real state from the
         * inputs; ST_FAILURE_OPEN and ST_FAILURE_CLOSED wait on the delay timer before becoming
         * ST_FAILURE, which only an acknowledgement leaves.
         */
        ST_INITIAL, ST_OPENING, ST_OPEN, ST_CLOSING, ST_CLOSED, ST_FAILURE, ST_FAILURE_OPEN, ST_FAILURE_CLOSED
    }

    /**
     * Klappe events
     */
    enum Event {
        /**
         * EV_STO is posted only when stoerungDI turns true; there is no event for it turning
         * false, so a fault is cleared only through EV_FAILURE_ACKED.
         */
        EV_INIT, EV_IN_ON, EV_IN_OFF, EV_RELEASE_TIMER_EXPIRED, EV_DELAY_TIMER_EXPIRED, EV_FAILURE_ACKED, EV_ESO_ON, EV_ESO_OFF, EV_ESG_ON, EV_ESG_OFF, EV_STO
    }
    // Tickets of the pending Clock schedules, where null means no timer is pending; each start
    // method cancels the old ticket first, so at most one release and one delay timer are pending
    // at a time.
    Clock.Ticket ticketRelease = null;
    Clock.Ticket ticketDelay = null;
    // Current machine state, set by initState and by updateState and the helpers it calls.
    State state;
    // Reset at the start of each updateState call and set when no branch matched; it only picks
    // the trace line printed at the end.
    boolean eventIgnored;

    @Override
    protected void initState() {
        // Starting in ST_INITIAL lets EV_INIT choose the real state from the current inputs, the
        // same path an acknowledgement takes.
        super.initState();
        state = State.ST_INITIAL;
        post(Event.EV_INIT);
    }

    @Override
    protected void initEnumValues() {
        // Only STOERUNG counts as an alarm value, while the facets range is built from the whole
        // BStatusKlappeEnum type.
        BEnumRange alarmValuesRange = BEnumRange.make(//
                new int[] { BStatusKlappeEnum.STOERUNG }, //
                new String[] {BStatusKlappeEnum.stoerung.getTag() } //
        );
        BEnumRange valuesRange = BEnumRange.make(BStatusKlappeEnum.TYPE);
        setAlarmValue(alarmValuesRange);
        setFacets(BFacets.make("range", valuesRange));
    }

    /**
     * Update state from slot changes
     */
    @Override
    public void changed(final Property prop, final Context context) {
        // do not send events during initialization
        if (!isRunning()) {
            return;
        }
        // Proxy handling runs first, but it does not stop the event mapping below.
        if (isProxyComponent()) {
            proxyChanged(prop, context);
        }
        // Any of the three command slots can change the effective input, so getIn decides between
        // EV_IN_ON and EV_IN_OFF, not the slot that changed; for example, with handOverride and
        // inHand true, inAuto going false still posts EV_IN_ON.
        if ((prop == inAuto) || (prop == inHand) || (prop == handOverride)) {
            if (getIn()) {
                post(Event.EV_IN_ON);
            } else {
                post(Event.EV_IN_OFF);
            }
        } else if (prop == endschalterOffenDI) {
            if (getEndschalterOffenDI().getBoolean()) {
                post(Event.EV_ESO_ON);
            } else {
                post(Event.EV_ESO_OFF);
            }
        } else if (prop == endschalterGeschlossenDI) {
            if (getEndschalterGeschlossenDI().getBoolean()) {
                post(Event.EV_ESG_ON);
            } else {
                post(Event.EV_ESG_OFF);
            }
        } else if (prop == stoerungDI) {
            // A false stoerungDI posts nothing.
            if (getStoerungDI().getBoolean()) {
                post(Event.EV_STO);
            }
        } else if (prop == out) {
            // The out ordinal is mirrored onto the outputs: STOERUNG raises stoerungDO, opening or
            // open sets the open release, closing or closed sets the close release, and any other
            // ordinal leaves all outputs as they are.
            int outVal = getOut().getValue().getOrdinal();
            if (outVal == BStatusKlappeEnum.STOERUNG) {
                getStoerungDO().setValue(true);
            } else if (outVal == BStatusKlappeEnum.OFFEN || outVal == BStatusKlappeEnum.AM_OEFFNEN) {
                getStoerungDO().setValue(false);
                setFreigabeOffen();
            } else if (outVal == BStatusKlappeEnum.GESCHLOSSEN || outVal == BStatusKlappeEnum.AM_SCHLIESSEN) {
                getStoerungDO().setValue(false);
                setFreigabeGeschlossen();
            }
        } else {
            // Only slots not handled above reach the superclass; out and the input slots stop
            // here.
            super.changed(prop, context);
        }
    }

    /**
     * Return true if in position open, false otherwise
     */
    private boolean isKlappeOffen() {
        // Used only in ST_INITIAL: open needs the command on, only the open switch set and only
        // the open release set, and isKlappeGeschlosen is the exact mirror.
        return getIn() && isEndschalterOffen() && isFreigabeOffen();
    }

    private boolean isKlappeGeschlosen() {
        return !getIn() && isEndschalterGeschlossen() && isFreigabeGeschlossen();
    }

    /**
     * Real Endschalter in open position ?
     */
    private boolean isEndschalterOffen() {
        // Both switches on or both off count as neither position, so the open and closed checks
        // can both be false.
        return getEndschalterOffenDI().getBoolean() && !getEndschalterGeschlossenDI().getBoolean();
    }

    /**
     * Real Endschalter in close position ?
     */
    private boolean isEndschalterGeschlossen() {
        return !getEndschalterOffenDI().getBoolean() && getEndschalterGeschlossenDI().getBoolean();
    }

    /**
     * Freigabe open position ?
     */
    private boolean isFreigabeOffen() {
        return getFreigabeOeffnenDO().getBoolean() && !getFreigabeSchliessenDO().getBoolean();
    }

    /**
     * Freigabe close position ?
     */
    private boolean isFreigabeGeschlossen() {
        return !getFreigabeOeffnenDO().getBoolean() && getFreigabeSchliessenDO().getBoolean();
    }

    /**
     * Set out value
     */
    private void setOutValue(BStatusKlappeEnum val) {
        // Writes the status as a dynamic enum into the point's in10 slot; nothing in this method
        // sets out or the release outputs.
        getPoint().getIn10().setValue(BDynamicEnum.make(val));
    }

    /**
     * Set Freigabe zu
     */
    private void setFreigabeGeschlossen() {
        getFreigabeSchliessenDO().setValue(true);
        getFreigabeOeffnenDO().setValue(false);
    }

    /**
     * Set Freigabe auf
     */
    private void setFreigabeOffen() {
        getFreigabeSchliessenDO().setValue(false);
        getFreigabeOeffnenDO().setValue(true);
    }

    /**
     * Stop Release Timer
     */
    private void stopReleaseTimer() {
        // Cancelling and clearing the field keeps ticketRelease null whenever no timer is pending,
        // which the trace reports as inactive.
        if (ticketRelease != null) {
            ticketRelease.cancel();
            ticketRelease = null;
        }
    }

    /**
     * Start the release timer with the opening run time; false if no run time is set
     */
    private boolean startReleaseTimerOpen() {
        stopReleaseTimer();
        // A run time of zero or below disables the timer and the caller judges the end switch at
        // once; for example, laufzeitOeffnen of 0 ms returns false without scheduling, and
        // startReleaseTimerClose follows the same rule with laufzeitSchliessen.
        if (getLaufzeitOeffnen().getMillis() <= 0) {
            return false;
        } else {
            ticketRelease = Clock.schedule(this, getLaufzeitOeffnen(), releaseTimerExpired, null);
            return true;
        }
    }

    /**
     * Start the release timer with the closing run time; false if no run time is set
     */
    private boolean startReleaseTimerClose() {
        stopReleaseTimer();
        if (getLaufzeitSchliessen().getMillis() <= 0) {
            return false;
        } else {
            ticketRelease = Clock.schedule(this, getLaufzeitSchliessen(), releaseTimerExpired, null);
            return true;
        }
    }

    /**
     * Stop delay Timer
     */
    private void stopDelayTimer() {
        if (ticketDelay != null) {
            ticketDelay.cancel();
            ticketDelay = null;
        }
    }

    /**
     * Start Delay Timer
     */
    private boolean startDelayTimer() {
        stopDelayTimer();
        // The same rule holds for the fault delay: stoerungVerzoegerung of zero or below means no
        // delay, and the callers then fail at once.
        if (getStoerungVerzoegerung().getMillis() <= 0) {
            return false;
        } else {
            ticketDelay = Clock.schedule(this, getStoerungVerzoegerung(), delayTimerExpired, null);
            return true;
        }
    }

    /**
     * Delay the failure in closed position, or fail at once if no delay is set
     */
    private void startClosedFailureDelay() {
        // With a delay of, say, 5 s the machine waits in ST_FAILURE_CLOSED, where the switches
        // returning to closed cancel the fault; with no delay the status goes to stoerung at once.
        if (startDelayTimer()) {
            state = State.ST_FAILURE_CLOSED;
        } else {
            setOutValue(BStatusKlappeEnum.stoerung);
            state = State.ST_FAILURE;
        }
    }

    /**
     * Delay the failure in open position, or fail at once if no delay is set
     */
    private void startOpenFailureDelay() {
        if (startDelayTimer()) {
            state = State.ST_FAILURE_OPEN;
        } else {
            setOutValue(BStatusKlappeEnum.stoerung);
            state = State.ST_FAILURE;
        }
    }

    /**
     * Set Freigabe offen and start Release Timer
     */
    private void startOpening() {
        // Three outcomes: with a run time the flap is reported as opening until EV_ESO_ON or the
        // timer; without one the open switch is checked at once and decides between offen and
        // stoerung. The release outputs are not written here.
        if (startReleaseTimerOpen()) {
            setOutValue(BStatusKlappeEnum.amOeffnen);
            state = State.ST_OPENING;
        } else if (isEndschalterOffen()) {
            setOutValue(BStatusKlappeEnum.offen);
            state = State.ST_OPEN;
        } else {
            setOutValue(BStatusKlappeEnum.stoerung);
            state = State.ST_FAILURE;
        }
    }

    /**
     * Set Freigabe geschlossen and start Release Timer
     */
    public void startClosing() {
        // Mirror of startOpening, using laufzeitSchliessen and the closed switch.
        if (startReleaseTimerClose()) {
            setOutValue(BStatusKlappeEnum.amSchliessen);
            state = State.ST_CLOSING;
        } else if (isEndschalterGeschlossen()) {
            setOutValue(BStatusKlappeEnum.geschlossen);
            state = State.ST_CLOSED;
        } else {
            setOutValue(BStatusKlappeEnum.stoerung);
            state = State.ST_FAILURE;
        }
    }

    @Override
    public synchronized void updateState(Object evt) {
        // ignore events until the station is at steady state
        if (!Station.atSteadyState) {
            return;
        }
        // Any argument that is not an Event throws a ClassCastException here.
        Event event = (Event) evt;

        eventIgnored = false;

        if (getLogFsmEvents()) {
            CLogger.info(" ");
            CLogger.info("-------- KLAPPE FSM START EVENT ---------");
            CLogger.info("EVENT: old state=" + state.name() + " | event=" + event.name());
            CLogger.info("SLOTS: in=" + getIn() + " | out=" + getOut().valueToString(null) + " | eso=" + getEndschalterOffenDI().getBoolean() + " | " + "esg=" + getEndschalterGeschlossenDI().getBoolean() + " | fso=" + getFreigabeOeffnenDO().getBoolean() + " | fsg=" + getFreigabeSchliessenDO().getBoolean());
            // Times are printed in whole seconds by integer division, so 1500 ms shows as 1s.
            CLogger.info("RELEASE TIMER: lo=" + getLaufzeitOeffnen().getMillis() / 1000 + "s ls=" + getLaufzeitSchliessen().getMillis() / 1000 +"s status=" + (ticketRelease == null ? "inactive" : (ticketRelease.isExpired() ? "expired" : "running")));
            CLogger.info("DELAY TIMER: verz=" + getStoerungVerzoegerung().getMillis() / 1000 + "s status=" + (ticketDelay == null ? "inactive" : (ticketDelay.isExpired() ? "expired" : "running")));
        }

        /*
         * +++++++++++++++++++++++++++++++
         * ST_OPEN
         * +++++++++++++++++++++++++++++++
         */
        if (state == State.ST_OPEN) {
            // A fault event fails at once, while a lost position goes through the delay, so the
            // switches can return to open within stoerungVerzoegerung; EV_IN_ON is ignored because
            // the flap is already open.
            if (event == Event.EV_STO) { // Störung
                setOutValue(BStatusKlappeEnum.stoerung);
                state = State.ST_FAILURE;
            } else if ((event == Event.EV_ESO_OFF) || (event == Event.EV_ESG_ON)) { // ESO OFF oder ESG ON
                startOpenFailureDelay();
            } else if (event == Event.EV_IN_OFF) { // IN OFF
                startClosing();
            } else {
                eventIgnored = true;
            }
        }
        /*
         * +++++++++++++++++++++++++++++++
         * ST_CLOSED
         * +++++++++++++++++++++++++++++++
         */
        else if (state == State.ST_CLOSED) {
            // Mirror of ST_OPEN for the closed position, with EV_IN_ON as the command to leave it.
            if (event == Event.EV_STO) { // Sto ON
                setOutValue(BStatusKlappeEnum.stoerung);
                state = State.ST_FAILURE;
            } else if ((event == Event.EV_ESO_ON) || (event == Event.EV_ESG_OFF)) { // ESO ON oder ESG OFF
                startClosedFailureDelay();
            } else if (event == Event.EV_IN_ON) { // IN ON
                startOpening();
            } else {
                eventIgnored = true;
            }
        }
        /*
         * +++++++++++++++++++++++++++++++
         * ST_CLOSING
         * +++++++++++++++++++++++++++++++
         */
        else if (state == State.ST_CLOSING) {
            // Reaching the closed switch before the run time ends stops the timer; if the open
            // switch is still on as well, the position is unclear and the failure delay starts.
            if (event == Event.EV_STO) {
                stopReleaseTimer();
                setOutValue(BStatusKlappeEnum.stoerung);
                state = State.ST_FAILURE;
            } else if (event == Event.EV_ESG_ON) { // ESG ON
                stopReleaseTimer();
                if (isEndschalterGeschlossen()) {
                    setOutValue(BStatusKlappeEnum.geschlossen);
                    state = State.ST_CLOSED;
                } else {
                    startClosedFailureDelay();
                }
            } else if (event == Event.EV_RELEASE_TIMER_EXPIRED) { // Release Timer expired
                if (isEndschalterGeschlossen()) {
                    setOutValue(BStatusKlappeEnum.geschlossen);
                    state = State.ST_CLOSED;
                } else {
                    setOutValue(BStatusKlappeEnum.stoerung);
                    state = State.ST_FAILURE;
                }
            } else if (event == Event.EV_IN_ON) { // EV_IN_ON IN geändert
                startOpening();
            } else {
                eventIgnored = true;
            }
        }
        /*
         * +++++++++++++++++++++++++++++++
         * ST_OPENING
         * +++++++++++++++++++++++++++++++
         */
        else if (state == State.ST_OPENING) {
            // Mirror of ST_CLOSING for opening, with EV_IN_OFF reversing through startClosing.
            if (event == Event.EV_STO) {
                stopReleaseTimer();
                setOutValue(BStatusKlappeEnum.stoerung);
                state = State.ST_FAILURE;
            } else if (event == Event.EV_ESO_ON) { // ESO ON
                stopReleaseTimer();
                if (isEndschalterOffen()) {
                    setOutValue(BStatusKlappeEnum.offen);
                    state = State.ST_OPEN;
                } else {
                    startOpenFailureDelay();
                }
            } else if (event == Event.EV_RELEASE_TIMER_EXPIRED) { // Release Timer expired
                if (isEndschalterOffen()) {
                    setOutValue(BStatusKlappeEnum.offen);
                    state = State.ST_OPEN;
                } else {
                    setOutValue(BStatusKlappeEnum.stoerung);
                    state = State.ST_FAILURE;
                }
            } else if (event == Event.EV_IN_OFF) { // EV_IN_OFF IN geändert
                startClosing();
            } else {
                eventIgnored = true;
            }
        }
        /*
         * +++++++++++++++++++++++++++++++
         * ST_FAILURE_OPEN
         * +++++++++++++++++++++++++++++++
         */
        else if (state == State.ST_FAILURE_OPEN) {
            // Only a clean open position restores ST_OPEN; EV_ESO_ON or EV_ESG_OFF while the
            // switches still disagree leaves the state and the delay timer as they are, yet
            // eventIgnored stays false.
            if (event == Event.EV_STO) {
                stopDelayTimer();
                setOutValue(BStatusKlappeEnum.stoerung);
                state = State.ST_FAILURE;
            } else if (event == Event.EV_DELAY_TIMER_EXPIRED) { // Delay Timer expired
                // The delay ticket has already fired, so it is not cancelled and ticketDelay stays
                // set.
                setOutValue(BStatusKlappeEnum.stoerung);
                state = State.ST_FAILURE;
            } else if ((event == Event.EV_ESO_ON) || (event == Event.EV_ESG_OFF)) { // ESO ON oder ESG OFF
                if (isEndschalterOffen()) {
                    stopDelayTimer();
                    setOutValue(BStatusKlappeEnum.offen);
                    state = State.ST_OPEN;
                }
            } else if (event == Event.EV_IN_OFF) { // IN OFF
                // Cancelling the delay before closing keeps a stale EV_DELAY_TIMER_EXPIRED out of
                // the new run.
                stopDelayTimer();
                startClosing();
            } else {
                eventIgnored = true;
            }
        }
        /*
         * +++++++++++++++++++++++++++++++
         * ST_FAILURE_CLOSED
         * +++++++++++++++++++++++++++++++
         */
        else if (state == State.ST_FAILURE_CLOSED) {
            // Mirror of ST_FAILURE_OPEN, waiting for a clean closed position instead.
            if (event == Event.EV_STO) {
                stopDelayTimer();
                setOutValue(BStatusKlappeEnum.stoerung);
                state = State.ST_FAILURE;
            } else if (event == Event.EV_DELAY_TIMER_EXPIRED) { // Delay Timer expired
                setOutValue(BStatusKlappeEnum.stoerung);
                state = State.ST_FAILURE;
            } else if ((event == Event.EV_ESO_OFF) || (event == Event.EV_ESG_ON)) { // ESO OFF oder ESG ON
                if (isEndschalterGeschlossen()) {
                    stopDelayTimer();
                    setOutValue(BStatusKlappeEnum.geschlossen);
                    state = State.ST_CLOSED;
                }
            } else if (event == Event.EV_IN_ON) { // IN ON
                stopDelayTimer();
                startOpening();
            } else {
                eventIgnored = true;
            }
        }
        /*
         * +++++++++++++++++++++++++++++++
         * ST_FAILURE
         * +++++++++++++++++++++++++++++++
         */
        else if (state == State.ST_FAILURE) {
            // Acknowledging goes back through ST_INITIAL, which reads stoerungDI again, so a fault
            // input still on fails the flap again at once; meanwhile the command moves the release
            // outputs directly, without leaving ST_FAILURE or writing a status.
            if (event == Event.EV_FAILURE_ACKED) { // Acknowledge
                state = State.ST_INITIAL;
                post(Event.EV_INIT);
            } else if (event == Event.EV_IN_ON) { // IN ON
                setFreigabeOffen();
            } else if (event == Event.EV_IN_OFF) { // IN OFF
                setFreigabeGeschlossen();
            } else {
                eventIgnored = true;
            }
        }
        /*
         * +++++++++++++++++++++++++++++++
         * ST_INITIAL
         * +++++++++++++++++++++++++++++++
         */
        else if (state == State.ST_INITIAL) {
            // Both timers are cleared first; then the fault input wins, followed by a clean open
            // and a clean closed position, and otherwise the flap is driven toward the commanded
            // side. For example, with the command on, ESO on and ESG off but the close release
            // still set, isKlappeOffen is false and startOpening runs.
            if ((event == Event.EV_INIT) || (event == Event.EV_FAILURE_ACKED)) {
                stopReleaseTimer();
                stopDelayTimer();
                if (getStoerungDI().getBoolean()) {
                    setOutValue(BStatusKlappeEnum.stoerung);
                    state = State.ST_FAILURE;
                } else if (isKlappeOffen()) {
                    setOutValue(BStatusKlappeEnum.offen);
                    state = State.ST_OPEN;
                } else if (isKlappeGeschlosen()) {
                    setOutValue(BStatusKlappeEnum.geschlossen);
                    state = State.ST_CLOSED;
                } else if (getIn()) {
                    startOpening();
                } else {
                    startClosing();
                }
            } else {
                eventIgnored = true;
            }
        }

        // Closes the trace started at the top, with the state after the transition.
        if (getLogFsmEvents()) {
            if (eventIgnored) {
                CLogger.info("Event ignored ... ");
            } else {
                CLogger.info("FSM working ... ");
            }
            CLogger.info("TRANSITION: new state=" + state.name());
            CLogger.info("-------- KLAPPE FSM STOP EVENT ---------");
        }
    }

    /**
     * Action
     */
    public void doReleaseTimerExpired() {
        // Runs when the release ticket fires; the expiry is turned into an event so it is handled
        // in updateState like any input.
        post(Event.EV_RELEASE_TIMER_EXPIRED);
    }

    /**
     * Action
     */
    public void doDelayTimerExpired() {
        post(Event.EV_DELAY_TIMER_EXPIRED);
    }

    /**
     * Acknowledge
     */
    @Override
    public void doAckFailure() {
        // An acknowledgement matters only in ST_FAILURE and ST_INITIAL; all other states ignore
        // it.
        post(Event.EV_FAILURE_ACKED);
    }

    @Override
    public void doOeffnen() {
        // Each of the two writes is a command slot change that posts an input event computed by
        // getIn; if the override was off, the first write posts an event for inAuto, and only the
        // second posts EV_IN_ON.
        getInHand().setValue(true);
        getHandOverride().setValue(true);
    }

    @Override
    public void doSchliessen() {
        getInHand().setValue(false);
        getHandOverride().setValue(true);
    }

    @Override
    public void doAuto() {
        // Dropping the override hands control back to inAuto, and the resulting change posts the
        // event for inAuto's value.
        getHandOverride().setValue(false);
    }

    private boolean getIn() {
        // handOverride selects the source of the command: inHand while it is set, inAuto
        // otherwise.
        if (getHandOverride().getBoolean()) {
            return getInHand().getBoolean();
        } else {
            return getInAuto().getBoolean();
        }
    }

    @Override
    public String toString(Context cntxt) {
        return super.toString(cntxt);
    }
}
