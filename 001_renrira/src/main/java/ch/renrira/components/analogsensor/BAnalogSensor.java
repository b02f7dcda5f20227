/*
 * Computes a sensor reading and passes it to the embedded point, then derives four limit flags
 * from the control point's output. The reading is inHand while handOverride is true, otherwise
 * inAuto plus the calibration offset, and updateState writes it into the point's in10 input. A
 * sensor type change sets the units and precision (facets) and the alarm texts on the point's
 * alarm extension. A threshold change recomputes the limit flags. The actions only change
 * handOverride and the hand input, and leave recomputation to changed().
 */
package ch.renrira.components.analogsensor;

import ch.renrira.components.enums.BAnalogSensorTypeEnum;
import ch.renrira.components.points.BNumericPointExtended;

import com.tridium.sys.station.Station;

import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BBoolean;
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

/**
 * The point slot holds the extended numeric point that receives the computed reading and owns the
 * alarm extension whose texts are set here.
 */
@ NiagaraType
@ NiagaraProperty(name = "point", type = "BNumericPointExtended", defaultValue = "new BNumericPointExtended()")
public class BAnalogSensor
    extends
    BAbstractAnalogSensor
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //region Property "point"

    /**
     * Slot for the {@code point} property.
     * @see #getPoint
     * @see #setPoint
     */
    public static final Property point = newProperty(0, new BNumericPointExtended(), null);

    /**
     * Get the {@code point} property.
     * @see #point
     */
    public BNumericPointExtended getPoint() { return (BNumericPointExtended)get(point); }

    /**
     * Set the {@code point} property.
     * @see #point
     */
    public void setPoint(BNumericPointExtended v) { set(point, v, null); }

    //endregion Property "point"

    //region Type

    @Override
    public Type getType() { return TYPE; }
    /** The {@code Type} instance for this {@code BAnalogSensor}. */
    public static final Type TYPE = Sys.loadType(BAnalogSensor.class);

    //endregion Type

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
    /*
     * ===================================================================================
     * initState()
     * -----------------------------------------------------------------------------------
     *
     */
    @Override
    protected void initState()
    {
        super.initState();
        // Pushes the reading into the point at startup, before any change event has arrived.
        updateState(null);
        // A null context means facets and texts are only applied here if the facets are still
        // NULL, so configured facets survive a restart.
        updateSensorType(null);
    }

    /*
     * ===================================================================================
     * changed()
     * -----------------------------------------------------------------------------------
     *
     */
    @Override
    public void changed(Property prop, Context context)
    {
        if (!isRunning())
        {
            // Returns without calling super.changed, so no change handling of any kind runs while
            // the component is stopped.
            return;
        }
        else if (prop == inAuto || prop == inHand || prop == this.handOverride || prop == this.kalibrierung)
        {
            // Any input, override or calibration change recomputes the reading. These slots are
            // not passed on to super.changed.
            updateState(null);
        }
        else if (prop == sensorTyp)
        {
            // The event context is passed so that a change made while the station is running
            // reapplies the type defaults even when facets are already set.
            updateSensorType(context);
        }
        else if (prop == gwHighHigh || prop == gwHigh || prop == gwLow || prop == gwLowLow)
        {
            // Only the limit flags are recomputed, because the reading itself does not depend on
            // the thresholds.
            updateControlOutputStatus();
        }
        else
        {
            super.changed(prop, context);

        }
    }

    /*
     * ===================================================================================
     * updateOutput()
     * -----------------------------------------------------------------------------------
     *                            
     */
    @Override
    public void updateOutput()
    {
        getControlPoint().getOutStatusValue();
        super.updateOutput();
        // The flags are refreshed after the superclass update so they compare against the newly
        // written output.
        updateControlOutputStatus();
    }

    /*
     * ===================================================================================
     * updateFacets()  
     * -----------------------------------------------------------------------------------
     * 
     */
    @ Override
    protected void updateFacets()
    {
        super.updateFacets();
        // Copies the facets to the embedded point so that it shows the same units and precision as
        // this component.
        getPoint().setFacets(getFacets());
    }

    @ Override
    public void updateState(Object evt)
    {
        // The evt argument is ignored; the reading is always recomputed from the current slot
        // values.
        getPoint().getIn10().setValue(getIn());
    }

    /*
     * ===================================================================================
     * getIn()
     * -----------------------------------------------------------------------------------
     *            
     * Falls der Wert direkt im Handbetrieb eingegeben (hand, handwert
     * oder HandOverride durch Handwertzuweisung) wurde, wird der Eingang inHand,
     * sonst inAuto (plus Kalibrierung) verwendet.
     *
     */
    private double getIn()
    {
        // While handOverride is true, inAuto and the calibration offset play no part.
        if (getHandOverride().getBoolean())
        {
            return getInHand().getValue();
        }
        else
        {
            // Example: inAuto 21.3 with kalibrierung -0.5 gives 20.8.
            return getInAuto().getValue() + getKalibrierung();
        }
    }

    /*
     * ===================================================================================
     * updateControlOutputStatus()
     * -----------------------------------------------------------------------------------
     * 
     */
    private void updateControlOutputStatus()
    {

        // Flags are evaluated only when HH >= H >= L >= LL; with any other order all four flags
        // keep their previous values. The default of all zeros passes this check.
        if ((getGwHighHigh() >= getGwHigh()) && (getGwHigh() >= getGwLow()) && (getGwLow() >= getGwLowLow()))
        {
            // The output value is cast to BStatusNumeric, so it must be a numeric status value
            // here.
            double value = ((BStatusNumeric)(Object)getControlPoint().getOutStatusValue()).getValue();

            // The checks are separate ifs, not else-ifs, so a later match overwrites an earlier
            // one. With all thresholds 0 and value 0, HighHigh is set first and LowLow then
            // replaces it, leaving only LowLow true.
            if (value >= getGwHighHigh())
            {
                set(statusGwHighHigh, BBoolean.TRUE);
                set(statusGwHigh, BBoolean.FALSE);
                set(statusGwLow, BBoolean.FALSE);
                set(statusGwLowLow, BBoolean.FALSE);
            }
            // Example with HH=30, H=25, L=10, LL=5: a value of 27 sets only statusGwHigh.
            if (value >= getGwHigh() && value < getGwHighHigh())
            {
                set(statusGwHighHigh, BBoolean.FALSE);
                set(statusGwHigh, BBoolean.TRUE);
                set(statusGwLow, BBoolean.FALSE);
                set(statusGwLowLow, BBoolean.FALSE);
            }
            // Strictly between L and H (with the thresholds above, 10 < v < 25) every flag is
            // cleared.
            if (value > getGwLow() && value < getGwHigh())
            {
                set(statusGwHighHigh, BBoolean.FALSE);
                set(statusGwHigh, BBoolean.FALSE);
                set(statusGwLow, BBoolean.FALSE);
                set(statusGwLowLow, BBoolean.FALSE);
            }
            // The Low band includes L itself: a value of 10 sets statusGwLow, and a value of 5
            // falls to LowLow.
            if (value <= getGwLow() && value > getGwLowLow())
            {
                set(statusGwHighHigh, BBoolean.FALSE);
                set(statusGwHigh, BBoolean.FALSE);
                set(statusGwLow, BBoolean.TRUE);
                set(statusGwLowLow, BBoolean.FALSE);
            }
            if (value <= getGwLowLow())
            {
                set(statusGwHighHigh, BBoolean.FALSE);
                set(statusGwHigh, BBoolean.FALSE);
                set(statusGwLow, BBoolean.FALSE);
                set(statusGwLowLow, BBoolean.TRUE);
            }
        }
    }

    /*
     * ===================================================================================
     * updateSensorType()
     * -----------------------------------------------------------------------------------
     *                            
     */
    private void updateSensorType(Context ctx)
    {
        BAnalogSensorTypeEnum type = this.getSensorTyp();
        // Defaults are applied either on first use (facets still NULL) or for a change made with a
        // context after the station has started. A programmatic change with a null context leaves
        // the existing facets alone.
        if (this.getFacets().equals(BFacets.NULL) || (Station.stationStarted && ctx != null))

        {
            if (type == BAnalogSensorTypeEnum.temperaturSensor)
            {
                // Celsius with one decimal place. Each type branch also replaces all three alarm
                // texts on the point's alarm extension.
                this.setFacets(BFacets.makeNumeric(UnitDatabase.getUnit("celsius"), 1));
                getPoint().getAlarmExt().setToFaultText(BFormat.make("Temperatursensor gestoert"));
                getPoint().getAlarmExt().setToOffnormalText(BFormat.make("Temperatur nicht OK"));
                getPoint().getAlarmExt().setToNormalText(BFormat.make("Temperatur OK"));
                BOffnormalAlgorithm alg = getPoint().getAlarmExt().getOffnormalAlgorithm();
                // Only the temperature type sets limits, and only when the point's offnormal
                // algorithm is an out-of-range algorithm. The limits are set through this
                // component's own setters, not through oorAlg.
                if (alg instanceof BOutOfRangeAlgorithm)
                {
                    BOutOfRangeAlgorithm oorAlg = (BOutOfRangeAlgorithm)alg;
                    setHighLimit(150.0);
                    setLowLimit(-50.0);

                }
            }
            else if (type == BAnalogSensorTypeEnum.druckSensor)
            {
                // Pascal with no decimal places.
                this.setFacets(BFacets.makeNumeric(UnitDatabase.getUnit("pascal"), 0));
                getPoint().getAlarmExt().setToFaultText(BFormat.make("Drucksensor gestoert"));
                getPoint().getAlarmExt().setToOffnormalText(BFormat.make("Druck nicht OK"));
                getPoint().getAlarmExt().setToNormalText(BFormat.make("Druck OK"));
            }
            else if (type == BAnalogSensorTypeEnum.feuchteSensor)
            {
                // Percent is built as an ad hoc unit, not looked up in the unit database.
                this.setFacets(BFacets.makeNumeric(BUnit.make("percent", "%", BDimension.DEFAULT), 0));
                getPoint().getAlarmExt().setToFaultText(BFormat.make("Feuchtesensor gestoert"));
                getPoint().getAlarmExt().setToOffnormalText(BFormat.make("Feuchtigkeit nicht OK"));
                getPoint().getAlarmExt().setToNormalText(BFormat.make("Feuchtigkeit OK"));
            }
            else if (type == BAnalogSensorTypeEnum.energieSensor)
            {
                // An ad hoc unit with the symbol kW and one decimal place.
                this.setFacets(BFacets.makeNumeric(BUnit.make("energy", "kW", BDimension.DEFAULT), 1));
                getPoint().getAlarmExt().setToFaultText(BFormat.make("Energiesensor gestoert"));
                getPoint().getAlarmExt().setToOffnormalText(BFormat.make("Energie nicht OK"));
                getPoint().getAlarmExt().setToNormalText(BFormat.make("Energie OK"));
            }
            else if (type == BAnalogSensorTypeEnum.sonstigerSensor)
            {
                // Clearing the facets means the next initState will apply the type defaults again.
                this.setFacets(BFacets.NULL);

                getPoint().getAlarmExt().setToFaultText(BFormat.make("Sensor gestoert"));
                getPoint().getAlarmExt().setToOffnormalText(BFormat.make("Sensor nicht OK"));
                getPoint().getAlarmExt().setToNormalText(BFormat.make("Sensor OK"));
            }

        }
        // Runs on every call, whichever branch was taken, so the out slot always carries the
        // current facets.
        setFacets(out, getFacets());
    }

    /*
     * ===================================================================================
     * doHandwert
     * -----------------------------------------------------------------------------------
     * 
     */
    @ Override
    public void doHandwert(BDouble value)
    {
        // The value is stored first and the status is set to ok, so the hand input is valid before
        // the override selects it.
        getInHand().setValueValue(value);
        getInHand().setStatus(BStatus.ok);
        // Setting the override last makes getIn switch to the value that was just stored.
        getHandOverride().setValue(true);
    }

    /*
     * ===================================================================================
     * doHand
     * -----------------------------------------------------------------------------------
     * 
     */
    @ Override
    public void doHand()
    {
        // Switches to the hand input without changing its stored value, so whatever was last
        // entered through handwert is used.
        getHandOverride().setValue(true);
    }

    /*
     * ===================================================================================
     * doAuto
     * -----------------------------------------------------------------------------------
     * 
     */
    @ Override
    public void doAuto()
    {
        // Returns to inAuto plus calibration. The stored hand value is kept for the next hand
        // command.
        getHandOverride().setValue(false);
    }
}
