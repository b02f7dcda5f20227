/*
 * Numeric writable point that, when started, fills in defaults for its own history and alarm
 * extensions, but only if its direct parent is a BAbstractComponent. Those defaults are name
 * formats from the service or a fixed fallback, a 500-record history cut to 100 records, a change
 * tolerance of 0.25 in place of 0, and the out-of-range offnormal algorithm. IN10 is marked
 * non-null whatever the parent. Changes go through ExtendedPointSupport, which asks the nearest
 * BAbstractComponent ancestor to update its output when Out changes.
 */
package ch.renrira.components.points;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.alarms.BAlarmExt;
import ch.renrira.components.extensions.BNumericAllHistoryExt;
import ch.renrira.components.service.BRenriraService;

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.control.BNumericWritable;
import javax.baja.history.BCapacity;
import javax.baja.history.ext.BNumericCovHistoryExt;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

@NiagaraType
@NiagaraProperties({
	@NiagaraProperty(
			name = "historyExt",
			type = "BNumericAllHistoryExt",
			defaultValue = "new BNumericAllHistoryExt()",
			flags = 8
	),
	@NiagaraProperty(
			name = "alarmExt",
			type = "BAlarmExt",
			defaultValue = "new BAlarmExt()",
			flags = 8
	)
})
public class BNumericPointExtended
	extends BNumericWritable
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
	public static final Property historyExt = newProperty(8, new BNumericAllHistoryExt(), null);

	/** Get the <code>historyExt</code> property. */
	public BNumericAllHistoryExt getHistoryExt() { return (BNumericAllHistoryExt)get(historyExt); }

	/** Set the <code>historyExt</code> property. */
	public void setHistoryExt(BNumericAllHistoryExt v) { set(historyExt, v, null); }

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
	public static final Type TYPE = Sys.loadType(BNumericPointExtended.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	/**
	 * Default constructor.
	 */
	public BNumericPointExtended()
	{
		// Built in the constructor so changed() can delegate from the first notification; it holds
		// this point for the ancestor lookup.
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

		BNumericAllHistoryExt historyExt = getHistoryExt();
		BAlarmSourceExt alarmExt = getAlarmExt();
		// Read before any change, so the instanceof check below sees the algorithm the point
		// started with; any non-out-of-range algorithm is replaced by a new one.
		BOffnormalAlgorithm alarmAlgorithm = alarmExt.getOffnormalAlgorithm();
		
		String historyFormat = "";
		String alarmFormat = "";
		
		// Only the direct parent is checked here, unlike the ancestor walk in
		// ExtendedPointSupport; under any other parent none of the history or alarm defaults are
		// applied.
		BComponent comp = (BComponent)getParent();		
		if ((comp != null)&&(comp instanceof BAbstractComponent)) {
			BAbstractComponent parent = (BAbstractComponent)comp;
			
			// The service is looked up from this point itself, and with no service both names fall
			// back to the same fixed format; either format is applied below only to names still at
			// their slot default, so edited names survive restarts.
			BRenriraService svc = BRenriraService.loadService(this);
			if (svc != null) {
				historyFormat = svc.getDefaultHistoryFormat(parent);
				alarmFormat = svc.getDefaultAlarmFormat(parent);
			}
			else {
				historyFormat = "%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%";
				alarmFormat = historyFormat;
			}
			
			// Set Default History name Format
			if (historyExt.getHistoryName().equals(BNumericCovHistoryExt.historyName.getDefaultValue()))
				historyExt.setHistoryName(BFormat.make(historyFormat));
			
			// Set default Alarm Format
			if (alarmExt.getSourceName().equals(BAlarmSourceExt.sourceName.getDefaultValue()))
				alarmExt.setSourceName(BFormat.make(alarmFormat));
			
			// Set default History capacity
			if (historyExt.getHistoryConfig().getCapacity().isByRecordCount()) {
				// Only an exact 500-record capacity becomes 100 records; 400 or 1000 records, or a
				// capacity not counted in records, stay unchanged.
				if (historyExt.getHistoryConfig().getCapacity().getMaxRecords() == 500) {
					BCapacity cap = BCapacity.makeByRecordCount(100);
					historyExt.getHistoryConfig().setCapacity(cap);
				}
			}
			
			// Set Default History ChangeTolerance
			if (historyExt.getChangeTolerance() == 0.0)
				historyExt.setChangeTolerance(0.25);
		
			// Set Alarm algorithm
			if (!(alarmAlgorithm instanceof BOutOfRangeAlgorithm))
				alarmExt.setOffnormalAlgorithm(new BOutOfRangeAlgorithm());
		}
		
		// Set IN10 status to not null
		getIn10().setStatusNull(false);
	}

	// Every property change goes to pointSupport, which acts only on Out while the point is
	// running.
	@Override
	public void changed(Property property, Context context)
	{
		pointSupport.pointChanged(property, context);
	}

	ExtendedPointSupport pointSupport = null;

}
