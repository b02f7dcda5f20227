/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public final class BTime extends BSimple implements Comparable<BTime>
{
  public static final BTime DEFAULT = new BTime(0);
  public static final BTime MIDNIGHT = DEFAULT;

  public static BTime make(int hour, int min, int sec) { return make(hour, min, sec, 0); }
  public static BTime make(int hour, int min, int sec, int ms) { return new BTime(((hour * 60 + min) * 60 + sec) * 1000 + ms); }
  public static BTime make(BAbsTime t) { return make(t.getHour(), t.getMinute(), t.getSecond(), t.getMillisecond()); }
  public static BTime make(long millisOfDay) { return new BTime((int) millisOfDay); }

  private BTime(int ms) { this.ms = ms; }
  public int getHour() { return ms / 3600000; }
  public int getMinute() { return (ms / 60000) % 60; }
  public int getSecond() { return (ms / 1000) % 60; }
  public int getMillisecond() { return ms % 1000; }
  public int compareTo(BTime o) { return Integer.compare(ms, o.ms); }
  public boolean equals(Object o) { return o instanceof BTime && ((BTime) o).ms == ms; }
  public int hashCode() { return ms; }
  public String encodeToString() { return String.format("%02d:%02d:%02d.%03d", getHour(), getMinute(), getSecond(), getMillisecond()); }
  public String toString(Context cx) { return String.format("%02d:%02d:%02d", getHour(), getMinute(), getSecond()); }

  private final int ms;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTime.class);
}
