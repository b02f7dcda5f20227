/*
 * Chooses between an automatic and a hand-entered numeric value and writes the chosen value into
 * the in10 input of the wrapped extended point. The hand and measured actions set or clear the
 * override flag. Changes to either input or to the flag re-run updateState. On init, facets that
 * were never set get a Celsius default, and an out-of-range alarm gets its limits seeded.
 */
package ch.renrira.components.numericpoint;

import ch.renrira.components.points.BNumericPointExtended;

import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.UnitDatabase;

/**
 * <p>
 * BNumericPoint ist eine Klasse für numerische Punkte. Diese übernimmt das
 * Control von HAND/Messwert.
 * </p>
 *
 */

@NiagaraType

@NiagaraProperty(
  name = "point",
  type = "BNumericPointExtended",
  defaultValue = "new BNumericPointExtended()"
)

@SuppressWarnings("serial")
public class BNumericPoint
  extends BAbstractNumericPoint
{
  /*-
   point property
   type: BNumericPointExtended
  -*/

  public BNumericPointExtended getPoint() { return (BNumericPointExtended)get(point); }

  public void setPoint(BNumericPointExtended v) { set(point, v, null); }

  /**
   * Wrapped extended point; the only thing updateState writes is its in10 value.
   */
  public static final Property point = newProperty(0, new BNumericPointExtended(), null);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType ( BNumericPoint.class );

  @Override
  public void changed ( Property prop, Context cx ) {
    // A change that arrives while the component is not running is dropped and is not forwarded to
    // the superclass either.
    if ( !isRunning ()) { return; }

    // Input and flag changes recompute the output here instead of going to the superclass; all
    // other properties keep the inherited handling.
    if ( ( prop == inAuto ) || ( prop == inHand ) || ( prop == handOverride ))
    {
      updateState ( null );
    }
    else
    {
      super.changed ( prop, cx );
    }
  }

  @Override
  protected void initState()
  {
    super.initState();

    // Only facets still equal to NULL are replaced, so a unit configured later survives restarts;
    // the alarm limits are seeded only in this same first-time branch.
    if (getFacets().equals(BFacets.NULL))
    {
      setFacets( BFacets.makeNumeric(UnitDatabase.getUnit("celsius"), 1));

      BOffnormalAlgorithm alg = getPoint().getAlarmExt().getOffnormalAlgorithm();
      // The limits are set only when the point's offnormal algorithm is an out-of-range one; any
      // other algorithm is left as it is.
      if(alg instanceof BOutOfRangeAlgorithm){
        BOutOfRangeAlgorithm oorAlg = (BOutOfRangeAlgorithm)alg;
        oorAlg.setHighLimit(150D);
        oorAlg.setLowLimit(-50D);
      }
    }

    updateState( null );
  }

  /**
   * updateState wird aufgerufen um den state zu aktualisieren (intern)
   * Parameters:
   *   info: Object - extra info
   */

  @Override
  public void updateState ( Object info )
  {
    getPoint().getIn10().setValue ( getIn ());
  }

  private double getIn() {
    // Example: override true, inHand 21.5 and inAuto 19.0 give 21.5; only the value is taken, and
    // the chosen input's status is not carried over.
    if(getHandOverride().getBoolean()) return getInHand().getValue();
    else return getInAuto().getValue();
  }

  @Override
  public void doHandwert( BDouble value )
  {
    // Value and ok status are written before the override is switched on, so the selection never
    // points at an old hand value.
    getInHand().setValueValue ( value );
    getInHand().setStatus ( BStatus.ok );
    getHandOverride().setValue ( true );
  }

  @Override
  public void doMesswert()
  {
    // With the override cleared, getIn falls back to inAuto; the last hand value stays stored in
    // inHand.
    getHandOverride().setValue ( false );
  }
}
