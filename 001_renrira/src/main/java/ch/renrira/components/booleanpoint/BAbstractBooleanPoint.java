package ch.renrira.components.booleanpoint;

import ch.renrira.components.BAbstractBooleanComponent;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This abstract type is intended for being sublassed by the proxy and real components.
 * The proxy component does not resolve the helper components, to allow a faster
 * batch processing and linking for many instances. In order to provide a similar
 * higher-level API than such seen in real Niagara components, this type and the point types
 * provide accessory methods.
 */

@NiagaraProperties({
  // Flags value 8 is kept identical on the annotation and on the generated slot below; changing
  // one without the other makes the declared and the real slot flags differ.
  @NiagaraProperty(name = "inAuto", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 8),
  @NiagaraProperty(name = "inHand", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 8),
  @NiagaraProperty(name = "handOverride", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 8)
})
@NiagaraActions({
  // These three actions take no argument and only take effect in subclasses that override the
  // matching do methods.
  @NiagaraAction(name = "ein"),
  @NiagaraAction(name = "aus"),
  @NiagaraAction(name = "auto")
})
      
        @NiagaraType

public abstract class BAbstractBooleanPoint
  extends BAbstractBooleanComponent
{
  
///////////////////////////////////////////////////////////////
// Property "inAuto"
///////////////////////////////////////////////////////////////

/**
 * Slot for the {@code inAuto} property.
 * @see #getInAuto
 * @see #setInAuto
 */
public static final Property inAuto = newProperty(8, new BStatusBoolean(), null);

/**
 * Get the {@code inAuto} property.
 * @see #inAuto
 */
public BStatusBoolean getInAuto() { return (BStatusBoolean)get(inAuto); }

/**
 * Set the {@code inAuto} property.
 * @see #inAuto
 */
public void setInAuto(BStatusBoolean v) { set(inAuto, v, null); }

////////////////////////////////////////////////////////////////
// Property "inHand"
///////////////////////////////////////////////////////////////

/**
 * Slot for the {@code inHand} property.
 * @see #getInHand
 * @see #setInHand
 */
public static final Property inHand = newProperty(8, new BStatusBoolean(), null);

/**
 * Get the {@code inHand} property.
 * @see #inHand
 */
public BStatusBoolean getInHand() { return (BStatusBoolean)get(inHand); }

/**
 * Set the {@code inHand} property.
 * @see #inHand
 */
public void setInHand(BStatusBoolean v) { set(inHand, v, null); }

////////////////////////////////////////////////////////////////
// Property "handOverride"
///////////////////////////////////////////////////////////////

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
// Action "ein"
///////////////////////////////////////////////////////////////

/**
 * Slot for the {@code ein} action.
 * @see #ein()
 */
public static final Action ein = newAction(0, null);

/**
 * Invoke the {@code ein} action.
 * @see #ein
 */
public void ein() { invoke(ein, null, null); }

////////////////////////////////////////////////////////////////
// Action "aus"
///////////////////////////////////////////////////////////////

/**
 * Slot for the {@code aus} action.
 * @see #aus()
 */
public static final Action aus = newAction(0, null);

/**
 * Invoke the {@code aus} action.
 * @see #aus
 */
public void aus() { invoke(aus, null, null); }

////////////////////////////////////////////////////////////////
// Action "auto"
///////////////////////////////////////////////////////////////

/**
 * Slot for the {@code auto} action.
 * @see #auto()
 */
public static final Action auto = newAction(0, null);

/**
 * Invoke the {@code auto} action.
 * @see #auto
 */
public void auto() { invoke(auto, null, null); }

//////////////////////////////////////////////////////////////////////
////////////////////////////////////////////////////////////////
// Type
///////////////////////////////////////////////////////////////

@Override
public Type getType() { return TYPE; }
// The type is loaded from this class, so subclasses must declare their own TYPE and getType or
// they would report this abstract type.
public static final Type TYPE = Sys.loadType(BAbstractBooleanPoint.class);

////////////////////////////////////////////////////////////////
// Action Handlers
///////////////////////////////////////////////////////////////

public void doEin() {}
// Empty handlers here make the proxy accept ein, aus and auto without changing any slot; only the
// real point overrides them.
public void doAus() {}
// Overriding doAuto alone without doEin and doAus would leave hand mode reachable but not the hand
// value, so keep the three in step.
public void doAuto() {}

}
