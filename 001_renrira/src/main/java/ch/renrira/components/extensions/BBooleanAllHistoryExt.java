/*
 * Records a boolean point's history on value change rather than at a fixed rate: the collection
 * interval is forced to irregular on start and whenever the interval property changes. activated,
 * deactivated and pointChanged all refresh the shared lastValue copy; the first two write a record
 * at the transition, and pointChanged writes only when the new value is not equivalent to that
 * copy.
 */
package ch.renrira.components.extensions;

import java.io.IOException;

import javax.baja.history.BCollectionInterval;
import javax.baja.history.ext.BBooleanIntervalHistoryExt;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BBooleanAllHistoryExt
extends BBooleanIntervalHistoryExt
{
//////////////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////////////

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE =Sys.loadType(BBooleanAllHistoryExt.class);

	/**
	 * Starts null and is allocated once by whichever callback runs first; later callbacks reuse it
	 * through copyFrom.
	 */
	private BStatusValue lastValue;

	@Override
	public void started()
			throws Exception 
	{
		super.started();
		// Set after super.started so the base class's setup cannot leave a regular interval in the
		// config.
		getHistoryConfig().setInterval(BCollectionInterval.IRREGULAR);
	}

	@Override
	public void changed(Property p, Context cx)
	{
		// Changes applied while decoding go straight to the base class without this handling.
		if (cx != Context.decoding)
		{
			if (isRunning() && p.equals(interval))
			{
				BRelTime newInterval = (BRelTime)get(p);
				// A zero or negative interval returns early and never reaches super.changed, so
				// the base class does not act on it.
				if(!isIntervalValid(newInterval)) {
					return;
				}
				getHistoryConfig().setInterval(BCollectionInterval.IRREGULAR);
				if (getActive()) {
					try {
						// Only while active; an exception here is ignored so the interval is still
						// forced to irregular afterwards.
						clockChanged(BRelTime.make(0L));
					} catch (Exception e) {
					}
				}
				// Set again after clockChanged, and the return keeps super.changed from handling
				// the interval change.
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

		// Example: start at 10000 ms and current time 14000 ms gives 15000 > 14000, so no record;
		// from 15000 ms on the activation is recorded.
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
			// deactivated cannot throw IOException, so a failed write is dropped and the copy
			// stays updated.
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
			this.lastValue.copyFrom(out);
			writeRecord(timestamp, out);
		}
	}
	private boolean isIntervalValid(BRelTime interval) {
		return interval.getMillis() > 0L;
	}
}
