/*
 * Concrete VAV component that derives its status from the active input and the alarm state, copies
 * that input to an embedded numeric point and keeps the facets in line with the chosen unit.
 * changed sends changes to the inputs, the unit and the alarm state into updateState, and sends
 * facet changes to updateFacets before passing them to the superclass. initState runs updateState
 * once and sets the alarm extension's alarm value to true. The handwert and messwert actions write
 * handOverride and inHand, which choose the value getIn returns.
 */
package ch.renrira.components.vav;

import ch.renrira.components.alarms.BAlarmExt;
import ch.renrira.components.enums.BStatusVavEnum;
import ch.renrira.components.enums.BVavUnitsEnum;
import ch.renrira.components.extensions.BBooleanAllHistoryExt;
import ch.renrira.components.points.BBooleanPointExtended;
import ch.renrira.components.points.BNumericPointExtended;

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.BAlarmState;
import javax.baja.alarm.ext.offnormal.BBooleanChangeOfStateAlgorithm;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BDimension;
import javax.baja.units.BUnit;
import javax.baja.units.UnitDatabase;
import javax.baja.util.BFormat;

@NiagaraType
@NiagaraProperties({
        // point receives the active input value through its In10 slot. alarmPoint supplies the
        // alarm extension used by getAlarmExt and the history extension renamed in
        // descendantsStarted.
        @NiagaraProperty(
                name = "point",
                type = "BNumericPointExtended",
                defaultValue = "new BNumericPointExtended()"
        ),

        @NiagaraProperty(
                name = "alarmPoint",
                type = "BBooleanPointExtended",
                defaultValue = "new BBooleanPointExtended()"
        )

})

public class BVav
        extends BAbstractVav {

// <editor-fold defaultstate="collapsed" desc=" Slot-of methods ">


////////////////////////////////////////////////////////////////
// Property "point"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>point</code> property.
     *
     * @see #getPoint
     * @see #setPoint
     */


    public static final Property point = newProperty(0, new BNumericPointExtended(), null);

    /**
     * Get the <code>point</code> property.
     *
     * @see #point
     */
    public BNumericPointExtended getPoint() {
        return (BNumericPointExtended) get(point);
    }

    /**
     * Set the <code>point</code> property.
     *
     * @see #point
     */
    public void setPoint(BNumericPointExtended v) {
        set(point, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "alarmPoint"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>alarmPoint</code> property.
     *
     * @see #getAlarmPoint
     * @see #setAlarmPoint
     */


    public static final Property alarmPoint = newProperty(0, new BBooleanPointExtended(), null);

    /**
     * Get the <code>alarmPoint</code> property.
     *
     * @see #alarmPoint
     */
    public BBooleanPointExtended getAlarmPoint() {
        return (BBooleanPointExtended) get(alarmPoint);
    }

    /**
     * Set the <code>alarmPoint</code> property.
     *
     * @see #alarmPoint
     */
    public void setAlarmPoint(BBooleanPointExtended v) {
        set(alarmPoint, v, null);
    }

// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Type ">

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BVav.class);
    // These names are compared with BUnit.getUnitName and looked up in UnitDatabase by
    // updateState, so they must match the unit database's names exactly.
    public static final String CUBIKMETER_PRO_STUNDE = "cubic meters per hour";
    public static final String LITER_PRO_SEKUNDE = "liters per second";
    public static final String PROZENT = "percent";

// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Methods ">

    //////////////////////////////////////////////////////////////////
// Framework Methods
//////////////////////////////////////////////////////////////////


    /**
     * Changed. Changes to the state inputs only refresh the state and are not passed on to the superclass.
     */
    public void changed(Property prop, Context context) {
        // Changes that arrive before the component is running are ignored, so no state is derived
        // while the station is still loading.
        if (!isRunning()) return;
        // Proxy components forward the change to proxyChanged but still go through the checks
        // below.
        if (isProxyComponent()) proxyChanged(prop, context);

        // updateState itself calls setStatus and setFacets, which come back into this method
        // through the else branch; facets then also reach updateFacets.
        if ((prop == inAuto) || (prop == inHand) || (prop == handOverride) || (prop == inActual) || (prop == unit) || (prop == alarmState)) {
            updateState(null);
        } else {
            if (prop == facets) {
                updateFacets();
            }
            // Every property not listed above, including status, still reaches the superclass
            // handler.
            super.changed(prop, context);
        }
    }

    @Override
    protected void initState() {
        // The superclass runs first, then state and facets are derived and the alarm value is set.
        super.initState();
        updateState(null);
        updateAlarmValue();
    }

    // Overridden with an empty body, so the superclass's low-limit handling does not run for this
    // component.
    @Override
    protected void updateLowLimit() {
    }

    @Override
    protected void updateHighLimit() {
    }

    // Returns early for proxies because getAlarmExt returns null for them. The cast expects the
    // offnormal algorithm to be a boolean change-of-state algorithm.
    protected void updateAlarmValue() {
        if (isProxyComponent()) return;

        BBooleanChangeOfStateAlgorithm alg = (BBooleanChangeOfStateAlgorithm) getAlarmExt().getOffnormalAlgorithm();
        alg.setAlarmValue(true);
    }

    public void updateState(Object event) {
        BVavUnitsEnum unit = getUnit();
        // The input is evaluated only while the alarm state is normal; otherwise the status is
        // stoerung and the point's In10 is left unchanged.
        if (getAlarmState().equals(BAlarmState.normal)) {
            double val = getIn();
            getPoint().getIn10().setValue(val);

            // Percent example: 0 gives geschlossen, 40 gives amOeffnen, and 100 or more gives
            // offen; a negative value also falls through to offen. For other units, 0 gives
            // geschlossen and any other value gives offen.
            if (unit.equals(BVavUnitsEnum.prozent)) {
                if (val == 0) {
                    setStatus(BStatusVavEnum.geschlossen);
                } else if (val > 0 && val < 100) {
                    setStatus(BStatusVavEnum.amOeffnen);

                } else {
                    setStatus(BStatusVavEnum.offen);
                }
            } else {
                if (val == 0) {
                    setStatus(BStatusVavEnum.geschlossen);
                } else {
                    setStatus(BStatusVavEnum.offen);
                }
            }

        } else {
            setStatus(BStatusVavEnum.stoerung);
        }


        // Expects the facets to contain a BUnit under the units key. The current name is compared
        // so that facets are rewritten only when the unit actually differs.
        String unitName = ((BUnit) getFacets().getFacet(BFacets.UNITS)).getUnitName();

        // Example: with unit literProSekunde and percent facets, the facets become liters per
        // second with one decimal. A percent unit is built directly with zero decimals instead of
        // being looked up.
        if (unit == BVavUnitsEnum.kubikmeterProStunde && !unitName.equals(CUBIKMETER_PRO_STUNDE))
            setFacets(BFacets.makeNumeric(UnitDatabase.getUnit(CUBIKMETER_PRO_STUNDE), 1));
        else if (unit == BVavUnitsEnum.literProSekunde && !unitName.equals(LITER_PRO_SEKUNDE))
            setFacets(BFacets.makeNumeric(UnitDatabase.getUnit(LITER_PRO_SEKUNDE), 1));
        else if (unit == BVavUnitsEnum.prozent && !unitName.equals(PROZENT))
            setFacets(BFacets.makeNumeric(BUnit.make(PROZENT, "%", BDimension.DEFAULT), 0));

        // Runs on every call, even when the facets were not replaced above.
        updateFacets();
    }

    @Override
    protected void updateFacets() {
        if (isProxyComponent()) return;
        super.updateFacets();
        // Copies the component's facets onto the three input slots, so they show the same unit and
        // precision.
        setFacets(inActual, getFacets());
        setFacets(inAuto, getFacets());
        setFacets(inHand, getFacets());
    }

    @Override
    public void descendantsStarted() throws Exception {
        // The superclass runs first; only then are the history and alarm names on the embedded
        // points adjusted.
        super.descendantsStarted();
        BBooleanAllHistoryExt historyExt = getAlarmPoint().getHistoryExt();
        BAlarmSourceExt alarmExt = getPoint().getAlarmExt();
        // Only the exact default format is renamed: the history gets an _A suffix and the point's
        // alarm source a _V suffix. Names set by hand are left as they are.
        if (historyExt.getHistoryName().equals(BFormat.make("%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%"))) {
            historyExt.setHistoryName(BFormat.make("%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%_A"));
        }
        if (alarmExt.getSourceName().equals(BFormat.make("%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%"))) {
            alarmExt.setSourceName(BFormat.make("%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%_V"));
        }
    }

    public BAlarmExt getAlarmExt() {
        // Proxies return null here, which is why updateAlarmValue checks for a proxy before
        // calling this.
        if (isProxyComponent()) return null;
        return getAlarmPoint().getAlarmExt();
    }

    private double getIn() {
        // Example: with handOverride true and inHand 30, the result is 30 no matter what inAuto
        // holds. The status of the inputs is not checked.
        if (getHandOverride().getBoolean()) {
            return getInHand().getValue();
        } else {
            return getInAuto().getValue();
        }
    }

//////////////////////////////////////////////////////////////////
// Actions
//////////////////////////////////////////////////////////////////

    @Override
    public void doHandwert(BDouble value) {
        // The value and the ok status are written before handOverride is set, so inHand is filled
        // in before getIn starts reading it.
        getInHand().setValueValue(value);
        getInHand().setStatus(BStatus.ok);
        getHandOverride().setValue(true);
    }

    @Override
    public void doMesswert() {
        // inHand keeps its last value, and getIn goes back to inAuto.
        getHandOverride().setValue(false);
    }

// </editor-fold>

} // End of BVav class header.
