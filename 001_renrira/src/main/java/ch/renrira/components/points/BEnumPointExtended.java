/*
 * Enum writable point that, when started, fills in defaults for its own history and alarm
 * extensions. The name formats come from the service reached through the nearest
 * BAbstractComponent ancestor, or from a fixed format string when there is no such ancestor or
 * service. It also cuts an unchanged 500-record history to 100 records, forces the change-of-state
 * offnormal algorithm and clears the null flag on IN10. Property changes go through the shared
 * ExtendedPointSupport, which asks that same ancestor to update its output when Out changes.
 */
package ch.renrira.components.points;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.alarms.BAlarmExt;
import ch.renrira.components.extensions.BEnumAllHistoryExt;
import ch.renrira.components.service.BRenriraService;

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.alarm.ext.offnormal.BEnumChangeOfStateAlgorithm;
import javax.baja.control.BEnumWritable;
import javax.baja.history.BCapacity;
import javax.baja.history.ext.BEnumCovHistoryExt;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

@NiagaraType
@NiagaraProperties({
	@NiagaraProperty(
			name = "historyExt",
			type = "BEnumAllHistoryExt",
			defaultValue = "new BEnumAllHistoryExt()",
			flags = 8
	),
	@NiagaraProperty(
			name = "alarmExt",
			type = "BAlarmExt",
			defaultValue = "new BAlarmExt()",
			flags = 8
	)
})
public class BEnumPointExtended
	extends BEnumWritable
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	////////////////////////////////////////////////////////////////
	// Property "historyExt"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>historyExt</code> property.
	 * @see #getHistoryExt
	 * @see #setHistoryExt
	 */
	public static final Property historyExt = newProperty(8, new BEnumAllHistoryExt(), null);
	
	/** Get the <code>historyExt</code> property. */
	public BEnumAllHistoryExt getHistoryExt() { return (BEnumAllHistoryExt)get(historyExt); }
	
	/** Set the <code>historyExt</code> property. */
	public void setHistoryExt(BEnumAllHistoryExt v) { set(historyExt, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Property "alarmExt"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>alarmExt</code> property.
	 * @see #getAlarmExt
	 * @see #setAlarmExt
	 */
	public static final Property alarmExt = newProperty(8, new BAlarmExt(), null);
	
	/** Get the <code>alarmExt</code> property. */
	public BAlarmExt getAlarmExt() { return (BAlarmExt)get(alarmExt); }
	
	/** Set the <code>alarmExt</code> property. */
	public void setAlarmExt(BAlarmExt v) { set(alarmExt, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BEnumPointExtended.class);
	
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	/**
	 * Default constructor.
	 */
	public BEnumPointExtended()
	{
		// Built in the constructor so started() and changed() can use it from the first call; it
		// keeps this point for the ancestor lookup.
		pointSupport = new ExtendedPointSupport(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.baja.sys.BComponent#started()
	 */
	@Override
	public void started()
		throws Exception
	{
		super.started();

		BEnumAllHistoryExt historyExt = getHistoryExt();
		BAlarmSourceExt alarmExt = getAlarmExt();
		BOffnormalAlgorithm alarmAlgorithm = alarmExt.getOffnormalAlgorithm();
		
		// The ancestor may sit several levels up and is null when the point is not under any
		// BAbstractComponent; svc then stays null and the fixed fallback formats are used.
		BAbstractComponent parent = pointSupport.getPointParent();
		
		BRenriraService svc = null;
		if (parent != null)
			svc = parent.doGetRenriraService();
		
		// Set Default History Format
		if (historyExt.getHistoryName().equals(BEnumCovHistoryExt.historyName.getDefaultValue())) {
			// Only a name still equal to the slot default is replaced, so a name set by hand
			// survives restarts; the service is asked for the format of this parent.
			if (svc != null)
				historyExt.setHistoryName(BFormat.make(svc.getDefaultHistoryFormat(parent)));
			else
				historyExt.setHistoryName(BFormat.make("%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%"));
		}
			
		// Set Default Alarm Format
		if (alarmExt.getSourceName().equals(BAlarmSourceExt.sourceName.getDefaultValue())) {
			// Same rule as the history name: an edited source name is kept, and a default one gets
			// the service format or the fallback.
			if (svc != null)
				alarmExt.setSourceName(BFormat.make(svc.getDefaultAlarmFormat(parent)));
			else
				alarmExt.setSourceName(BFormat.make("%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%"));
		}
		
		// Set default History capacity
		if (historyExt.getHistoryConfig().getCapacity().isByRecordCount()) {
			// Only an exact capacity of 500 records becomes 100; for example 400 or 1000 records,
			// or a capacity not counted in records, stay as they are.
			if (historyExt.getHistoryConfig().getCapacity().getMaxRecords() == 500) {
				BCapacity cap = BCapacity.makeByRecordCount(100);
				historyExt.getHistoryConfig().setCapacity(cap);
			}
		}
		
		// Set Alarm algorithm
		if (!(alarmAlgorithm instanceof BEnumChangeOfStateAlgorithm))
			alarmExt.setOffnormalAlgorithm(new BEnumChangeOfStateAlgorithm());

		// Set IN10 status to not null
		getIn10().setStatusNull(false);

	}

	// Every property change is passed to pointSupport, which acts only on Out while the point is
	// running and then asks the nearest BAbstractComponent ancestor to update its output.
	@Override
	public void changed(Property property, Context context)
	{
		pointSupport.pointChanged(property, context);
	}

	ExtendedPointSupport pointSupport = null;

}
