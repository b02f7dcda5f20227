/*
 * Abstract base that declares the slots shared by the VAV variants. These are a status enum, three
 * numeric inputs (actual, auto, hand), a hand-override flag, a unit selector, facets overridden to
 * percent with zero decimals, and the actions handwert and messwert. Both action handlers are
 * empty here. BVav overrides them and carries the behaviour: it switches between the hand and auto
 * inputs, derives the status and keeps facets in line with the unit. BVavProxy adds no slots or
 * handlers, so it keeps these empty ones.
 */
package ch.renrira.components.vav;

import ch.renrira.components.BAbstractNumericComponent;
import ch.renrira.components.enums.BStatusVavEnum;
import ch.renrira.components.enums.BVavUnitsEnum;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Registers the type with the framework; each annotation below is paired with a hand-written slot
 * declaration further down.
 */
@NiagaraType

@NiagaraProperties
        ({

                // Each annotation's default value and flags must agree with its newProperty call
                // below. The status slot uses flags 9, and the other inputs and the unit use 8.
                // The facets annotation builds its units from BVav.PROZENT, while the slot line
                // uses the literal percent name; they match only while that constant holds the
                // same text.
                @NiagaraProperty
                        (
                                name = "status",
                                type = "BStatusVavEnum",
                                defaultValue = "BStatusVavEnum.DEFAULT",
                                flags = 9
                        ),

                @NiagaraProperty
                        (
                                name = "inActual",
                                type = "BStatusNumeric",
                                defaultValue = "new BStatusNumeric()",
                                flags = 8
                        ),

                @NiagaraProperty
                        (
                                name = "inAuto",
                                type = "BStatusNumeric",
                                defaultValue = "new BStatusNumeric()",
                                flags = 8
                        ),

                @NiagaraProperty
                        (
                                name = "inHand",
                                type = "BStatusNumeric",
                                defaultValue = "new BStatusNumeric()",
                                flags = 8
                        ),

                @NiagaraProperty
                        (
                                name = "handOverride",
                                type = "BStatusBoolean",
                                defaultValue = "new BStatusBoolean()",
                                flags = 8
                        ),

                @NiagaraProperty
                        (
                                name = "facets",
                                type = "BFacets",
                                override = true,
                                defaultValue = "BFacets.make(BFacets.UNITS, BUnit.getUnit(\"" + BVav.PROZENT + "\"), " +
                                        "BFacets.PRECISION, BInteger.make(0))"
                        ),

                @NiagaraProperty
                        (
                                name = "unit",
                                type = "BVavUnitsEnum",
                                defaultValue = "BVavUnitsEnum.DEFAULT",
                                flags = 8
                        )


        })

@NiagaraActions
        ({

                // handwert carries a BDouble with default 0.0, and messwert takes no argument;
                // both dispatch to the do methods at the end of the class.
                @NiagaraAction
                        (
                                name = "handwert",
                                parameterType = "BDouble",
                                defaultValue = "BDouble.make(0.0)"
                        ),

                @NiagaraAction
                        (
                                name = "messwert"
                        )

        })

public abstract class BAbstractVav
        extends BAbstractNumericComponent
{

// <editor-fold defaultstate="collapsed" desc=" Slot-of methods ">
    ////////////////////////////////////////////////////////////////
// Property "status"
////////////////////////////////////////////////////////////////
    public static final Property status = newProperty(9, BStatusVavEnum.DEFAULT, null);

    /**
     * Get the <code>status</code> property.
     *
     * @see #status
     */
    public BStatusVavEnum getStatus() {
        // The cast holds because the slot is created with a BStatusVavEnum default and the setter
        // takes only that type. In BVav, updateState writes this slot on every call.
        return (BStatusVavEnum) get(status);
    }

    /**
     * Set the <code>status</code> property.
     *
     * @see #status
     */
    public void setStatus(BStatusVavEnum v) {
        set(status, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "inActual"
////////////////////////////////////////////////////////////////

    public static final Property inActual = newProperty(8, new BStatusNumeric(), null);

    /**
     * Get the <code>inActual</code> property.
     *
     * @see #inActual
     */
    public BStatusNumeric getInActual() {
        // In BVav a change to this input triggers updateState. Its value is not used to choose the
        // status, but updateFacets copies the component facets onto it.
        return (BStatusNumeric) get(inActual);
    }

    /**
     * Set the <code>inActual</code> property.
     *
     * @see #inActual
     */
    public void setInActual(BStatusNumeric v) {
        set(inActual, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "inAuto"
////////////////////////////////////////////////////////////////

    public static final Property inAuto = newProperty(8, new BStatusNumeric(), null);

    /**
     * Get the <code>inAuto</code> property.
     *
     * @see #inAuto
     */
    public BStatusNumeric getInAuto() {
        // Holds the value BVav.getIn uses whenever handOverride is false.
        return (BStatusNumeric) get(inAuto);
    }

    /**
     * Set the <code>inAuto</code> property.
     *
     * @see #inAuto
     */
    public void setInAuto(BStatusNumeric v) {
        set(inAuto, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "inHand"
////////////////////////////////////////////////////////////////

    public static final Property inHand = newProperty(8, new BStatusNumeric(), null);

    /**
     * Get the <code>inHand</code> property.
     *
     * @see #inHand
     */
    public BStatusNumeric getInHand() {
        // Holds the value BVav.getIn uses whenever handOverride is true. BVav.doHandwert writes
        // the action argument here and marks its status ok.
        return (BStatusNumeric) get(inHand);
    }

    /**
     * Set the <code>inHand</code> property.
     *
     * @see #inHand
     */
    public void setInHand(BStatusNumeric v) {
        set(inHand, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "handOverride"
////////////////////////////////////////////////////////////////

    public static final Property handOverride = newProperty(8, new BStatusBoolean(), null);

    /**
     * Get the <code>handOverride</code> property.
     *
     * @see #handOverride
     */
    public BStatusBoolean getHandOverride() {
        // Selects between inHand and inAuto in BVav. doHandwert sets it true and doMesswert sets
        // it false.
        return (BStatusBoolean) get(handOverride);
    }

    /**
     * Set the <code>handOverride</code> property.
     *
     * @see #handOverride
     */
    public void setHandOverride(BStatusBoolean v) {
        set(handOverride, v, null);
    }

////////////////////////////////////////////////////////////////
// Property "facets"
////////////////////////////////////////////////////////////////

    // Override Property: facets

    public static final Property facets = newProperty(0, BFacets.make("units", BUnit.getUnit("percent"), "precision", BInteger.make(0)), null);

////////////////////////////////////////////////////////////////
// Property "unit"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>unit</code> property.
     *
     * @see #getUnit
     * @see #setUnit
     */


    public static final Property unit = newProperty(8, BVavUnitsEnum.DEFAULT, null);

    /**
     * Get the <code>unit</code> property.
     *
     * @see #unit
     */
    public BVavUnitsEnum getUnit() {
        // In BVav this enum chooses the status rule (a three-way rule for percent, otherwise
        // closed or open) and which unit updateState writes into the facets.
        return (BVavUnitsEnum) get(unit);
    }

    /**
     * Set the <code>unit</code> property.
     *
     * @see #unit
     */
    public void setUnit(BVavUnitsEnum v) {
        set(unit, v, null);
    }

////////////////////////////////////////////////////////////////
// Action "handwert"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>handwert</code> action.
     *
     * @see #handwert(BDouble parameter)
     */


    public static final Action handwert = newAction(0, BDouble.make(0.0), null);

    /**
     * Invoke the <code>handwert</code> action.
     *
     * @see #handwert
     */
    public void handwert(BDouble parameter) {
        // The parameter passes through the framework's invoke to doHandwert; the subclass override
        // decides what it does.
        invoke(handwert, parameter, null);
    }

////////////////////////////////////////////////////////////////
// Action "messwert"
////////////////////////////////////////////////////////////////


    /**
     * Slot for the <code>messwert</code> action.
     *
     * @see #messwert()
     */


    public static final Action messwert = newAction(0, null);

    /**
     * Invoke the <code>messwert</code> action.
     *
     * @see #messwert
     */
    public void messwert() {
        // Ends in doMesswert, which does nothing in this base class.
        invoke(messwert, null, null);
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

    // Loaded once per class, and getType above returns it for every instance.
    public static final Type TYPE = Sys.loadType(BAbstractVav.class);

// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" Methods ">

//////////////////////////////////////////////////////////////////
// Actions
//////////////////////////////////////////////////////////////////

// <editor-fold defaultstate="collapsed" desc=" doHandwert ">

    /**
     * Invoke the action.
     *
     * @see #handwert
     */
    public void doHandwert(BDouble value) {
    }

// </editor-fold>

// <editor-fold defaultstate="collapsed" desc=" doMesswert ">

    /**
     * Invoke the action.
     *
     * @see #messwert
     */
    public void doMesswert() {
    }

// </editor-fold>

// </editor-fold>

} // End of BAbstractVav class header.
