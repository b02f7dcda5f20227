package ch.renrira.components.ventil;

import ch.renrira.components.BAbstractNumericComponent;
import ch.renrira.components.enums.BVentilTypeEnum;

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
 * Niagara slot declarations for every valve. The BAJA AUTO GENERATED block below is produced from
 * these annotations, so slot changes belong here and the block is regenerated to match.
 */
@NiagaraProperties({

    // Overrides the inherited facets so values show as percent with no decimals, e.g. 42.0
    // displays as 42 %.
    @NiagaraProperty(
        name = "facets",
        type = "BFacets",
        defaultValue = "BFacets.make(BFacets.UNITS, BUnit.getUnit(\"percent\"), BFacets.PRECISION, BInteger.make(0))",
        override = true
    ),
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
    ),
    @NiagaraProperty(
        name = "ventilTyp",
        type = "BVentilTypeEnum",
        defaultValue = "BVentilTypeEnum.DEFAULT",
        flags = 8
    )
})
@NiagaraType
@NiagaraActions({

    // handwert carries the manual value with a default of 0.0. messwert takes no argument and only
    // clears the manual override in subclasses. Both callbacks do nothing here, so each concrete
    // valve decides what they mean.
    @NiagaraAction(
        name = "handwert",
        parameterType = "BDouble",
        defaultValue = "BDouble.make(0.0)"
    ),
    @NiagaraAction(
        name = "messwert"
    )
})
public abstract class BAbstractVentil
    extends BAbstractNumericComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Property "facets"
////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code facets} property.
   */
  public static final Property facets = newProperty(0, BFacets.make(BFacets.UNITS, BUnit.getUnit("percent"), BFacets.PRECISION, BInteger.make(0)), null);

////////////////////////////////////////////////////////////////
// Property "inAuto"
////////////////////////////////////////////////////////////////
    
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
    
    
////////////////////////////////////////////////////////////////
// Property "inHand"
////////////////////////////////////////////////////////////////
    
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
// Property "ventilTyp"
////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the {@code ventilTyp} property.
   * @see #getVentilTyp
   * @see #setVentilTyp
   */
  public static final Property ventilTyp = newProperty(8, BVentilTypeEnum.DEFAULT, null);
  

    
  /**
   * Get the {@code ventilTyp} property.
   * @see #ventilTyp
   */
  public BVentilTypeEnum getVentilTyp() { return (BVentilTypeEnum)get(ventilTyp); }
    
  /**
   * Set the {@code ventilTyp} property.
   * @see #ventilTyp
   */
  public void setVentilTyp(BVentilTypeEnum v) { set(ventilTyp, v, null); }
    
    
////////////////////////////////////////////////////////////////
// Action "handwert"
////////////////////////////////////////////////////////////////
    
  /**
   * Slot for the {@code handwert} action.
   * @see #handwert(BDouble parameter)
   */
  public static final Action handwert = newAction(0, BDouble.make( 0.0 ), null);
    
  /**
   * Invoke the {@code handwert} action.
   * @see #handwert
   */
  public void handwert(BDouble parameter) { invoke(handwert, parameter, null); }

  /**
   * Callback for {@link #handwert}.
   * Manual-Wert fuer Ventil
   */
  public void doHandwert(BDouble value) { }
    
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

  /**
   * Callback for {@link #messwert}.
   * Fuer Ventile, Handwert Override aufheben
   */
  public void doMesswert() { }
    
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  // Every subclass must declare its own TYPE through Sys.loadType, otherwise getType would report
  // this abstract type.
  public static final Type TYPE = Sys.loadType(BAbstractVentil.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
