package ch.renrira.components.bypassklappe;

import ch.renrira.components.points.BNumericPointExtended;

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

/**
 * The actual implementation of the Bypassklappe component type. It extends the abstract base type BAbstractBypassklappe
 * and implements the helper logic as a NumericPointExtended component.
 * Only for engine-side use. 
 */
@NiagaraProperty(name = "point", type = "BNumericPointExtended", defaultValue = "new BNumericPointExtended()")
      
        @NiagaraType

public class BBypassklappe
  extends BAbstractBypassklappe
{


////////////////////////////////////////////////////////////////
// Property "point"
///////////////////////////////////////////////////////////////

/**
 * The real component has a NumericPointExtended property.
 * It functiones as the helper component for storing the values (via the embedded transient history points), 
 * for implementing dials, alarms and writing the tunings in the authorization context.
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

////////////////////////////////////////////////////////////////
//// Type
/////////////////////////////////////////////////////////////////
//
@Override
public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BBypassklappe.class);


////////////////////////////////////////////////////////////////
//// Logic
/////////////////////////////////////////////////////////////////

@Override
public void changed(Property prop, Context context)
{
  // Ignore changes until running; initState pushes the starting value.
  if (!isRunning()) return;
  
  // Only the input and mode slots drive the output value.
  if (prop==inAuto || prop==inHand || prop==handOverride) {
    updateState(null);
  } else {
    super.changed(prop, context);
  } 
}

/**
 * Unlike the boolean point this checks BFacets.DEFAULT, not NULL, before applying percent with
 * zero decimals.
 */
@Override
protected void initState()
{
	super.initState();
	
	if (getFacets().equals(BFacets.DEFAULT)) {
	  // Percent unit with zero decimal places, so for example 37.6 is shown as 38 %.
	  BFacets f = BFacets.makeNumeric(BUnit.make("percent","%",BDimension.DEFAULT),0);
	  setFacets(f);
	}
	// Initial push of the selected input after startup.
	updateState(null);
}

@Override
public void updateState(Object event)
{	
  // Only the numeric value is copied; the status of the selected input is not passed on.
  getPoint().getIn10().setValue(getIn());
}

private double getIn()
{
	// Hand mode selects inHand, otherwise the auto feedback.
	if (getHandOverride().getBoolean()) return getInHand().getValue();
	else return getInAuto().getValue();
}

/**
 * Sets the hand input to the received handwert with status ok.
 * Also switches to hand mode.
 */
@Override
public void doHandwert(BDouble value)
{
  // The value is written before the status and before the mode switch; the last step raises
  // handOverride, whose change event then copies the new hand value.
  getInHand().setValueValue(value);
  // Status is forced to ok so a hand value is usable even if inHand had a fault status before.
  getInHand().setStatus(BStatus.ok);
  getHandOverride().setValue(true);
}

/**
 * Leaves hand mode so the auto input is used again.
 */
@Override
public void doMesswert()
{
  // The hand value is kept, so a later override without handwert reuses it.
  getHandOverride().setValue(false);
}
}
