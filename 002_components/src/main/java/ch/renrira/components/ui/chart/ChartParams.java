package ch.renrira.components.ui.chart;

import ch.renrira.components.BAbstractComponent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BMonth;
import javax.baja.sys.BRelTime;

/**
 * Holds the time window and axis labels a chart needs for one component and one preset range.
 */
public class ChartParams {

	/**
	 * Preset range codes, compared with equals() because the constructor receives an Integer.
	 */
	public static final Integer RANGE_TODAY		= 1;
	public static final Integer RANGE_YESTERDAY	= 2;
	public static final Integer RANGE_LAST24HOURS= 3;
	public static final Integer RANGE_LAST7DAYS	= 4;
	public static final Integer RANGE_MONTH2DATE= 5;
	public static final Integer RANGE_YEAR2DATE	= 6;
	public static final Integer RANGE_LASTMONTH	= 7;
	public static final Integer RANGE_LASTYEAR	= 8;
	public static final Integer RANGE_RANGE		= 99;

	BAbstractComponent	component;
	BAbsTime			timeFrom;
	BAbsTime			timeTo;
	List<Date>			labels			= new ArrayList<Date>();
	String				timeFormat;
	String				round;
	String				unit;
	int					unitStepSize;
	
	public ChartParams()
	{
		
	}

	/**
	 * A period code matching no preset, including RANGE_RANGE, leaves timeFrom and timeTo null and
	 * the label list empty, so the caller must set them.
	 */
	public ChartParams(BAbstractComponent comp, Integer period)
	{
		component = comp;
		BAbsTime now = BAbsTime.now();
		BAbsTime day_0 = BAbsTime.now().timeOfDay(0, 0, 0, 0);

		{ // set timeFrom and timeTo according to _table period_
			if(period.equals(RANGE_TODAY))							// today
			{
				BAbsTime base = day_0;
				// 96 quarter hours cover one whole day, so the labels run from midnight to 23:45
				// even though the window stops at now.
				for(int i = 0; i < 96; i++)
				{
					labels.add(new Date(base.getMillis()));
					base = base.add(BRelTime.makeMinutes(15));
				}
				setTimeFrom(day_0);
				setTimeTo(now);
			}
			else if(period.equals(RANGE_LAST24HOURS))				// last 24 hours
			{
				// round the current minute up to the next quarter hour
				int iMinutes = now.getMinute();
				// 14:07 gives add 7 and 15, while 14:00 gives add 0 and 15, so an exact quarter
				// still moves up to the next one.
				int add = iMinutes % 15;
				iMinutes += (15-add);
				// 45 or more rounds to 60, which becomes minute 0 and is then moved into the
				// next hour.
				iMinutes = iMinutes > 59? 0 : iMinutes;
				
				BAbsTime base = BAbsTime.now().timeOfDay(now.getHour(), iMinutes, 0, 0);
				if(iMinutes == 0)
				{
					base = base.add(BRelTime.makeHours(1));
				}
				// Labels are added newest first, stepping back 15 minutes 96 times, so the list is
				// in descending time order.
				for(int i = 96; i > 0; i--)
				{
					labels.add(new Date(base.getMillis()));
					base = base.add(BRelTime.makeMinutes(-15));
				}
				setTimeFrom(now.prevDay());
				setTimeTo(now);
			}
			else if(period.equals(RANGE_LAST7DAYS))					// last 7 days
			{
				// 168 hours is seven days, ending at today's midnight, so today itself is left
				// out.
				setTimeFrom(day_0.subtract(BRelTime.makeHours(168)));
				setTimeTo(day_0);
			}
			else if(period.equals(RANGE_YESTERDAY))					// yesterday
			{
				setTimeFrom(now.prevDay().timeOfDay(0, 0, 0, 0));
				setTimeTo(day_0);
			}
			else if(period.equals(RANGE_YEAR2DATE))					// year to date
			{
				setTimeFrom(BAbsTime.make(now.getYear(), BMonth.january, 1));
				setTimeTo(day_0);
			}
			else if(period.equals(RANGE_MONTH2DATE))				// month to date
			{
				setTimeFrom(BAbsTime.make(now.getYear(), now.getMonth(), 1));
				setTimeTo(day_0);
			}
			else if(period.equals(RANGE_LASTMONTH))					// last month
			{
				BAbsTime monthBegin = BAbsTime.make(now.getYear(), now.getMonth(), 1);
				setTimeFrom(monthBegin.prevMonth());
				// Ends at the first of this month, so the last day of last month is included.
				setTimeTo(monthBegin);
			}
			else if(period.equals(RANGE_LASTYEAR))					// last year
			{
				setTimeFrom(BAbsTime.make(now.getYear() - 1 , BMonth.january, 1));
				// Ends at 1 January of this year, so 31 December of last year is included.
				setTimeTo(BAbsTime.make(now.getYear() , BMonth.january, 1));
			}
		}
	}
	
	public List<Date> getLabels()
	{
		return labels;
	}

	public BAbsTime getTimeFrom() {
		return timeFrom;
	}

	public void setTimeFrom(BAbsTime timeFrom) {
		this.timeFrom = timeFrom;
	}

	public BAbsTime getTimeTo() {
		return timeTo;
	}

	public void setTimeTo(BAbsTime timeTo) {
		this.timeTo = timeTo;
	}

	public BAbstractComponent getComponent() {
		return component;
	}

	public void setComponent(BAbstractComponent component) {
		this.component = component;
	}
	
}
