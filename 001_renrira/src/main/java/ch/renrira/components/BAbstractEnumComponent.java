package ch.renrira.components;

import javax.baja.alarm.ext.offnormal.BEnumChangeOfStateAlgorithm;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enum flavour of the base component: out is a status enum, and alarmValue is the enum range of
 * states that raise alarms.
 */
@NiagaraType
@NiagaraProperties({
		@NiagaraProperty(name = "out", type = "BStatusEnum", defaultValue = "new BStatusEnum()", flags = 9),
		@NiagaraProperty(name = "alarmValue", type = "BEnumRange", defaultValue = "BEnumRange.DEFAULT") })
public abstract class BAbstractEnumComponent extends
		BAbstractComponent {

	////////////////////////////////////////////////////////////////
	// Property "out"
	////////////////////////////////////////////////////////////////
	
	public static final Property out = newProperty(9, new BStatusEnum(),null);
	
	/**
	 * Get the {@code out} property.
	 * @see #out
	 */
	public BStatusEnum getOut() { return (BStatusEnum) get(out); }
	
	/**
	 * Set the {@code out} property.
	 * @see #out
	 */
	public void setOut(BStatusEnum v) { set(out, v,null); }
	
	////////////////////////////////////////////////////////////////
	// Property "alarmValue"
	////////////////////////////////////////////////////////////////
	
	public static final Property alarmValue = newProperty(0, BEnumRange.DEFAULT, null);
	
	/**
	 * Get the {@code alarmValue} property.
	 * @see #alarmValue
	 */
	public BEnumRange getAlarmValue() { return (BEnumRange) get(alarmValue); }
	
	/**
	 * Set the {@code alarmValue} property.
	 * @see #alarmValue
	 */
	public void setAlarmValue(BEnumRange v) { set(alarmValue, v,null); }
	
	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	@Override
	public Type getType() { return TYPE; }
	// Type registration must stay in step with the class for slot lookups.
	public static final Type TYPE = Sys.loadType(BAbstractEnumComponent.class);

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
			// After the proxy handler runs, dispatch still goes on below; the update methods
			// return early for proxies.
			proxyChanged(property, context);
		} 
		// alarmValue is handled here alone and not passed on to the base class.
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
		super.initState();
		updateAlarmValue();
		
		// Only a running master component makes defaults; proxies take theirs from the master.
		if (isRunning() && isMasterComponent()){
			// Enum defaults are made only while alarmValue still equals its default range, so a
			// range the user set is never overwritten. After initEnumValues sets a value, this
			// check no longer matches.
			if (getAlarmValue().equals(alarmValue.getDefaultValue())){
				initEnumValues();
			}
		}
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
		// The control point gets the facets first, then out gets the same facets, so the enum
		// range and labels match on both.
		super.updateFacets();
		setFacets(out, getFacets());

	}

	protected void updateAlarmValue() {
		// if this is a remote component, let the proxy class
		// handle the change
		// ---------------------------------------------
		if (isProxyComponent()) {
			return;
		}
		
		// Needs the alarm extension to use an enum change-of-state algorithm; any other algorithm,
		// or a missing extension, makes this throw.
		BEnumChangeOfStateAlgorithm alg = (BEnumChangeOfStateAlgorithm) getAlarmExt().getOffnormalAlgorithm();
		alg.setAlarmValues(getAlarmValue());		
	}
	
	/**
	 * This routine is called for running master components whose alarm value
	 * is still the default, to initialize default values. Derived classes
	 * override it.
	 */
	protected void initEnumValues(){}
	
}
