package ch.renrira.components;

import javax.baja.alarm.ext.offnormal.BBooleanChangeOfStateAlgorithm;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Boolean flavour of the base component: mirrors the control point's output into a boolean out
 * slot and feeds alarmValue into the boolean change-of-state alarm algorithm.
 */
@NiagaraType
@NiagaraProperties({
		@NiagaraProperty(name = "out", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 9),
		@NiagaraProperty(name = "alarmValue", type = "boolean", defaultValue = "true") })
public abstract class BAbstractBooleanComponent extends
		BAbstractComponent {

	////////////////////////////////////////////////////////////////
	// Property "out"
	////////////////////////////////////////////////////////////////
	
	public static final Property out = newProperty(9, new BStatusBoolean(),null);
	
	/**
	 * Get the {@code out} property.
	 * @see #out
	 */
	public BStatusBoolean getOut() { return (BStatusBoolean) get(out); }
	
	/**
	 * Set the {@code out} property.
	 * @see #out
	 */
	public void setOut(BStatusBoolean v) { set(out, v,null); }
	
	////////////////////////////////////////////////////////////////
	// Property "alarmValue"
	////////////////////////////////////////////////////////////////
	
	public static final Property alarmValue = newProperty(0, true, null);
	
	/**
	 * Get the {@code alarmValue} property.
	 * @see #alarmValue
	 */
	public boolean getAlarmValue() { return getBoolean(alarmValue); }
	
	/**
	 * Set the {@code alarmValue} property.
	 * @see #alarmValue
	 */
	public void setAlarmValue(boolean v) { setBoolean(alarmValue, v,null); }
	
	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	@Override
	public Type getType() { return TYPE; }
	// Type registration must stay in step with the class, or slot lookups through TYPE fail at
	// load time.
	public static final Type TYPE = Sys.loadType(BAbstractBooleanComponent.class);

	// Change handling is ignored until the component runs; state is pushed later through
	// initState.
	public void changed(Property property, Context context) {
		// if we are not running, do nothing
		// -----------------------------------
		if (!isRunning()) {
			return;
		}
		
		// if this is a remote component, let the proxy class
		// handle the change
		// ---------------------------------------------
		if (isProxyComponent()) {
			// A proxy still falls through to the checks below after its own handler, so the
			// handlers it reaches must return early for proxies themselves.
			proxyChanged(property, context);
		} 
		// alarmValue is handled here alone and is not passed on to the base class; every other
		// property goes to the base handler.
		if (property == alarmValue) {
			updateAlarmValue();
		} else {
			super.changed(property, context);
		}
	}

	/**
	 * Initialise state variables
	 */
	@Override
	protected void initState() {
		// The base state (facets, inhibit, alarm class, delay) is set first, so the alarm
		// extension is configured before its algorithm gets the alarm value.
		super.initState();
		updateAlarmValue();
	}

	/**
	 * Synchronize the facets with the control point and the out slot
	 */
	protected void updateFacets() {
		// if this is a remote component, let the proxy class
		// handle the change
		// ---------------------------------------------
		if (isProxyComponent()) {
			return;
		}

		// The control point gets the facets first, then out gets the same facets, so both format
		// the value alike.
		super.updateFacets();
		setFacets(out, getFacets());
	}
	
	// Copies alarmValue into the off-normal algorithm of the control point's alarm extension. This
	// only works when that algorithm is a boolean change-of-state one; any other algorithm makes
	// the cast throw.
	protected void updateAlarmValue() {
		// if this is a remote component, let the proxy class
		// handle the change
		// ---------------------------------------------
		if (isProxyComponent()) {
			return;
		}
		
		// getAlarmExt is dereferenced without a null check here, unlike updateAlarmClass and
		// updateAlarmInhibit in the base class.
		BBooleanChangeOfStateAlgorithm alg = (BBooleanChangeOfStateAlgorithm) getAlarmExt().getOffnormalAlgorithm();
		alg.setAlarmValue(getAlarmValue());
	}	
}
