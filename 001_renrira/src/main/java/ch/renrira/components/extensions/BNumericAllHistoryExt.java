/*
 * Records a numeric point's history on change instead of at a fixed rate, with a deadband set by
 * changeTolerance. The interval is forced to irregular on start and on interval changes; activated
 * and deactivated write a record at the transition, and pointChanged writes only when isChange
 * finds a status change or a value step beyond the tolerance. lastValue is shared by these
 * callbacks and holds the last value written or seen at a transition.
 */
package ch.renrira.components.extensions;

import java.io.IOException;

import javax.baja.history.BCollectionInterval;
import javax.baja.history.ext.BNumericIntervalHistoryExt;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDouble;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(name="changeTolerance", type="double", defaultValue="BDouble.DEFAULT")
public class BNumericAllHistoryExt
extends BNumericIntervalHistoryExt 
{

	/**
	 * Deadband for isChange: a value must differ from the stored copy by strictly more than this
	 * to be recorded.
	 */
	public static final Property changeTolerance = newProperty(0, BDouble.DEFAULT, null);

	public double getChangeTolerance() { return getDouble(changeTolerance); }

	public void setChangeTolerance(double v) { setDouble(changeTolerance, v, null); }

//////////////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////////////

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNumericAllHistoryExt.class);
	
	/**
	 * Null until the first callback; pointChanged compares against it and only replaces it when it
	 * writes.
	 */
	private BStatusValue lastValue;
	
	@Override
	public void started() throws Exception
	 {
			 super.started();
			 // Called after super.started so the irregular setting is not overwritten by the base
			 // class.
			 getHistoryConfig().setInterval(BCollectionInterval.IRREGULAR);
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
		// Example: start 10000 ms, current 12000 ms gives 15000 > 12000, so no record within the
		// first 5 seconds.
		if (startTime.getMillis() + 5000L > currentTime.getMillis()) {
			return;
		}
		writeRecord(currentTime, value);
	}

	@Override
	public void deactivated(BAbsTime currentTime, BStatusValue value) {
		super.deactivated(currentTime, value);
		if(this.lastValue == null) {              
			this.lastValue = (BStatusValue)value.newCopy(true);
		} else {
			this.lastValue.copyFrom(value);
		}

		try
		{
			// Write errors are dropped since deactivated cannot throw IOException.
			writeRecord(currentTime, value);
		}
		catch (IOException ioe)
		{
		}
	}
	
	@Override
	public void changed(Property p, Context cx)
	{
		// Decoding-time changes fall through to the base class directly.
		if (cx != Context.decoding)
		{
			if (isRunning() && p.equals(interval))
			{
				BRelTime newInterval = (BRelTime)get(p);
				if(!isIntervalValid(newInterval)) {
					// Zero or negative intervals are ignored entirely, including by the base
					// class.
					return;
				}
				getHistoryConfig().setInterval(BCollectionInterval.IRREGULAR);
				if (getActive()) {
					try {
						// Only while active; exceptions are discarded so the irregular interval is
						// still applied below.
						clockChanged(BRelTime.make(0L));
					} catch (Exception e) {
					}
				}
				// Reapplied after clockChanged; the return skips super.changed for the interval
				// property.
				getHistoryConfig().setInterval(BCollectionInterval.IRREGULAR);
				return;
			}

		}
		super.changed(p, cx);
	}

	public final void pointChanged(BAbsTime timestamp, BStatusValue out)
			throws IOException
	{
		if(this.lastValue == null) {
			this.lastValue = (BStatusValue)out.newCopy(true);
			writeRecord(timestamp, out);
		}
		else if (this.isChange(this.lastValue, out)) {
			this.lastValue.copyFrom(out);
			writeRecord(timestamp, out);
		}
	}
	
	protected boolean isChange(BStatusValue oldValue, BStatusValue newValue) {
	    // Any status difference records regardless of the value or tolerance.
	    if(!oldValue.getStatus().equals(newValue.getStatus())) {
	      return true;
	    }
	    // Assumes both values are BStatusNumeric; another status type throws ClassCastException
	    // here.
	    double newDouble=((BStatusNumeric)newValue).getValue();
	    double oldDouble=((BStatusNumeric)oldValue).getValue();
	    // Two NaN values count as unchanged, while NaN against a number always counts as a change,
	    // since arithmetic with NaN would never exceed the tolerance.
	    if (Double.isNaN(newDouble) && Double.isNaN(oldDouble)) {
	      return false;
	    }
	    if (Double.isNaN(newDouble) || Double.isNaN(oldDouble)) {
	      return true;
	    }
	    double delta = Math.abs(newDouble - oldDouble);
	    // Strictly greater, so a step exactly equal to the tolerance, e.g. 0.5 with tolerance 0.5,
	    // is not recorded.
	    return (delta > getChangeTolerance());
	  }
	
	private boolean isIntervalValid(BRelTime interval) {
		return interval.getMillis() > 0L;
	}
}
