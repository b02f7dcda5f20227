/* Stand-in for the Niagara framework (javax.baja.history): a record of a point's value and status. */
package javax.baja.history;

import javax.baja.status.BStatus;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Timestamp, status and (in the subclass) value. */
public abstract class BTrendRecord extends BHistoryRecord
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus) get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  /** Takes the timestamp and the point value's value and status; returns this. */
  public BTrendRecord set(BAbsTime timestamp, BStatusValue value)
  {
    setTimestamp(timestamp);
    setStatus(value.getStatus());
    set(getProperty("value"), value.getValueValue().newCopy(), null);
    return this;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTrendRecord.class);
}
