package ch.renrira.components.ventil;

import ch.renrira.components.points.BNumericPointExtended;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BDouble;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The point property is the valve output. updateState writes the chosen value into its in10 input.
 */
@NiagaraProperties({
    @NiagaraProperty(
            name = "point",
            type = "BNumericPointExtended",
            defaultValue = "new BNumericPointExtended()"
    )
})
@NiagaraType
public class BVentil
        extends BAbstractVentil {
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "point"
////////////////////////////////////////////////////////////////

    /**
     * Slot for the {@code point} property.
     *
     * @see #getPoint
     * @see #setPoint
     */
    public static final Property point = newProperty(0, new BNumericPointExtended(), null);

    /**
     * Get the {@code point} property.
     *
     * @see #point
     */
    public BNumericPointExtended getPoint() {
        // Returns the point in the slot. If it has been replaced with a different class, this cast
        // throws.
        return (BNumericPointExtended) get(point);
    }

    /**
     * Set the {@code point} property.
     *
     * @see #point
     */
    public void setPoint(BNumericPointExtended v) {
        set(point, v, null);
    }

    ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        // Returns this class's own TYPE, so BVentil is reported instead of the abstract base.
        return TYPE;
    }

    // Loaded once per class when it is initialised. It must stay the last static field of the
    // generated block so the slot fields above already exist.
    public static final Type TYPE = Sys.loadType(BVentil.class);
    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    @Override
    public void changed(Property prop, Context cx) {
        // only react while the component is running
        if (!isRunning()) return;

        // feed the point (output) with the auto or the hand value
        if ((prop == inAuto) ||
                (prop == inHand) ||
                (prop == handOverride)) {
            // Any change to auto, hand or override recomputes the output. Returning skips the base
            // handling for these three slots.
            updateState(null);
            return;
        }

        // Every other slot is left to the base class.
        super.changed(prop, cx);
    }

    // On start the output is set once from the current inputs, because changed() ignores
    // everything before the component is running.
    @Override
    protected void initState() {
        // The base start-up runs first, then the output is computed.
        super.initState();
        updateState(null);
    }

    // The data argument is not used. The output always comes from getIn().
    @Override
    public void updateState(Object data) {
        // Only the value is copied into in10. The status of inAuto or inHand is not carried over.
        getPoint().getIn10().setValue(getIn());
    }

    // Selects the hand value while handOverride is true, otherwise the auto value. For example,
    // override true with hand 30 and auto 70 gives 30.
    private double getIn() {
        // hand override active: use the hand value
        if (getHandOverride()
                .getBoolean()) {
            return getInHand()
                    .getValue();
        } else {
            return getInAuto()
                    .getValue();
        }
    }

    // The value and its ok status are written before the override is switched on. Each set fires
    // changed(), so the output is recomputed with the new hand value already in place.
    @Override
    public void doHandwert(BDouble value) {
        getInHand()
                .setValueValue(value);
        getInHand()
                .setStatus(BStatus.ok);
        getHandOverride()
                .setValue(true);
    }

    // Clearing the override switches the output back to inAuto. inHand keeps its last value for
    // the next manual override.
    @Override
    public void doMesswert() {
        getHandOverride()
                .setValue(false);
    }
}
