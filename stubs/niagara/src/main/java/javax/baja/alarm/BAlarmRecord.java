/* Stand-in for the Niagara framework (javax.baja.alarm): one alarm as kept in the AlarmService's database. */
package javax.baja.alarm;

import javax.baja.naming.BOrdList;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BFacets;
import javax.baja.sys.BStruct;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BUuid;

/** An alarm: open while it is unacknowledged or its source is not back to normal. */
public class BAlarmRecord extends BStruct
{
  public static final String MSG_TEXT = "msgText";
  public static final String SOURCE_NAME = "sourceName";

  /**
   * This stub keeps only these seven properties; Niagara's alarm record also has others, such as
   * ackTime, normalTime and priority.
   */
  public static final Property timestamp = newProperty(0, BAbsTime.NULL, null);
  public BAbsTime getTimestamp() { return (BAbsTime) get(timestamp); }
  public void setTimestamp(BAbsTime v) { set(timestamp, v, null); }

  public static final Property uuid = newProperty(0, BUuid.DEFAULT, null);
  public BUuid getUuid() { return (BUuid) get(uuid); }
  public void setUuid(BUuid v) { set(uuid, v, null); }

  public static final Property sourceState = newProperty(0, BSourceState.normal, null);
  public BSourceState getSourceState() { return (BSourceState) get(sourceState); }
  public void setSourceState(BSourceState v) { set(sourceState, v, null); }

  public static final Property ackState = newProperty(0, BAckState.unacked, null);
  public BAckState getAckState() { return (BAckState) get(ackState); }
  public void setAckState(BAckState v) { set(ackState, v, null); }

  public static final Property source = newProperty(0, BOrdList.NULL, null);
  public BOrdList getSource() { return (BOrdList) get(source); }
  public void setSource(BOrdList v) { set(source, v, null); }

  public static final Property alarmClass = newProperty(0, "", null);
  public String getAlarmClass() { return getString(alarmClass); }
  public void setAlarmClass(String v) { setString(alarmClass, v, null); }

  public static final Property alarmData = newProperty(0, BFacets.NULL, null);
  public BFacets getAlarmData() { return (BFacets) get(alarmData); }
  public void setAlarmData(BFacets v) { set(alarmData, v, null); }

  public boolean isOpen() { return !getAckState().equals(BAckState.acked) || !getSourceState().equals(BSourceState.normal); }

  /** Marks this record acknowledged; the AlarmService's ackAlarm stores the change. */
  public void ackAlarm() { setAckState(BAckState.acked); }

  public String toString()
  {
    return getTimestamp() + " " + getSource().encodeToString() + " " + getSourceState() + "/" + getAckState() + " " + getAlarmData().gets(MSG_TEXT, "");
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAlarmRecord.class);
}
