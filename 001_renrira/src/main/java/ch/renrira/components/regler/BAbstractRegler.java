package ch.renrira.components.regler;

import ch.renrira.components.BAbstractComponent;

import com.tridium.kitControl.BLoopPoint;
import com.tridium.kitControl.enums.BDisableAction;
import com.tridium.kitControl.enums.BLoopAction;

import javax.baja.alarm.ext.BAlarmState;
import javax.baja.nre.annotations.Facet;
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
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Slot;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.units.BUnit;

/**
 * Base type for a controller component. It holds the slots shared by the running controller and
 * its proxy; the action bodies are empty here and are filled in by subclasses.
 */
@NiagaraType

@NiagaraProperties(
{
	// Overrides the inherited facets with percent as the default output unit. Because it is an
	// override, no getter or setter is generated below.
	@NiagaraProperty(
		name = "facets",
		type = "BFacets",
		defaultValue = "BFacets.make(BFacets.UNITS, BUnit.getUnit(\"percent\"))",
		override = true
	),
	@NiagaraProperty(
		name = "inputFacets",
		type = "BFacets",
		defaultValue = "BFacets.make(BFacets.UNITS, BUnit.getUnit(\"celsius\"))"
	),
	@NiagaraProperty(
		name = "out",
		type = "BStatusNumeric",
		defaultValue = "new BStatusNumeric()",
		facets = @Facet("BFacets.makeNumeric()"), 
		flags = 9
	),
	@NiagaraProperty(
			name = "alarmState",
			type = "BAlarmState",
			defaultValue = "BAlarmState.normal",
			flags = 9,
			override = true
	),
	@NiagaraProperty(
		name = "handOverride",
		type = "BStatusBoolean",
		defaultValue = "new BStatusBoolean(false)",
		flags = 8
	),
	@NiagaraProperty(
		name = "handValue",
		type = "BStatusNumeric",
		defaultValue = "new BStatusNumeric()",
		facets = @Facet("BFacets.make(BFacets.UNITS, BUnit.getUnit(\"celsius\"))"),
		flags = 8
	),
	@NiagaraProperty(
		name = "loopEnable",
		type = "BStatusBoolean",
		defaultValue = "new BStatusBoolean(true)",
		flags = 8
	),
	@NiagaraProperty(
		name = "loopAction",
		type = "BLoopAction",
		defaultValue = "BLoopAction.DEFAULT",
		flags = 8
	),
	@NiagaraProperty(
		name = "controlledVariable",
		type = "BStatusNumeric",
		defaultValue = "new BStatusNumeric()",
		flags = 8, facets = @Facet("BFacets.makeNumeric()")
	),
	@NiagaraProperty(
		name = "setpoint",
		type = "BStatusNumeric",
		defaultValue = "new BStatusNumeric()",
		flags = 8, facets = @Facet("BFacets.makeNumeric()")
	),
	@NiagaraProperty(
		name = "proportionalConstantIntern",
		type = "double",
		defaultValue = "BLoopPoint.proportionalConstant.getDefaultValue()",
		flags = 8
	),
	@NiagaraProperty(
		name = "proportionalConstantExtern",
		type = "double",
		defaultValue = "BLoopPoint.proportionalConstant.getDefaultValue()",
		flags = 8
	),
	@NiagaraProperty(
		name = "integralConstantIntern",
		type = "double",
		defaultValue = "BLoopPoint.integralConstant.getDefaultValue()",
		flags = 8
	),

	@NiagaraProperty(
		name = "integralConstantExtern",
		type = "double",
		defaultValue = "BLoopPoint.integralConstant.getDefaultValue()",
		flags = 8
	),
	@NiagaraProperty(
		name = "derivativeConstantIntern",
		type = "double",
		defaultValue = "BLoopPoint.derivativeConstant.getDefaultValue()",
		flags = 8
	),
	@NiagaraProperty(
		name = "derivativeConstantExtern",
		type = "double",
		defaultValue = "BLoopPoint.derivativeConstant.getDefaultValue()",
		flags = 8
	),
	@NiagaraProperty(
		name = "executeTime",
		type = "BRelTime",
		defaultValue = "BRelTime.DEFAULT",
		flags = 8
	),
	@NiagaraProperty(
		name = "disableAction",
		type = "BDisableAction",
		defaultValue = "BDisableAction.zero"
	),
	@NiagaraProperty(
		name = "parameterOverride",
		type = "BStatusBoolean",
		defaultValue = "new BStatusBoolean(false)"
	),
	@NiagaraProperty
	(
		name = "minimumOutput",
		type = "double",
		defaultValue = "BLoopPoint.minimumOutput.getDefaultValue()"
	),
	@NiagaraProperty
	(
		name = "maximumOutput",
		type = "double",
		defaultValue = "BLoopPoint.maximumOutput.getDefaultValue()"
	),
	@NiagaraProperty
	(
		name = "rampTime",
		type = "BRelTime",
		defaultValue = "BLoopPoint.rampTime.getDefaultValue()"
	)
}
)
@NiagaraActions
({
	// The parameterless actions only flip a mode flag in subclasses. "handwert" carries the value
	// that is to be forced.
	@NiagaraAction(name = "handwert", parameterType = "BDouble", defaultValue = "BDouble.make(0.0)"),
	@NiagaraAction(name = "messwert"),
	@NiagaraAction(name = "parameterExtern"),
	@NiagaraAction(name = "parameterIntern")
})
public class BAbstractRegler extends BAbstractComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "facets"

  /**
   * Slot for the {@code facets} property.
   * @see #getFacets
   * @see #setFacets
   */
  public static final Property facets = newProperty(0, BFacets.make("units", BUnit.getUnit("percent")), null);

  //endregion Property "facets"

  //region Property "inputFacets"

  /**
   * Slot for the {@code inputFacets} property.
   * @see #getInputFacets
   * @see #setInputFacets
   */
  public static final Property inputFacets = newProperty(0, BFacets.make("units", BUnit.getUnit("celsius")), null);

  /**
   * Get the {@code inputFacets} property.
   * @see #inputFacets
   */
  public BFacets getInputFacets() { return (BFacets)get(inputFacets); }

  /**
   * Set the {@code inputFacets} property.
   * @see #inputFacets
   */
  public void setInputFacets(BFacets v) { set(inputFacets, v, null); }

  //endregion Property "inputFacets"

  //region Property "out"

  /**
   * Slot for the {@code out} property.
   * @see #getOut
   * @see #setOut
   */
  public static final Property out = newProperty(9, new BStatusNumeric(), BFacets.makeNumeric());

  /**
   * Get the {@code out} property.
   * @see #out
   */
  public BStatusNumeric getOut() { return (BStatusNumeric)get(out); }

  /**
   * Set the {@code out} property.
   * @see #out
   */
  public void setOut(BStatusNumeric v) { set(out, v, null); }

  //endregion Property "out"

  //region Property "alarmState"

  /**
   * Slot for the {@code alarmState} property.
   * @see #getAlarmState
   * @see #setAlarmState
   */
  public static final Property alarmState = newProperty(9, BAlarmState.normal, null);

  //endregion Property "alarmState"

  //region Property "handOverride"

  /**
   * Slot for the {@code handOverride} property.
   * @see #getHandOverride
   * @see #setHandOverride
   */
  public static final Property handOverride = newProperty(8, new BStatusBoolean(false), null);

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

  //endregion Property "handOverride"

  //region Property "handValue"

  /**
   * Slot for the {@code handValue} property.
   * @see #getHandValue
   * @see #setHandValue
   */
  public static final Property handValue = newProperty(8, new BStatusNumeric(), BFacets.make("units", BUnit.getUnit("celsius")));

  /**
   * Get the {@code handValue} property.
   * @see #handValue
   */
  public BStatusNumeric getHandValue() { return (BStatusNumeric)get(handValue); }

  /**
   * Set the {@code handValue} property.
   * @see #handValue
   */
  public void setHandValue(BStatusNumeric v) { set(handValue, v, null); }

  //endregion Property "handValue"

  //region Property "loopEnable"

  /**
   * Slot for the {@code loopEnable} property.
   * @see #getLoopEnable
   * @see #setLoopEnable
   */
  public static final Property loopEnable = newProperty(8, new BStatusBoolean(true), null);

  /**
   * Get the {@code loopEnable} property.
   * @see #loopEnable
   */
  public BStatusBoolean getLoopEnable() { return (BStatusBoolean)get(loopEnable); }

  /**
   * Set the {@code loopEnable} property.
   * @see #loopEnable
   */
  public void setLoopEnable(BStatusBoolean v) { set(loopEnable, v, null); }

  //endregion Property "loopEnable"

  //region Property "loopAction"

  /**
   * Slot for the {@code loopAction} property.
   * @see #getLoopAction
   * @see #setLoopAction
   */
  public static final Property loopAction = newProperty(8, BLoopAction.DEFAULT, null);

  /**
   * Get the {@code loopAction} property.
   * @see #loopAction
   */
  public BLoopAction getLoopAction() { return (BLoopAction)get(loopAction); }

  /**
   * Set the {@code loopAction} property.
   * @see #loopAction
   */
  public void setLoopAction(BLoopAction v) { set(loopAction, v, null); }

  //endregion Property "loopAction"

  //region Property "controlledVariable"

  /**
   * Slot for the {@code controlledVariable} property.
   * @see #getControlledVariable
   * @see #setControlledVariable
   */
  public static final Property controlledVariable = newProperty(8, new BStatusNumeric(), BFacets.makeNumeric());

  /**
   * Get the {@code controlledVariable} property.
   * @see #controlledVariable
   */
  public BStatusNumeric getControlledVariable() { return (BStatusNumeric)get(controlledVariable); }

  /**
   * Set the {@code controlledVariable} property.
   * @see #controlledVariable
   */
  public void setControlledVariable(BStatusNumeric v) { set(controlledVariable, v, null); }

  //endregion Property "controlledVariable"

  //region Property "setpoint"

  /**
   * Slot for the {@code setpoint} property.
   * @see #getSetpoint
   * @see #setSetpoint
   */
  public static final Property setpoint = newProperty(8, new BStatusNumeric(), BFacets.makeNumeric());

  /**
   * Get the {@code setpoint} property.
   * @see #setpoint
   */
  public BStatusNumeric getSetpoint() { return (BStatusNumeric)get(setpoint); }

  /**
   * Set the {@code setpoint} property.
   * @see #setpoint
   */
  public void setSetpoint(BStatusNumeric v) { set(setpoint, v, null); }

  //endregion Property "setpoint"

  //region Property "proportionalConstantIntern"

  /**
   * Slot for the {@code proportionalConstantIntern} property.
   * @see #getProportionalConstantIntern
   * @see #setProportionalConstantIntern
   */
  public static final Property proportionalConstantIntern = newProperty(8, BLoopPoint.proportionalConstant.getDefaultValue(), null);

  /**
   * Get the {@code proportionalConstantIntern} property.
   * @see #proportionalConstantIntern
   */
  public double getProportionalConstantIntern() { return getDouble(proportionalConstantIntern); }

  /**
   * Set the {@code proportionalConstantIntern} property.
   * @see #proportionalConstantIntern
   */
  public void setProportionalConstantIntern(double v) { setDouble(proportionalConstantIntern, v, null); }

  //endregion Property "proportionalConstantIntern"

  //region Property "proportionalConstantExtern"

  /**
   * Slot for the {@code proportionalConstantExtern} property.
   * @see #getProportionalConstantExtern
   * @see #setProportionalConstantExtern
   */
  public static final Property proportionalConstantExtern = newProperty(8, BLoopPoint.proportionalConstant.getDefaultValue(), null);

  /**
   * Get the {@code proportionalConstantExtern} property.
   * @see #proportionalConstantExtern
   */
  public double getProportionalConstantExtern() { return getDouble(proportionalConstantExtern); }

  /**
   * Set the {@code proportionalConstantExtern} property.
   * @see #proportionalConstantExtern
   */
  public void setProportionalConstantExtern(double v) { setDouble(proportionalConstantExtern, v, null); }

  //endregion Property "proportionalConstantExtern"

  //region Property "integralConstantIntern"

  /**
   * Slot for the {@code integralConstantIntern} property.
   * @see #getIntegralConstantIntern
   * @see #setIntegralConstantIntern
   */
  public static final Property integralConstantIntern = newProperty(8, BLoopPoint.integralConstant.getDefaultValue(), null);

  /**
   * Get the {@code integralConstantIntern} property.
   * @see #integralConstantIntern
   */
  public double getIntegralConstantIntern() { return getDouble(integralConstantIntern); }

  /**
   * Set the {@code integralConstantIntern} property.
   * @see #integralConstantIntern
   */
  public void setIntegralConstantIntern(double v) { setDouble(integralConstantIntern, v, null); }

  //endregion Property "integralConstantIntern"

  //region Property "integralConstantExtern"

  /**
   * Slot for the {@code integralConstantExtern} property.
   * @see #getIntegralConstantExtern
   * @see #setIntegralConstantExtern
   */
  public static final Property integralConstantExtern = newProperty(8, BLoopPoint.integralConstant.getDefaultValue(), null);

  /**
   * Get the {@code integralConstantExtern} property.
   * @see #integralConstantExtern
   */
  public double getIntegralConstantExtern() { return getDouble(integralConstantExtern); }

  /**
   * Set the {@code integralConstantExtern} property.
   * @see #integralConstantExtern
   */
  public void setIntegralConstantExtern(double v) { setDouble(integralConstantExtern, v, null); }

  //endregion Property "integralConstantExtern"

  //region Property "derivativeConstantIntern"

  /**
   * Slot for the {@code derivativeConstantIntern} property.
   * @see #getDerivativeConstantIntern
   * @see #setDerivativeConstantIntern
   */
  public static final Property derivativeConstantIntern = newProperty(8, BLoopPoint.derivativeConstant.getDefaultValue(), null);

  /**
   * Get the {@code derivativeConstantIntern} property.
   * @see #derivativeConstantIntern
   */
  public double getDerivativeConstantIntern() { return getDouble(derivativeConstantIntern); }

  /**
   * Set the {@code derivativeConstantIntern} property.
   * @see #derivativeConstantIntern
   */
  public void setDerivativeConstantIntern(double v) { setDouble(derivativeConstantIntern, v, null); }

  //endregion Property "derivativeConstantIntern"

  //region Property "derivativeConstantExtern"

  /**
   * Slot for the {@code derivativeConstantExtern} property.
   * @see #getDerivativeConstantExtern
   * @see #setDerivativeConstantExtern
   */
  public static final Property derivativeConstantExtern = newProperty(8, BLoopPoint.derivativeConstant.getDefaultValue(), null);

  /**
   * Get the {@code derivativeConstantExtern} property.
   * @see #derivativeConstantExtern
   */
  public double getDerivativeConstantExtern() { return getDouble(derivativeConstantExtern); }

  /**
   * Set the {@code derivativeConstantExtern} property.
   * @see #derivativeConstantExtern
   */
  public void setDerivativeConstantExtern(double v) { setDouble(derivativeConstantExtern, v, null); }

  //endregion Property "derivativeConstantExtern"

  //region Property "executeTime"

  /**
   * Slot for the {@code executeTime} property.
   * @see #getExecuteTime
   * @see #setExecuteTime
   */
  public static final Property executeTime = newProperty(8, BRelTime.DEFAULT, null);

  /**
   * Get the {@code executeTime} property.
   * @see #executeTime
   */
  public BRelTime getExecuteTime() { return (BRelTime)get(executeTime); }

  /**
   * Set the {@code executeTime} property.
   * @see #executeTime
   */
  public void setExecuteTime(BRelTime v) { set(executeTime, v, null); }

  //endregion Property "executeTime"

  //region Property "disableAction"

  /**
   * Slot for the {@code disableAction} property.
   * @see #getDisableAction
   * @see #setDisableAction
   */
  public static final Property disableAction = newProperty(0, BDisableAction.zero, null);

  /**
   * Get the {@code disableAction} property.
   * @see #disableAction
   */
  public BDisableAction getDisableAction() { return (BDisableAction)get(disableAction); }

  /**
   * Set the {@code disableAction} property.
   * @see #disableAction
   */
  public void setDisableAction(BDisableAction v) { set(disableAction, v, null); }

  //endregion Property "disableAction"

  //region Property "parameterOverride"

  /**
   * Slot for the {@code parameterOverride} property.
   * @see #getParameterOverride
   * @see #setParameterOverride
   */
  public static final Property parameterOverride = newProperty(0, new BStatusBoolean(false), null);

  /**
   * Get the {@code parameterOverride} property.
   * @see #parameterOverride
   */
  public BStatusBoolean getParameterOverride() { return (BStatusBoolean)get(parameterOverride); }

  /**
   * Set the {@code parameterOverride} property.
   * @see #parameterOverride
   */
  public void setParameterOverride(BStatusBoolean v) { set(parameterOverride, v, null); }

  //endregion Property "parameterOverride"

  //region Property "minimumOutput"

  /**
   * Slot for the {@code minimumOutput} property.
   * @see #getMinimumOutput
   * @see #setMinimumOutput
   */
  public static final Property minimumOutput = newProperty(0, BLoopPoint.minimumOutput.getDefaultValue(), null);

  /**
   * Get the {@code minimumOutput} property.
   * @see #minimumOutput
   */
  public double getMinimumOutput() { return getDouble(minimumOutput); }

  /**
   * Set the {@code minimumOutput} property.
   * @see #minimumOutput
   */
  public void setMinimumOutput(double v) { setDouble(minimumOutput, v, null); }

  //endregion Property "minimumOutput"

  //region Property "maximumOutput"

  /**
   * Slot for the {@code maximumOutput} property.
   * @see #getMaximumOutput
   * @see #setMaximumOutput
   */
  public static final Property maximumOutput = newProperty(0, BLoopPoint.maximumOutput.getDefaultValue(), null);

  /**
   * Get the {@code maximumOutput} property.
   * @see #maximumOutput
   */
  public double getMaximumOutput() { return getDouble(maximumOutput); }

  /**
   * Set the {@code maximumOutput} property.
   * @see #maximumOutput
   */
  public void setMaximumOutput(double v) { setDouble(maximumOutput, v, null); }

  //endregion Property "maximumOutput"

  //region Property "rampTime"

  /**
   * Slot for the {@code rampTime} property.
   * @see #getRampTime
   * @see #setRampTime
   */
  public static final Property rampTime = newProperty(0, BLoopPoint.rampTime.getDefaultValue(), null);

  /**
   * Get the {@code rampTime} property.
   * @see #rampTime
   */
  public BRelTime getRampTime() { return (BRelTime)get(rampTime); }

  /**
   * Set the {@code rampTime} property.
   * @see #rampTime
   */
  public void setRampTime(BRelTime v) { set(rampTime, v, null); }

  //endregion Property "rampTime"

  //region Action "handwert"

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

  //endregion Action "handwert"

  //region Action "messwert"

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

  //endregion Action "messwert"

  //region Action "parameterExtern"

  /**
   * Slot for the {@code parameterExtern} action.
   * @see #parameterExtern()
   */
  public static final Action parameterExtern = newAction(0, null);

  /**
   * Invoke the {@code parameterExtern} action.
   * @see #parameterExtern
   */
  public void parameterExtern() { invoke(parameterExtern, null, null); }

  //endregion Action "parameterExtern"

  //region Action "parameterIntern"

  /**
   * Slot for the {@code parameterIntern} action.
   * @see #parameterIntern()
   */
  public static final Action parameterIntern = newAction(0, null);

  /**
   * Invoke the {@code parameterIntern} action.
   * @see #parameterIntern
   */
  public void parameterIntern() { invoke(parameterIntern, null, null); }

  //endregion Action "parameterIntern"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractRegler.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
  //################################################################################################
  // Init
  //################################################################################################

  @Override
  public BFacets getSlotFacets(Slot slot)
  {
    // The controlled variable and the setpoint are measured in input units, for example celsius,
    // not in output units such as percent. Both therefore take their facets from inputFacets, so
    // the display follows whatever unit is configured there.
    if ((slot.equals(controlledVariable)) || (slot.equals(setpoint)))
    {
      return getInputFacets();
    }
    else
    {
      // Every other slot, including out, keeps the facets it declares itself or the facets of the
      // parent class.
      return super.getSlotFacets(slot);
    }
  }
  
  //################################################################################################
  // State
  //################################################################################################

  public double getDerivativeConstant()
  {
	  // parameterOverride decides which set of constants is active: true selects the Extern values
	  // and false selects the Intern values. The three getters below follow the same rule, so one
	  // flag always switches all three constants together.
	  if (getParameterOverride().getValue())
      {
    	  return getDerivativeConstantExtern();
      }
	  else
      {
		  return getDerivativeConstantIntern();
      }
  }

  // Same choice between Extern and Intern as getDerivativeConstant, keyed on parameterOverride.
  public double getIntegralConstant()
  {
	  if (getParameterOverride().getValue())
      {
	 	  return getIntegralConstantExtern();
      }
	  else
      {
		  return getIntegralConstantIntern();
      }
  }

  // Same choice between Extern and Intern as getDerivativeConstant, keyed on parameterOverride.
  public double getProportionalConstant()
  {
	  if (getParameterOverride().getValue())
      {
	 	  return getProportionalConstantExtern();
      }
	  else
	  {
		  return getProportionalConstantIntern();
      }
  }

  //################################################################################################
  // Actions
  //################################################################################################

  /**
   * Abgeleitete Klassen überschreiben.
   *
   * @param value
   */
  public void doHandwert(BDouble value)
  {
      
  }

  // Empty here. In subclasses it drops hand mode so the loop output takes over again.
  public void doMesswert()
  {
      
  }

  // Empty here. In subclasses it switches to the Extern constants.
  public void doParameterExtern()
  {
      
  }

  // Empty here. In subclasses it switches to the Intern constants.
  public void doParameterIntern()
  {
      
  }
}
