package ch.renrira.components.numericpoint;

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
 * <p>
 * BAbstractNumericPoint ist eine abstrakte Klasse für numerische Punkte. Das
 * Control von HAND/Messwert wird über Attribute verarbeitet.
 * </p>
 *
 */

@NiagaraType

@NiagaraProperties(
  {
    @NiagaraProperty(
      name = "inAuto",
      type = "BStatusNumeric",
      defaultValue = "new BStatusNumeric()",
      flags = 8
    ),
    @NiagaraProperty(
      name = "inHand",
      type = "BStatusNumeric",
      defaultValue = "new BStatusNumeric()",
      flags = 8
    ),
    @NiagaraProperty(
      name = "handOverride",
      type = "BStatusBoolean",
      defaultValue = "new BStatusBoolean()",
      flags = 8
    )
  }
)

@NiagaraActions(
  {
    @NiagaraAction(
      name = "handwert",
      parameterType = "BDouble",
      defaultValue = "BDouble.make(0.0)"
    ),
    @NiagaraAction(
      name = "messwert"
    )
  }
)

public abstract class BAbstractNumericPoint
  extends BAbstractNumericComponent
{
  /*-
   inAuto property
   type: BStatusNumeric
  -*/

  public BStatusNumeric getInAuto() { return (BStatusNumeric) get ( inAuto ); }

  public void setInAuto ( BStatusNumeric v ) { set ( inAuto, v, null ); }

  // Flag value 8 is used on all three inputs; the subclass reacts to their changes through
  // changed().
  public static final Property inAuto = newProperty ( 8, new BStatusNumeric(), null );

  /*-
   inHand property
   type: BStatusNumeric
  -*/

  public BStatusNumeric getInHand() { return (BStatusNumeric) get ( inHand ); }

  public void setInHand ( BStatusNumeric v ) { set ( inHand, v, null ); }

  public static final Property inHand = newProperty ( 8, new BStatusNumeric(), null );

  /*-
   handOverride property
   type: BStatusBoolean
  -*/

  public BStatusBoolean getHandOverride() { return (BStatusBoolean) get ( handOverride ); }

  public void setHandOverride ( BStatusBoolean v ) { set ( handOverride, v, null ); }

  // The hand override decides whether the hand value or the automatic value is used as the input.
  public static final Property handOverride = newProperty ( 8, new BStatusBoolean (), null );

  /*-
   handwert action
   parameterType: BDouble
   defaultValue: BDouble.make(0.0)
  -*/

  public void handwert( BDouble parameter) { invoke(handwert, parameter, null); }

  // The action parameter defaults to 0.0 when invoked without an explicit value.
  public static final Action handwert = newAction(0, BDouble.make(0.0), null);

  /*-
   messwert action
  -*/

  public void messwert() { invoke(messwert, null, null); }

  // Messwert takes no parameter; it only switches back to the measured value in subclasses.
  public static final Action messwert = newAction(0, null);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public Type getType() { return TYPE; }

  // The doHandwert and doMesswert bodies here do nothing; subclasses supply the behaviour behind
  // the two actions.
  public static final Type TYPE = Sys.loadType ( BAbstractNumericPoint.class );

  /**
   * doHandwert wird aufgerufen wenn die Handwert Aktion aufgerufen wird
   * Parameters:
   *   value: BDouble - value
   */

  public void doHandwert( BDouble value ) {}

  /**
   * doMesswert wird aufgerufen wenn die Messwert Aktion aufgerufen wird
   */

  public void doMesswert() {}
}
