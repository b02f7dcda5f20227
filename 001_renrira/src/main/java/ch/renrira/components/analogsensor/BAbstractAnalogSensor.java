package ch.renrira.components.analogsensor;

import ch.renrira.components.BAbstractNumericComponent;
import ch.renrira.components.enums.BAnalogSensorTypeEnum;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Abstract base for analog sensors: the concrete sensor and its proxy share these slots, so the
 * generated slot code and actions live here while the behaviour is supplied by subclasses.
 */
@NiagaraType
@NiagaraProperties(
{ 
    // Flags 8 and 1 are Niagara slot flag bits passed straight to newProperty; the inputs,
    // handOverride and kalibrierung carry 8, the four statusGw outputs carry 1, and the limits and
    // sensor type carry none.
    @NiagaraProperty(name = "inAuto", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()", flags = 8),
    @NiagaraProperty(name = "inHand", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()", flags = 8),
    @NiagaraProperty(name = "handOverride", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 8),
    @NiagaraProperty(name = "sensorTyp", type = "BAnalogSensorTypeEnum", defaultValue = "BAnalogSensorTypeEnum.temperaturSensor"),
    @NiagaraProperty(name = "gwEnabled", type = "boolean", defaultValue = "true"),
    @NiagaraProperty(name = "gwHighHigh", type = "double", defaultValue = "0.0"),
    @NiagaraProperty(name = "gwHigh", type = "double", defaultValue = "0.0"),
    @NiagaraProperty(name = "gwLow", type = "double", defaultValue = "0.0"),
    @NiagaraProperty(name = "gwLowLow", type = "double", defaultValue = "0.0"),
    @NiagaraProperty(name = "statusGwHighHigh", type = "BBoolean", defaultValue = "BBoolean.FALSE", flags = 1),
    @NiagaraProperty(name = "statusGwHigh", type = "BBoolean", defaultValue = "BBoolean.FALSE", flags = 1),
    @NiagaraProperty(name = "statusGwLow", type = "BBoolean", defaultValue = "BBoolean.FALSE", flags = 1),
    @NiagaraProperty(name = "statusGwLowLow", type = "BBoolean", defaultValue = "BBoolean.FALSE", flags = 1),
    @NiagaraProperty(name = "kalibrierung", type = "double", defaultValue = "0.0", flags = 8)
})

@NiagaraActions(
{ 
        // handwert carries a BDouble argument defaulting to 0.0; hand and auto take no argument,
        // and hand is the only action given flag 4.
        @NiagaraAction(name = "handwert", parameterType = "BDouble", defaultValue = "BDouble.make(0.0)"),
        @NiagaraAction(name = "hand", flags = 4), 
        @NiagaraAction(name = "auto")
})

public abstract class BAbstractAnalogSensor
    extends BAbstractNumericComponent
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //region Property "inAuto"

    /**
     * Slot for the {@code inAuto} property.
     * @see #getInAuto
     * @see #setInAuto
     */
    public static final Property inAuto = newProperty(8, new BStatusNumeric(), null);

    /**
     * Get the {@code inAuto} property.
     * @see #inAuto
     */
    public BStatusNumeric getInAuto() { return (BStatusNumeric)get(inAuto); }

    /**
     * Set the {@code inAuto} property.
     * @see #inAuto
     */
    public void setInAuto(BStatusNumeric v) { set(inAuto, v, null); }

    //endregion Property "inAuto"

    //region Property "inHand"

    /**
     * Slot for the {@code inHand} property.
     * @see #getInHand
     * @see #setInHand
     */
    public static final Property inHand = newProperty(8, new BStatusNumeric(), null);

    /**
     * Get the {@code inHand} property.
     * @see #inHand
     */
    public BStatusNumeric getInHand() { return (BStatusNumeric)get(inHand); }

    /**
     * Set the {@code inHand} property.
     * @see #inHand
     */
    public void setInHand(BStatusNumeric v) { set(inHand, v, null); }

    //endregion Property "inHand"

    //region Property "handOverride"

    /**
     * Slot for the {@code handOverride} property.
     * @see #getHandOverride
     * @see #setHandOverride
     */
    public static final Property handOverride = newProperty(8, new BStatusBoolean(), null);

    /**
     * Get the {@code handOverride} property.
     * @see #handOverride
     */
    public BStatusBoolean getHandOverride() { return (BStatusBoolean)get(handOverride); }

    /**
     * Set the {@code handOverride} property.
     * @see #handOverride
     */
    public void setHandOverride(BStatusBoolean v) { set(handOverride, v, null); }

    //endregion Property "handOverride"

    //region Property "sensorTyp"

    /**
     * Slot for the {@code sensorTyp} property.
     * @see #getSensorTyp
     * @see #setSensorTyp
     */
    public static final Property sensorTyp = newProperty(0, BAnalogSensorTypeEnum.temperaturSensor, null);

    /**
     * Get the {@code sensorTyp} property.
     * @see #sensorTyp
     */
    public BAnalogSensorTypeEnum getSensorTyp() { return (BAnalogSensorTypeEnum)get(sensorTyp); }

    /**
     * Set the {@code sensorTyp} property.
     * @see #sensorTyp
     */
    public void setSensorTyp(BAnalogSensorTypeEnum v) { set(sensorTyp, v, null); }

    //endregion Property "sensorTyp"

    //region Property "gwEnabled"

    /**
     * Slot for the {@code gwEnabled} property.
     * @see #getGwEnabled
     * @see #setGwEnabled
     */
    public static final Property gwEnabled = newProperty(0, true, null);

    /**
     * Get the {@code gwEnabled} property.
     * @see #gwEnabled
     */
    public boolean getGwEnabled() { return getBoolean(gwEnabled); }

    /**
     * Set the {@code gwEnabled} property.
     * @see #gwEnabled
     */
    public void setGwEnabled(boolean v) { setBoolean(gwEnabled, v, null); }

    //endregion Property "gwEnabled"

    //region Property "gwHighHigh"

    /**
     * Slot for the {@code gwHighHigh} property.
     * @see #getGwHighHigh
     * @see #setGwHighHigh
     */
    public static final Property gwHighHigh = newProperty(0, 0.0, null);

    /**
     * Get the {@code gwHighHigh} property.
     * @see #gwHighHigh
     */
    public double getGwHighHigh() { return getDouble(gwHighHigh); }

    /**
     * Set the {@code gwHighHigh} property.
     * @see #gwHighHigh
     */
    public void setGwHighHigh(double v) { setDouble(gwHighHigh, v, null); }

    //endregion Property "gwHighHigh"

    //region Property "gwHigh"

    /**
     * Slot for the {@code gwHigh} property.
     * @see #getGwHigh
     * @see #setGwHigh
     */
    public static final Property gwHigh = newProperty(0, 0.0, null);

    /**
     * Get the {@code gwHigh} property.
     * @see #gwHigh
     */
    public double getGwHigh() { return getDouble(gwHigh); }

    /**
     * Set the {@code gwHigh} property.
     * @see #gwHigh
     */
    public void setGwHigh(double v) { setDouble(gwHigh, v, null); }

    //endregion Property "gwHigh"

    //region Property "gwLow"

    /**
     * Slot for the {@code gwLow} property.
     * @see #getGwLow
     * @see #setGwLow
     */
    public static final Property gwLow = newProperty(0, 0.0, null);

    /**
     * Get the {@code gwLow} property.
     * @see #gwLow
     */
    public double getGwLow() { return getDouble(gwLow); }

    /**
     * Set the {@code gwLow} property.
     * @see #gwLow
     */
    public void setGwLow(double v) { setDouble(gwLow, v, null); }

    //endregion Property "gwLow"

    //region Property "gwLowLow"

    /**
     * Slot for the {@code gwLowLow} property.
     * @see #getGwLowLow
     * @see #setGwLowLow
     */
    public static final Property gwLowLow = newProperty(0, 0.0, null);

    /**
     * Get the {@code gwLowLow} property.
     * @see #gwLowLow
     */
    public double getGwLowLow() { return getDouble(gwLowLow); }

    /**
     * Set the {@code gwLowLow} property.
     * @see #gwLowLow
     */
    public void setGwLowLow(double v) { setDouble(gwLowLow, v, null); }

    //endregion Property "gwLowLow"

    //region Property "statusGwHighHigh"

    /**
     * Slot for the {@code statusGwHighHigh} property.
     * @see #getStatusGwHighHigh
     * @see #setStatusGwHighHigh
     */
    public static final Property statusGwHighHigh = newProperty(1, BBoolean.FALSE.getBoolean(), null);

    /**
     * Get the {@code statusGwHighHigh} property.
     * @see #statusGwHighHigh
     */
    public boolean getStatusGwHighHigh() { return getBoolean(statusGwHighHigh); }

    /**
     * Set the {@code statusGwHighHigh} property.
     * @see #statusGwHighHigh
     */
    public void setStatusGwHighHigh(boolean v) { setBoolean(statusGwHighHigh, v, null); }

    //endregion Property "statusGwHighHigh"

    //region Property "statusGwHigh"

    /**
     * Slot for the {@code statusGwHigh} property.
     * @see #getStatusGwHigh
     * @see #setStatusGwHigh
     */
    public static final Property statusGwHigh = newProperty(1, BBoolean.FALSE.getBoolean(), null);

    /**
     * Get the {@code statusGwHigh} property.
     * @see #statusGwHigh
     */
    public boolean getStatusGwHigh() { return getBoolean(statusGwHigh); }

    /**
     * Set the {@code statusGwHigh} property.
     * @see #statusGwHigh
     */
    public void setStatusGwHigh(boolean v) { setBoolean(statusGwHigh, v, null); }

    //endregion Property "statusGwHigh"

    //region Property "statusGwLow"

    /**
     * Slot for the {@code statusGwLow} property.
     * @see #getStatusGwLow
     * @see #setStatusGwLow
     */
    public static final Property statusGwLow = newProperty(1, BBoolean.FALSE.getBoolean(), null);

    /**
     * Get the {@code statusGwLow} property.
     * @see #statusGwLow
     */
    public boolean getStatusGwLow() { return getBoolean(statusGwLow); }

    /**
     * Set the {@code statusGwLow} property.
     * @see #statusGwLow
     */
    public void setStatusGwLow(boolean v) { setBoolean(statusGwLow, v, null); }

    //endregion Property "statusGwLow"

    //region Property "statusGwLowLow"

    /**
     * Slot for the {@code statusGwLowLow} property.
     * @see #getStatusGwLowLow
     * @see #setStatusGwLowLow
     */
    public static final Property statusGwLowLow = newProperty(1, BBoolean.FALSE.getBoolean(), null);

    /**
     * Get the {@code statusGwLowLow} property.
     * @see #statusGwLowLow
     */
    public boolean getStatusGwLowLow() { return getBoolean(statusGwLowLow); }

    /**
     * Set the {@code statusGwLowLow} property.
     * @see #statusGwLowLow
     */
    public void setStatusGwLowLow(boolean v) { setBoolean(statusGwLowLow, v, null); }

    //endregion Property "statusGwLowLow"

    //region Property "kalibrierung"

    /**
     * Slot for the {@code kalibrierung} property.
     * Kalibrieren auf aktuellen Wert
     * @see #getKalibrierung
     * @see #setKalibrierung
     */
    public static final Property kalibrierung = newProperty(8, 0.0, null);

    /**
     * Get the {@code kalibrierung} property.
     * Kalibrieren auf aktuellen Wert
     * @see #kalibrierung
     */
    public double getKalibrierung() { return getDouble(kalibrierung); }

    /**
     * Set the {@code kalibrierung} property.
     * Kalibrieren auf aktuellen Wert
     * @see #kalibrierung
     */
    public void setKalibrierung(double v) { setDouble(kalibrierung, v, null); }

    //endregion Property "kalibrierung"

    //region Action "handwert"

    /**
     * Slot for the {@code handwert} action.
     * Handbetrieb mit Wert
     * @see #handwert(BDouble v)
     */
    public static final Action handwert = newAction(0, BDouble.make(0.0), null);

    /**
     * Invoke the {@code handwert} action.
     * Handbetrieb mit Wert
     * @see #handwert
     */
    public void handwert(BDouble v) { invoke(handwert, v, null); }

    //endregion Action "handwert"

    //region Action "hand"

    /**
     * Slot for the {@code hand} action.
     * @see #hand()
     */
    public static final Action hand = newAction(4, null);

    /** Invoke the {@code hand} action. @see #hand */
    public void hand() { invoke(hand, null, null); }

    //endregion Action "hand"

    //region Action "auto"

    /**
     * Slot for the {@code auto} action.
     * Zurück zu Automatik
     * @see #auto()
     */
    public static final Action auto = newAction(0, null);

    /**
     * Invoke the {@code auto} action.
     * Zurück zu Automatik
     * @see #auto
     */
    public void auto() { invoke(auto, null, null); }

    //endregion Action "auto"

    //region Type

    @Override
    public Type getType() { return TYPE; }
    /** The {@code Type} instance for this {@code BAbstractAnalogSensor}. */
    public static final Type TYPE = Sys.loadType(BAbstractAnalogSensor.class);

    //endregion Type

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    /*
     * ===================================================================================
     * doHandwert()
     * doHand()
     * doAuto()
     * -----------------------------------------------------------------------------------
     *
     * Empty methods for the implementation in the subclasses
     *
     */
    public void doHandwert(BDouble v)
    {
    }

    // Empty here so the generated hand action can dispatch on every subclass; BAnalogSensor sets
    // handOverride true without touching inHand, so the last hand value stays in effect.
    public void doHand()
    {
    }

    // Empty here; BAnalogSensor clears handOverride so getIn falls back to inAuto plus
    // kalibrierung.
    public void doAuto()
    {
    }
}
