/* Stand-in for the Niagara framework (javax.baja.history): the id of a history, "/<device>/<name>". */
package javax.baja.history;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** The device (station) name and the history name; encoded "/device/name". */
public final class BHistoryId extends BSimple
{
  public static final BHistoryId NULL = new BHistoryId("", "");
  public static final BHistoryId DEFAULT = NULL;

  public static BHistoryId make(String deviceName, String historyName) { return new BHistoryId(deviceName, historyName); }

  /** Parses "/device/name". */
  public static BHistoryId make(String s)
  {
    String b = s.startsWith("/") ? s.substring(1) : s;
    int i = b.indexOf('/');
    return i < 0 ? new BHistoryId("", b) : new BHistoryId(b.substring(0, i), b.substring(i + 1));
  }

  private BHistoryId(String device, String name) { this.device = device; this.name = name; }

  public String getDeviceName() { return device; }
  public String getHistoryName() { return name; }
  public boolean isNull() { return device.isEmpty() && name.isEmpty(); }

  public boolean equals(Object o) { return o instanceof BHistoryId && o.toString().equals(toString()); }
  public int hashCode() { return toString().hashCode(); }
  public String encodeToString() { return isNull() ? "null" : "/" + device + "/" + name; }
  public String toString() { return encodeToString(); }

  private final String device;
  private final String name;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryId.class);
}
