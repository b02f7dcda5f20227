/*
 * Defines the abstract base for a three-mode switch (AUTO, HAND, AUS) as a Niagara component,
 * holding internal button inputs, external inputs and one output per mode, all as BStatusBoolean
 * slots. Each slot lives in the component's property store: getters read it with get() and a cast,
 * and setters write it with set() and no context, so every write goes through the framework's
 * change notification. BSchalter reacts to those notifications with the switching logic, while
 * BSchalterProxy uses the same slots unchanged. Further hidden slots give new defaults to history,
 * alarm and delay settings, plus two numeric limits.
 */
package ch.renrira.components.schalter;

import ch.renrira.components.BAbstractComponent;

import javax.baja.alarm.ext.BAlarmState;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BFacets;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Each entry gives one slot its name, value type, default and flags; the static Property fields in
 * the class body use the same names and default values.
 */
@NiagaraType
@NiagaraProperties({ 
	// The three intern slots are the internal push buttons; in BSchalter, setting one of them true
	// clears the other two, so at most one internal button stays latched.
	@NiagaraProperty(
			name = "internAUTO",
			type = "BStatusBoolean",
			defaultValue = "new BStatusBoolean()",
			flags = Flags.SUMMARY
			),
	@NiagaraProperty(
			name = "internHAND",
			type = "BStatusBoolean",
			defaultValue = "new BStatusBoolean()",
			flags = Flags.SUMMARY
			),
	@NiagaraProperty(
			name = "internAUS",
			type = "BStatusBoolean",
			defaultValue = "new BStatusBoolean()",
			flags = Flags.SUMMARY
			),
	@NiagaraProperty(
            name = "externAUTO", 
            type = "BStatusBoolean", 
            defaultValue = "new BStatusBoolean()",
            flags = Flags.SUMMARY
            ),
	@NiagaraProperty(
			name = "externHAND",
			type = "BStatusBoolean",
			defaultValue = "new BStatusBoolean()",
			flags = Flags.SUMMARY
			),
	@NiagaraProperty(
			name = "externAUS",
			type = "BStatusBoolean",
			defaultValue = "new BStatusBoolean()",
			flags = Flags.SUMMARY
			),
	@NiagaraProperty(
			name = "autoDO",
			type = "BStatusBoolean",
			defaultValue = "new BStatusBoolean()",
			flags = Flags.SUMMARY
			),
	@NiagaraProperty(
			name = "handDO",
			type = "BStatusBoolean",
			defaultValue = "new BStatusBoolean()",
			flags = Flags.SUMMARY
			),
	@NiagaraProperty(
			name = "ausDO",
			type = "BStatusBoolean",
			defaultValue = "new BStatusBoolean()",
			flags = Flags.SUMMARY
			),
	@NiagaraProperty(
			name = "historyVisible",
			type = "boolean",
			defaultValue = "false",
			override = true,
			flags = Flags.HIDDEN
			),
	@NiagaraProperty(
			name = "alarmVisible",
			type = "boolean",
			defaultValue = "false",
			override = true,
			flags = Flags.HIDDEN
			),
    @NiagaraProperty(
    		name = "alarmState", 
    		type = "BAlarmState", 
    		defaultValue = "BAlarmState.normal", 
    		override = true, 
    		flags = Flags.HIDDEN
    		),
    @NiagaraProperty(
    		name = "alarmInhibit", 
    		type = "BStatusBoolean", 
    		defaultValue = "new BStatusBoolean(true, BStatus.ok)", 
    		override = true, 
    		flags = Flags.HIDDEN
    		),
    @NiagaraProperty(
    		name = "alarmClass", 
    		type = "String", 
    		defaultValue = "defaultAlarmClass", 
    		facets = 
    		@Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"alarm:AlarmClassFE\"))"), 
    		override = true, 
    		flags = Flags.HIDDEN
    		),    
    @NiagaraProperty(
    		name = "highLimit", 
    		type = "double", 
    		defaultValue = "0.0",
    		flags = Flags.HIDDEN
    		),
    @NiagaraProperty(
    		name = "lowLimit", 
    		type = "double", 
    		defaultValue = "0.0",
    		flags = Flags.HIDDEN
    		),
    @NiagaraProperty(
    		name = "timeDelay", 
    		type = "BRelTime", 
    		defaultValue = "BRelTime.DEFAULT",
    		override = true,
    		flags = Flags.HIDDEN
    		)
})
public abstract class BAbstractSchalter extends BAbstractComponent
{
	
	/*@ The property "internAUTO". */
	public static final Property internAUTO = 
		newProperty(8, new BStatusBoolean(), null);
	// The cast holds as long as this slot only ever receives BStatusBoolean values, as the default
	// and the typed setter supply.
	public BStatusBoolean getInternAUTO() { 
		return (BStatusBoolean)get(internAUTO); 
	}
	// Writing with a null context triggers changed() on a running BSchalter, which may write
	// further slots in the same call.
	public void setInternAUTO(BStatusBoolean v) { 
		set(internAUTO, v, null); 
	}
	/*@ The property "internHAND". */
	public static final Property internHAND =
		newProperty(8, new BStatusBoolean(), null);
	public BStatusBoolean getInternHAND() { 
		return (BStatusBoolean)get(internHAND);
	}
	public void setInternHAND(BStatusBoolean v) {
		set(internHAND, v, null);
	}
	/*@ The property "internAUS". */
	public static final Property internAUS =
		newProperty(8, new BStatusBoolean(), null);
	public BStatusBoolean getInternAUS() {
		return (BStatusBoolean)get(internAUS);
	}
	public void setInternAUS(BStatusBoolean v) {
		set(internAUS, v, null);
	}
	
	
	
	/*@ The property "externAUTO". */
	public static final Property externAUTO =
		newProperty(8, new BStatusBoolean(), null);
	// The extern slots carry the external inputs; in BSchalter an active extern input both drives
	// its own output and blocks the other modes' internal buttons from setting their outputs.
	public BStatusBoolean getExternAUTO() {
		return (BStatusBoolean)get(externAUTO);
	}
	// A false value written here changes no output in BSchalter, because its handlers act only
	// when the new value is true.
	public void setExternAUTO(BStatusBoolean v) {
		set(externAUTO, v, null);
	}
	/*@ The property "externHAND". */
	public static final Property externHAND =
		newProperty(8, new BStatusBoolean(), null);
	public BStatusBoolean getExternHAND() {
		return (BStatusBoolean)get(externHAND);
	}
	public void setExternHAND(BStatusBoolean v) {
		set(externHAND, v, null);
	}
	/*@ The property "externAUS". */
	public static final Property externAUS =
		newProperty(8, new BStatusBoolean(), null);
	public BStatusBoolean getExternAUS() {
		return (BStatusBoolean)get(externAUS);
	}
	public void setExternAUS(BStatusBoolean v) {
		set(externAUS, v, null);
	}
	
	
	
	/*@ The property "autoDO". */
	public static final Property autoDO = 
		newProperty(8, new BStatusBoolean(), null);
	// The three DO slots are the mode outputs; BSchalter keeps at most one of them true by
	// clearing the other two whenever one turns true.
	public BStatusBoolean getAutoDO() { 
		return (BStatusBoolean)get(autoDO); 
	}
	// Setting this true on a running BSchalter clears handDO and ausDO through changed().
	public void setAutoDO(BStatusBoolean v) { 
		set(autoDO, v, null); 
	}
	/*@ The property "handDO". */
	public static final Property handDO =
		newProperty(8, new BStatusBoolean(), null);
	public BStatusBoolean getHandDO() { 
		return (BStatusBoolean)get(handDO);
	}
	public void setHandDO(BStatusBoolean v) {
		set(handDO, v, null);
	}
	/*@ The property "ausDO". */
	public static final Property ausDO =
		newProperty(8, new BStatusBoolean(), null);
	// Read by BSchalter.updateState to decide which of the other outputs to clear after the
	// recompute.
	public BStatusBoolean getAusDO() {
		return (BStatusBoolean)get(ausDO);
	}
	public void setAusDO(BStatusBoolean v) {
		set(ausDO, v, null);
	}
	
	
	
	/*@ The property "historyVisible". */
	public static final Property historyVisible = 
		newProperty(Flags.HIDDEN, false, null);
		
	
	
	/*@ The property "alarmVisible". */
	public static final Property alarmVisible = newProperty(Flags.HIDDEN, false, null);
	/*@ The property "alarmState". */
	public static final Property alarmState = newProperty(Flags.HIDDEN, BAlarmState.normal, null);
	/*@ The property "alarmInhibit". */
	public static final Property alarmInhibit = newProperty(Flags.HIDDEN, new BStatusBoolean(true, BStatus.ok), null);
	/*@ The property "alarmClass". */
	public static final Property alarmClass = newProperty(Flags.HIDDEN, "defaultAlarmClass", BFacets.make(BFacets.FIELD_EDITOR, BString.make("alarm:AlarmClassFE")));
	
	/*@ The property "highLimit". */
	public static final Property highLimit =
		newProperty(Flags.HIDDEN, 0d, null);
	// Stored as a primitive double that defaults to 0.0; nothing in this class keeps it above
	// lowLimit.
	public double getHighLimit() { 
		return getDouble(highLimit);
	}
	public void setHighLimit(double v) { 
		setDouble(highLimit, v, null); 
	}
	/*@ The property "lowLimit". */
	public static final Property lowLimit =
		newProperty(Flags.HIDDEN, 0d, null);
	// Also defaults to 0.0, so both limits are equal until one of them is set.
	public double getLowLimit() { 
		return getDouble(lowLimit);
	}
	public void setLowLimit(double v) {
		setDouble(lowLimit, v, null);
	}
	/*@ The property "timeDelay". */
	public static final Property timeDelay =
		newProperty(Flags.HIDDEN, BRelTime.DEFAULT, null);
		
		
		
					
//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  // Resolved once when the class loads; getType() returns this shared instance for every switch of
  // this exact class.
  public static final Type TYPE = Sys.loadType(BAbstractSchalter.class);
}
