/* Stand-in for the Niagara framework (com.tridium.bql.util): a time range relative to now, or a fixed one. */
package com.tridium.bql.util;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A named period (today, last24Hours, yesterday, last7Days, monthToDate, yearToDate) evaluated
 * against a given now, or a fixed start and end.
 */
public final class BDynamicTimeRange extends BSimple
{
  public static final BDynamicTimeRange TODAY = new BDynamicTimeRange("today", null, null);
  public static final BDynamicTimeRange LAST_24_HOURS = new BDynamicTimeRange("last24Hours", null, null);
  public static final BDynamicTimeRange YESTERDAY = new BDynamicTimeRange("yesterday", null, null);
  public static final BDynamicTimeRange LAST_7_DAYS = new BDynamicTimeRange("last7Days", null, null);
  public static final BDynamicTimeRange MONTH_TO_DATE = new BDynamicTimeRange("monthToDate", null, null);
  public static final BDynamicTimeRange YEAR_TO_DATE = new BDynamicTimeRange("yearToDate", null, null);
  public static final BDynamicTimeRange DEFAULT = TODAY;

  /** A fixed range. */
  public static BDynamicTimeRange make(BAbsTime start, BAbsTime end) { return new BDynamicTimeRange("timeRange", start, end); }

  private BDynamicTimeRange(String period, BAbsTime start, BAbsTime end) { this.period = period; this.start = start; this.end = end; }

  public BAbsTime getStartTime(BAbsTime now)
  {
    switch (period)
    {
      case "today": return now.getDate();
      case "last24Hours": return now.subtract(BRelTime.DAY);
      case "yesterday": return now.getDate().prevDay();
      case "last7Days": return now.subtract(BRelTime.makeDays(7));
      case "monthToDate": return BAbsTime.make(now.getYear(), now.getMonth(), 1);
      case "yearToDate": return BAbsTime.make(now.getYear(), javax.baja.sys.BMonth.january, 1);
      default: return start;
    }
  }

  public BAbsTime getEndTime(BAbsTime now)
  {
    switch (period)
    {
      case "today": return now.getDate().nextDay();
      case "yesterday": return now.getDate();
      case "timeRange": return end;
      default: return now;
    }
  }

  /** "start=<time>;end=<time>" for a history: ord, evaluated now. */
  public String toOrdParams()
  {
    BAbsTime now = BAbsTime.now();
    return "start=" + getStartTime(now).encodeToString() + ";end=" + getEndTime(now).encodeToString();
  }

  public boolean equals(Object o) { return o instanceof BDynamicTimeRange && ((BDynamicTimeRange) o).encodeToString().equals(encodeToString()); }
  public int hashCode() { return encodeToString().hashCode(); }
  public String encodeToString() { return start == null ? period : period + ";" + start.encodeToString() + ";" + end.encodeToString(); }
  public String toString() { return encodeToString(); }

  private final String period;
  private final BAbsTime start;
  private final BAbsTime end;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDynamicTimeRange.class);
}
