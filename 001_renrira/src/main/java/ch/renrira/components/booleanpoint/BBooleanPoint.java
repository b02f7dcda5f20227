package ch.renrira.components.booleanpoint;

import ch.renrira.components.points.BBooleanPointExtended;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The actual implementation of the BooleanPoint component type. It extends the abstract base type BAbstractBooleanPoint
 * and implements the helper logic as a BooleanPointExtended component.
 * Only for engine-side use. 
 */
@NiagaraProperty(name = "point", type = "BBooleanPointExtended", defaultValue = "new BBooleanPointExtended()")
      
        @NiagaraType

public class BBooleanPoint
  extends BAbstractBooleanPoint
{


////////////////////////////////////////////////////////////////
// Property "point"
////////////////////////////////////////////////////////////////

/**
 * The real component has a BooleanPointExtended property.
 * It functiones as the helper component for storing the values (via the embedded transient history points), 
 * for implementing dials, alarms and writing the tunings in the authorization context.
 */
public static final Property point = newProperty(0, new BBooleanPointExtended(), null);

/**
 * Get the {@code point} property.
 * @see #point
 */
public BBooleanPointExtended getPoint() { return (BBooleanPointExtended)get(point); }

/**
 * Set the {@code point} property.
 * @see #point
 */
public void setPoint(BBooleanPointExtended v) { set(point, v, null); }

////////////////////////////////////////////////////////////////
//// Type
/////////////////////////////////////////////////////////////////
//
@Override
public Type getType() { return TYPE; }
/**
 * Each concrete type registers itself separately from the abstract base.
 */
public static final Type TYPE = Sys.loadType(BBooleanPoint.class);


////////////////////////////////////////////////////////////////
//// Logic
/////////////////////////////////////////////////////////////////

@Override
public void changed(Property prop, Context context)
{
	// Changes made before the component runs are ignored; initState calls updateState once at
	// start, so no input is lost.
	if (!isRunning()) return;
	
	// Only the three selection inputs recompute the output; every other slot keeps the base class
	// handling.
	if (prop==inAuto || prop==inHand || prop==handOverride)
	{
		updateState(null);
	} else {
		super.changed(prop, context);
	}
}

/**
 * Facets are filled in only when still empty, so facets set by the user survive a restart.
 */
@Override
protected void initState()
{
	super.initState();
	
	if (getFacets().equals(BFacets.NULL))
	{
	  BFacets f = BFacets.makeBoolean(lex.lexLabelEin(), lex.lexLabelAus());
	  setFacets(f);
	}
	// Pushes the current input once after start, since changed ignored everything before running.
	updateState(null);
}

/**
 * The event argument is not used; callers pass null.
 */
@Override
public void updateState(Object event)
{	
  getPoint().getIn10().setValue(getIn());
}

private boolean getIn()
{
	// With hand override true the hand input wins; status of either input is not looked at, only
	// its boolean.
	if (getHandOverride().getBoolean()) return getInHand().getBoolean();
	else return getInAuto().getBoolean();
}

/**
 * Switches to hand mode with the hand input set to true.
 */
@Override
public void doEin()
{
  // Override is set before the hand value, so two changed events fire and the second one delivers
  // the final value.
  getHandOverride().setValue(true);
  getInHand().setValue(true);
}

/**
 * Switches to hand mode with the hand input set to false.
 */
@Override
public void doAus()
{
  getHandOverride().setValue(true);
  getInHand().setValue(false);
}

/**
 * Leaves hand mode so the auto input is used again.
 */
@Override
public void doAuto()
{
  // The last hand value stays in inHand and is used again by the next override without ein or aus.
  getHandOverride().setValue(false);
}

}
