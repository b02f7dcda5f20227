/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;

public final class BAbsTime extends BSimple implements Comparable<BAbsTime>
{
  public static final BAbsTime NULL = new BAbsTime(0);
  public static final BAbsTime DEFAULT = NULL;

  public static BAbsTime now() { return new BAbsTime(System.currentTimeMillis()); }
  public static BAbsTime make(long millis) { return millis == 0 ? NULL : new BAbsTime(millis); }
  /**
   * The time zone argument is ignored in this stub, so the result keeps no zone, and getYear,
   * getHour and the other fields are always read in the JVM's default zone. Niagara's BAbsTime
   * keeps the zone it is made with and reads its fields in that zone.
   */
  public static BAbsTime make(long millis, TimeZone tz) { return make(millis); }
  public static BAbsTime make(int year, BMonth month, int day) { return make(year, month, day, 0, 0, 0, 0); }
  public static BAbsTime make(int year, BMonth month, int day, int hour, int min) { return make(year, month, day, hour, min, 0, 0); }
  public static BAbsTime make(int year, BMonth month, int day, int hour, int min, int sec) { return make(year, month, day, hour, min, sec, 0); }
  public static BAbsTime make(int year, BMonth month, int day, int hour, int min, int sec, int millis)
  {
    LocalDateTime t = LocalDateTime.of(year, month.getOrdinal() + 1, day, hour, min, sec, millis * 1000000);
    return make(t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
  }

  private BAbsTime(long millis) { this.millis = millis; }
  public long getMillis() { return millis; }
  public boolean isNull() { return millis == 0; }
  private ZonedDateTime zdt() { return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()); }
  public int getYear() { return zdt().getYear(); }
  public BMonth getMonth() { return BMonth.make(zdt().getMonthValue() - 1); }
  public int getHour() { return zdt().getHour(); }
  public int getMinute() { return zdt().getMinute(); }
  public int getSecond() { return zdt().getSecond(); }
  public int getMillisecond() { return (int) (millis % 1000); }
  public BAbsTime add(BRelTime t) { return make(millis + t.getMillis()); }
  public BAbsTime subtract(BRelTime t) { return make(millis - t.getMillis()); }
  public BRelTime delta(BAbsTime t) { return BRelTime.make(t.millis - millis); }
  public boolean isAfter(BAbsTime t) { return millis > t.millis; }
  public BAbsTime timeOfDay(int hour, int min, int sec, int ms)
  {
    ZonedDateTime z = zdt().withHour(hour).withMinute(min).withSecond(sec).withNano(ms * 1000000);
    return make(z.toInstant().toEpochMilli());
  }
  public BAbsTime getDate() { return timeOfDay(0, 0, 0, 0); }
  public BAbsTime nextDay() { return make(zdt().plusDays(1).toInstant().toEpochMilli()); }
  public BAbsTime prevDay() { return make(zdt().minusDays(1).toInstant().toEpochMilli()); }
  public BAbsTime prevMonth() { return make(zdt().minusMonths(1).toInstant().toEpochMilli()); }
  public int compareTo(BAbsTime o) { return Long.compare(millis, o.millis); }
  public boolean equals(Object o) { return o instanceof BAbsTime && ((BAbsTime) o).millis == millis; }
  public int hashCode() { return Long.hashCode(millis); }
  public String encodeToString() { return isNull() ? "null" : Instant.ofEpochMilli(millis).toString(); }
  public BObject decodeFromString(String s) { return "null".equals(s) ? NULL : make(Instant.parse(s).toEpochMilli()); }
  public String toString(Context cx) { return isNull() ? "null" : zdt().toLocalDateTime().toString().replace('T', ' '); }
  public String toString() { return toString(null); }

  private final long millis;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbsTime.class);
}
