/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public final class BRelTime extends BSimple implements Comparable<BRelTime>
{
  public static final BRelTime DEFAULT = new BRelTime(0);
  public static final BRelTime SECOND = new BRelTime(1000);
  public static final BRelTime DAY = new BRelTime(86400000);

  public static BRelTime make(long millis) { return millis == 0 ? DEFAULT : new BRelTime(millis); }
  public static BRelTime makeSeconds(int s) { return make(s * 1000L); }
  public static BRelTime makeMinutes(int m) { return make(m * 60000L); }
  public static BRelTime makeHours(int h) { return make(h * 3600000L); }
  public static BRelTime makeDays(int d) { return make(d * 86400000L); }

  private BRelTime(long millis) { this.millis = millis; }
  public long getMillis() { return millis; }
  public int getSeconds() { return (int) (millis / 1000); }
  public int getMinutes() { return (int) (millis / 60000); }
  public int getHours() { return (int) (millis / 3600000); }
  public int getDays() { return (int) (millis / 86400000); }
  public int getDaysPart() { return (int) (millis / 86400000); }
  public int getHoursPart() { return (int) (millis / 3600000 % 24); }
  public int getMinutesPart() { return (int) (millis / 60000 % 60); }
  public int getSecondsPart() { return (int) (millis / 1000 % 60); }
  public int getMillisPart() { return (int) (millis % 1000); }
  public BRelTime add(BRelTime t) { return make(millis + t.millis); }
  public boolean equals(Object o) { return o instanceof BRelTime && ((BRelTime) o).millis == millis; }
  public int hashCode() { return Long.hashCode(millis); }
  public int compareTo(BRelTime o) { return Long.compare(millis, o.millis); }
  public String encodeToString() { return String.valueOf(millis); }
  public BObject decodeFromString(String s) { return make(Long.parseLong(s.trim())); }
  public String toString(Context cx)
  {
    long s = millis / 1000;
    return String.format("%02dh %02dm %02ds", s / 3600, (s / 60) % 60, s % 60);
  }
  public String toString() { return toString(null); }

  private final long millis;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BRelTime.class);
}
