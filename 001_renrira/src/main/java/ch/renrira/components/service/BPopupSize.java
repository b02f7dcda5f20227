package ch.renrira.components.service;

import javax.baja.gx.BSize;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Component holding one default popup size per component kind, each stored as a BSize property so
 * a station can override it without recompiling. The sizes in the annotation and the generated
 * slots must be kept in step by hand.
 */
@NiagaraType
@NiagaraProperties({

    // The defaults here must match the newProperty calls below; regenerating slots from this
    // annotation overwrites any edit made only to the generated code.
    @NiagaraProperty(
            name = "analogSensor",
            type = "BSize",
            defaultValue = "BSize.make(400.0,780.0)"
    ),

    @NiagaraProperty(
            name = "booleanPoint",
            type = "BSize",
            defaultValue = "BSize.make(280.0,460.0)"
    ),

    @NiagaraProperty(
            name = "bypassKlappe",
            type = "BSize",
            defaultValue = "BSize.make(400.0,610.0)"
    ),

    @NiagaraProperty(
            name = "klappe",
            type = "BSize",
            defaultValue = "BSize.make(390.0,600.0)"
    ),

    @NiagaraProperty(
            name = "motor",
            type = "BSize",
            defaultValue = "BSize.make(370.0,600.0)"
    ),

    @NiagaraProperty(
            name = "numericPoint",
            type = "BSize",
            defaultValue = "BSize.make(360.0,610.0)"
    ),

    @NiagaraProperty(
            name = "regler",
            type = "BSize",
            defaultValue = "BSize.make(340.0,750.0)"
    ),

    @NiagaraProperty(
            name = "schalter",
            type = "BSize",
            defaultValue = "BSize.make(330.0,450.0)"
    ),

    @NiagaraProperty(
            name = "schiebung",
            type = "BSize",
            defaultValue = "BSize.make(430.0,640.0)"
    ),

    @NiagaraProperty(
            name = "vav",
            type = "BSize",
            defaultValue = "BSize.make(375.0,720.0)"
    ),

    @NiagaraProperty(
            name = "ventil",
            type = "BSize",
            defaultValue = "BSize.make(375.0,560.0)"
    ),

    @NiagaraProperty(
            name = "counter",
            type = "BSize",
            defaultValue = "BSize.make(DEFAULT_POPUP_WIDTH, DEFAULT_POPUP_HEIGHT)"
    )
})

public class BPopupSize
        extends BComponent
{

    // Width and height used for the counter popup; referenced from the annotation string, so
    // renaming them breaks slot generation.
    public static final double DEFAULT_POPUP_WIDTH = 450.0;
    // Pairs with DEFAULT_POPUP_WIDTH to give the counter default of 450 x 660.
    public static final double DEFAULT_POPUP_HEIGHT = 660.0;

// <editor-fold defaultstate="collapsed" desc=" Slot-of methods ">
////////////////////////////////////////////////////////////////
// Property "analogSensor"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>analogSensor</code> property.
     *
     * @see #getAnalogSensor
     * @see #setAnalogSensor
     */


    public static final Property analogSensor = newProperty(0, BSize.make(400.0, 780.0), null);

    /**
     * Get the <code>analogSensor</code> property.
     *
     * @see #analogSensor
     */
    public BSize getAnalogSensor() {
        // The cast holds as long as only BSize values are stored through the typed setter.
        return (BSize) get(analogSensor);
    }

    /**
     * Set the <code>analogSensor</code> property.
     *
     * @see #analogSensor
     */
    public void setAnalogSensor(BSize v) {
        set(analogSensor, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "booleanPoint"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>booleanPoint</code> property.
     *
     * @see #getBooleanPoint
     * @see #setBooleanPoint
     */


    public static final Property booleanPoint = newProperty(0, BSize.make(280.0, 460.0), null);

    /**
     * Get the <code>booleanPoint</code> property.
     *
     * @see #booleanPoint
     */
    public BSize getBooleanPoint() {
        return (BSize) get(booleanPoint);
    }

    /**
     * Set the <code>booleanPoint</code> property.
     *
     * @see #booleanPoint
     */
    public void setBooleanPoint(BSize v) {
        set(booleanPoint, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "bypassKlappe"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>bypassKlappe</code> property.
     *
     * @see #getBypassKlappe
     * @see #setBypassKlappe
     */


    public static final Property bypassKlappe = newProperty(0, BSize.make(400.0, 610.0), null);

    /**
     * Get the <code>bypassKlappe</code> property.
     *
     * @see #bypassKlappe
     */
    public BSize getBypassKlappe() {
        return (BSize) get(bypassKlappe);
    }

    /**
     * Set the <code>bypassKlappe</code> property.
     *
     * @see #bypassKlappe
     */
    public void setBypassKlappe(BSize v) {
        set(bypassKlappe, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "klappe"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>klappe</code> property.
     *
     * @see #getKlappe
     * @see #setKlappe
     */


    public static final Property klappe = newProperty(0, BSize.make(390.0, 600.0), null);

    /**
     * Get the <code>klappe</code> property.
     *
     * @see #klappe
     */
    public BSize getKlappe() {
        return (BSize) get(klappe);
    }

    /**
     * Set the <code>klappe</code> property.
     *
     * @see #klappe
     */
    public void setKlappe(BSize v) {
        set(klappe, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "motor"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>motor</code> property.
     *
     * @see #getMotor
     * @see #setMotor
     */


    public static final Property motor = newProperty(0, BSize.make(370.0, 600.0), null);

    /**
     * Get the <code>motor</code> property.
     *
     * @see #motor
     */
    public BSize getMotor() {
        return (BSize) get(motor);
    }

    /**
     * Set the <code>motor</code> property.
     *
     * @see #motor
     */
    public void setMotor(BSize v) {
        set(motor, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "numericPoint"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>numericPoint</code> property.
     *
     * @see #getNumericPoint
     * @see #setNumericPoint
     */


    public static final Property numericPoint = newProperty(0, BSize.make(360.0, 610.0), null);

    /**
     * Get the <code>numericPoint</code> property.
     *
     * @see #numericPoint
     */
    public BSize getNumericPoint() {
        return (BSize) get(numericPoint);
    }

    /**
     * Set the <code>numericPoint</code> property.
     *
     * @see #numericPoint
     */
    public void setNumericPoint(BSize v) {
        set(numericPoint, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "regler"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>regler</code> property.
     *
     * @see #getRegler
     * @see #setRegler
     */


    public static final Property regler = newProperty(0, BSize.make(340.0, 750.0), null);

    /**
     * Get the <code>regler</code> property.
     *
     * @see #regler
     */
    public BSize getRegler() {
        return (BSize) get(regler);
    }

    /**
     * Set the <code>regler</code> property.
     *
     * @see #regler
     */
    public void setRegler(BSize v) {
        set(regler, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "schalter"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>schalter</code> property.
     *
     * @see #getSchalter
     * @see #setSchalter
     */


    public static final Property schalter = newProperty(0, BSize.make(330.0, 450.0), null);

    /**
     * Get the <code>schalter</code> property.
     *
     * @see #schalter
     */
    public BSize getSchalter() {
        return (BSize) get(schalter);
    }

    /**
     * Set the <code>schalter</code> property.
     *
     * @see #schalter
     */
    public void setSchalter(BSize v) {
        set(schalter, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "schiebung"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>schiebung</code> property.
     *
     * @see #getSchiebung
     * @see #setSchiebung
     */


    public static final Property schiebung = newProperty(0, BSize.make(430.0, 640.0), null);

    /**
     * Get the <code>schiebung</code> property.
     *
     * @see #schiebung
     */
    public BSize getSchiebung() {
        return (BSize) get(schiebung);
    }

    /**
     * Set the <code>schiebung</code> property.
     *
     * @see #schiebung
     */
    public void setSchiebung(BSize v) {
        set(schiebung, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "vav"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>vav</code> property.
     *
     * @see #getVav
     * @see #setVav
     */


    public static final Property vav = newProperty(0, BSize.make(375.0, 720.0), null);

    /**
     * Get the <code>vav</code> property.
     *
     * @see #vav
     */
    public BSize getVav() {
        return (BSize) get(vav);
    }

    /**
     * Set the <code>vav</code> property.
     *
     * @see #vav
     */
    public void setVav(BSize v) {
        set(vav, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "ventil"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>ventil</code> property.
     *
     * @see #getVentil
     * @see #setVentil
     */


    public static final Property ventil = newProperty(0, BSize.make(375.0, 560.0), null);

    /**
     * Get the <code>ventil</code> property.
     *
     * @see #ventil
     */
    public BSize getVentil() {
        return (BSize) get(ventil);
    }

    /**
     * Set the <code>ventil</code> property.
     *
     * @see #ventil
     */
    public void setVentil(BSize v) {
        set(ventil, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "counter"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>counter</code> property.
     *
     * @see #getCounter
     * @see #setCounter
     */


    public static final Property counter = newProperty(0, BSize.make(DEFAULT_POPUP_WIDTH, DEFAULT_POPUP_HEIGHT), null);

    /**
     * Get the <code>counter</code> property.
     *
     * @see #counter
     */
    public BSize getCounter() {
        // Returns 450 x 660 until set, taken from the two shared constants rather than literals.
        return (BSize) get(counter);
    }

    /**
     * Set the <code>counter</code> property.
     *
     * @see #counter
     */
    public void setCounter(BSize v) {
        set(counter, v, null);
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

    // Loaded after the Property fields so the type sees every slot declared above.
    public static final Type TYPE = Sys.loadType(BPopupSize.class);

// </editor-fold>

} // End of BPopupSize class header.
