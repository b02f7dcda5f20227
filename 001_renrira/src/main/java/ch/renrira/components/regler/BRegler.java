package ch.renrira.components.regler;

import ch.renrira.components.points.BLoopPointExtended;
import ch.renrira.components.points.BReglerLoop;

import com.tridium.kitControl.BLoopPoint;
import com.tridium.kitControl.enums.BLoopAction;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BDouble;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraProperties(
{
	@NiagaraProperty
	(
		name = "point",
		type = "BLoopPointExtended",
		defaultValue = "new BLoopPointExtended()"
	),
	@NiagaraProperty
	(
		name = "loop",
		type = "BReglerLoop",
		defaultValue = "new BReglerLoop()"	
	)
}
)
public class BRegler extends BAbstractRegler
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "point"

  /**
   * Slot for the {@code point} property.
   * @see #getPoint
   * @see #setPoint
   */
  public static final Property point = newProperty(0, new BLoopPointExtended(), null);

  /**
   * Get the {@code point} property.
   * @see #point
   */
  public BLoopPointExtended getPoint() { return (BLoopPointExtended)get(point); }

  /**
   * Set the {@code point} property.
   * @see #point
   */
  public void setPoint(BLoopPointExtended v) { set(point, v, null); }

  //endregion Property "point"

  //region Property "loop"

  /**
   * Slot for the {@code loop} property.
   * @see #getLoop
   * @see #setLoop
   */
  public static final Property loop = newProperty(0, new BReglerLoop(), null);

  /**
   * Get the {@code loop} property.
   * @see #loop
   */
  public BReglerLoop getLoop() { return (BReglerLoop)get(loop); }

  /**
   * Set the {@code loop} property.
   * @see #loop
   */
  public void setLoop(BReglerLoop v) { set(loop, v, null); }

  //endregion Property "loop"

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRegler.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/    

  //################################################################################################
  // Init
  //################################################################################################

  @Override
  public void changed(Property prop, Context context)
  {
    // Edits made while the component is not running are neither forwarded to the loop nor passed
    // to the superclass; initState() later copies the current values.
    if (isRunning())
    {
      // A proxy still runs the forwarding below after proxyChanged.
      if (isProxyComponent())
      {
        proxyChanged(prop, context);
      }

      BLoopPoint loop = getLoop();

      // Each property has its own branch. Only properties not handled here reach super.changed, so
      // the forwarded ones skip the superclass handling.
      if (prop == setpoint)
      {
        loop.getSetpoint().setValue(getSetpoint().getValue());
      }
      else if (prop == controlledVariable)
      {
        loop.getControlledVariable().setValue(getControlledVariable().getValue());
      }
      else if (prop == inputFacets)
      {
        updateFacets();
      }
      else if (prop == loopEnable)
      {
        loop.getLoopEnable().setValue(getLoopEnable().getValue());
      }
      else if (prop == loopAction)
      {
        // Converted through the ordinal, so the loop gets the loop action with the same ordinal,
        // made by BLoopAction.make.
        loop.setLoopAction(BLoopAction.make(getLoopAction().getOrdinal()));
      }
      else if ((prop == derivativeConstantExtern) || (prop == derivativeConstantIntern))
      {
        loop.setDerivativeConstant(getDerivativeConstant());
      }
      else if ((prop == proportionalConstantExtern) || (prop == proportionalConstantIntern))
      {
        loop.setProportionalConstant(getProportionalConstant());
      }
      else if ((prop == integralConstantExtern) || (prop == integralConstantIntern))
      {
        loop.setIntegralConstant(getIntegralConstant());
      }
      else if (prop == minimumOutput)
      {
        loop.setMinimumOutput(getMinimumOutput());
      }
      else if (prop == maximumOutput)
      {
        loop.setMaximumOutput(getMaximumOutput());
      }
      else if (prop == disableAction)
      {
        loop.setDisableAction(getDisableAction());
      }
      else if (prop == executeTime)
      {
        loop.setExecuteTime(getExecuteTime());
      }
      else if (prop == rampTime)
      {
        loop.setRampTime(getRampTime());
      }
      else if ((prop == handValue)
              || (prop == handOverride))
      {
        updateState(null);
      }
      else
      {
        super.changed(prop, context);
      }
      
    }    
  }

  @Override
  protected void updateFacets()
  {
	    // Proxies keep their facets as they are and leave the loop untouched.
	    if (this.isProxyComponent())
	    {
	      return;
	    }
	    
	    super.updateFacets();

	    BLoopPoint loop = getLoop();

	    loop.setFacets(getFacets());
	    loop.setInputFacets(getInputFacets());

	    // The hand value gets the input facets, so it shows the same units as setpoint and
	    // controlledVariable.
	    setFacets(handValue, getInputFacets());
  }
  
  @Override
  protected void initState()
  {
    super.initState();

    BLoopPoint loop = getLoop();

    // Pushes every setting to the loop so the loop matches this component before updateState runs.
    loop.setIntegralConstant(getIntegralConstant());
    loop.setProportionalConstant(getProportionalConstant());
    loop.setDerivativeConstant(getDerivativeConstant());
    loop.getSetpoint().setValue(getSetpoint().getValue());
    loop.getControlledVariable().setValue(getControlledVariable().getValue());
    loop.getLoopEnable().setValue(getLoopEnable().getValue());
    loop.setLoopAction(BLoopAction.make(getLoopAction().getOrdinal()));
    
    loop.setDerivativeConstant(getDerivativeConstant());
    loop.setProportionalConstant(getProportionalConstant());
    loop.setIntegralConstant(getIntegralConstant());
    loop.setMinimumOutput(getMinimumOutput());
    loop.setMaximumOutput(getMaximumOutput());
    loop.setDisableAction(getDisableAction());
    loop.setExecuteTime(getExecuteTime());
    loop.setRampTime(getRampTime());
    
    // Runs last so the point input reflects the loop values just set.
    updateState(null);
  }
  
  //################################################################################################
  // State
  //################################################################################################

  @Override
  public void updateState(Object event)
  {
	  super.updateState(event);

	  // The superclass update runs first, then the point's in10 gets the current getIn value.
	  getPoint().getIn10().setValue(getIn());
  }

  public void loopOutChanged(Context ctx)
  {
	  // Ignored while stopped; initState also calls updateState.
	  if (isRunning())
	  {
		  updateState(null);
	  }
  }

  // Example: with handOverride true and handValue 21.5, this returns 21.5 whatever the loop
  // outputs. With handOverride false, it returns the loop's out value.
  public double getIn()
  {
	  if (getHandOverride().getValue())
	  {
		  return getHandValue().getValue();
	  }
	  else
	  {
		  return getLoop().getOut().getValue();
	  }
  }
  //################################################################################################
  // Actions
  //################################################################################################

  @Override
  public void doHandwert(BDouble value)
  {
	// Switches to hand mode and stores the given number as the new hand value, so handwert(40.0)
	// makes getIn return 40.0.
	getHandOverride().setValue(true);

	setHandValue(new BStatusNumeric(value.getDouble()));

	updateState(null);
  }

  @Override
  public void doMesswert()
  {
	// The stored hand value is kept; only the switch goes back to the loop output.
	getHandOverride().setValue(false);

	updateState(null);
  }

  @Override
  public void doParameterExtern()
  {
	getParameterOverride().setValue(true);

	// Calls changed directly to re-send the three Extern constants, which parameterOverride now
	// selects. This has an effect only while running.
	changed(derivativeConstantExtern, null);
	changed(integralConstantExtern, null);
	changed(proportionalConstantExtern, null);
  }

  @Override
  public void doParameterIntern()
  {
	getParameterOverride().setValue(false);

	// Same as above for the Intern constants.
	changed(derivativeConstantIntern, null);
	changed(integralConstantIntern, null);
	changed(proportionalConstantIntern, null);
  }
}
