package ch.renrira.components.bypassklappe;

import ch.renrira.components.BAbstractNumericComponent;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.Action;
import javax.baja.sys.BDouble;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This abstract Type is intended for being sublassed by the proxy and real components.
 * The proxy component does not resolve the helper components, to allow a faster
 * batch processing and linking for many instances. In order to provide a similar
 * higher-level API than such seen in real Niagara components, this type and the point types
 * provide accessory methods.
 */

@NiagaraProperties({
  // Auto and hand inputs are numeric here while handOverride stays boolean; getIn in the subclass
  // picks one of the two numbers by this flag.
  @NiagaraProperty(name = "inAuto", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()", flags = 8),
  @NiagaraProperty(name = "inHand", type = "BStatusNumeric", defaultValue = "new BStatusNumeric()", flags = 8),
  @NiagaraProperty(name = "handOverride", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 8)
})
@NiagaraActions({
  // The handwert parameter defaults to 0.0 when the action is invoked without a value.
  @NiagaraAction(name = "handwert", parameterType = "BDouble", defaultValue = "BDouble.make(0.0)"),
  @NiagaraAction(name = "messwert")
})
      
        @NiagaraType

public abstract class BAbstractBypassklappe
  extends BAbstractNumericComponent
{

////////////////////////////////////////////////////////////////
// Property "inAuto"
////////////////////////////////////////////////////////////////

/**
 * Slot for the {@code inAuto} property used for connecting the feedback signal in auto mode.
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


////////////////////////////////////////////////////////////////
// Property "inHand"
////////////////////////////////////////////////////////////////

/**
 * Slot for the {@code inHand} property used for connecting the feedback signal in hand mode.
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

////////////////////////////////////////////////////////////////
// Property "handOverride"
////////////////////////////////////////////////////////////////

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

////////////////////////////////////////////////////////////////
// Action "handwert"
////////////////////////////////////////////////////////////////

/**
 * Slot for the {@code handwert} action.
 * @see #handwert(BDouble parameter)
 */
public static final Action handwert = newAction(0, BDouble.make(0.0), null);

/**
 * Invoke the {@code handwert} action.
 * @see #handwert
 */
public void handwert(BDouble parameter) { invoke(handwert, parameter, null); }

////////////////////////////////////////////////////////////////
// Action "messwert"
////////////////////////////////////////////////////////////////

/**
 * Slot for the {@code messwert} action.
 * @see #messwert()
 */
public static final Action messwert = newAction(0, null);

/**
 * Invoke the {@code messwert} action.
 * @see #messwert
 */
public void messwert() { invoke(messwert, null, null); }


////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////

@Override
public Type getType() { return TYPE; }
// Subclasses declare their own TYPE; this one stands only for the abstract base.
public static final Type TYPE = Sys.loadType(BAbstractBypassklappe.class);

////////////////////////////////////////////////////////////////
// Action Handlers
///////////////////////////////////////////////////////////////

public void doHandwert(BDouble value) {}
// Empty here so the proxy accepts the actions without effect; the real component overrides both
// handlers.
public void doMesswert() {}

}
