/*
 * Keeps a change-driven history of an enum point: the interval is forced to irregular on start and
 * on every interval change, and records are written at activation, deactivation and whenever
 * pointChanged sees a value not equivalent to the stored copy. The three callbacks share
 * lastValue, which starts null, so the first pointChanged call always writes a record.
 */
package ch.renrira.components.extensions;

import java.io.IOException;

import javax.baja.history.BCollectionInterval;
import javax.baja.history.ext.BEnumIntervalHistoryExt;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BEnumAllHistoryExt
extends BEnumIntervalHistoryExt
{
//////////////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////////////

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE =Sys.loadType(BEnumAllHistoryExt.class);

	/**
	 * Allocated by the first callback that runs and then overwritten in place with copyFrom.
	 */
	private BStatusValue lastValue;

	@Override
	public void started()
			throws Exception 
	{
		super.started();
		// Runs after super.started so any regular interval the base class applies is replaced.
		getHistoryConfig().setInterval(BCollectionInterval.IRREGULAR);
	}

	@Override
	public void changed(Property p, Context cx)
	{
		// During decoding the change is handed to the base class untouched.
		if (cx != Context.decoding)
		{
			if (isRunning() && p.equals(interval))
			{
				BRelTime newInterval = (BRelTime)get(p);
				// Non-positive intervals end here without calling super.changed.
				if(!isIntervalValid(newInterval)) {
					return;
				}
				getHistoryConfig().setInterval(BCollectionInterval.IRREGULAR);
				if (getActive()) {
					try {
						// A zero relative time is passed only while active; failures are ignored
						// so the irregular setting below still runs.
						clockChanged(BRelTime.make(0L));
					} catch (Exception e) {
					}
				}
				// Applied again after clockChanged; the return bypasses super.changed for this
				// property.
				getHistoryConfig().setInterval(BCollectionInterval.IRREGULAR);
				return;
			}

		}
		super.changed(p, cx);
	}


	@Override
	public void activated(BAbsTime startTime, BAbsTime currentTime, BStatusValue value)
			throws IOException
	{
		super.activated(startTime, currentTime, value);
		
		if(this.lastValue == null) {
			this.lastValue = (BStatusValue)value.newCopy(true);
		} else {
			this.lastValue.copyFrom(value);
		}

		// Suppresses the record when activation comes less than 5000 ms after start, e.g. start 0
		// ms and current 4999 ms; at 5000 ms it is written.
		if (startTime.getMillis() + 5000L > currentTime.getMillis()) {
			return;
		}
		writeRecord(currentTime, value);
	}

	@Override
	public void deactivated(BAbsTime currentTime, BStatusValue value)
	{
		super.deactivated(currentTime, value);
		if(this.lastValue == null) {
			this.lastValue = (BStatusValue)value.newCopy(true);
		} else {
			this.lastValue.copyFrom(value);
		}
		
		try
		{
			// A failed write is swallowed because deactivated declares no IOException.
			writeRecord(currentTime, value);
		}
		catch (IOException ioe)
		{
		}
	}

	public final void pointChanged(BAbsTime timestamp, BStatusValue out)
			throws IOException
	{
		if(this.lastValue == null) {
			this.lastValue = (BStatusValue)out.newCopy(true);
			writeRecord(timestamp, out);
		} else if(!this.lastValue.equivalent(out)) {
			// The copy is only updated when a record is written, so each record is compared with
			// the last one written.
			this.lastValue.copyFrom(out);
			writeRecord(timestamp, out);
		}
	}
	private boolean isIntervalValid(BRelTime interval) {
		return interval.getMillis() > 0L;
	}
}
