/*
 * Wraps a boolean writable point and gives it a history extension and an alarm extension. On start
 * it fills in a history name and an alarm source name only where they are still at their defaults,
 * using the parent's service formats or a literal fallback pattern. It also shrinks a 500-record
 * history capacity to 100, forces a change-of-state alarm algorithm and clears the null status of
 * in10. Property changes are handed to an ExtendedPointSupport helper that is created in the
 * constructor.
 */
package ch.renrira.components.points;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.alarms.BAlarmExt;
import ch.renrira.components.extensions.BBooleanAllHistoryExt;
import ch.renrira.components.service.BRenriraService;

import com.calbetra.envas.util.NvLog;

import javax.baja.alarm.ext.BAlarmSourceExt;
import javax.baja.alarm.ext.BOffnormalAlgorithm;
import javax.baja.alarm.ext.offnormal.BBooleanChangeOfStateAlgorithm;
import javax.baja.control.BBooleanWritable;
import javax.baja.history.BCapacity;
import javax.baja.history.ext.BBooleanCovHistoryExt;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/** 
 * Dieses wrapper für BBooleanWritable fügt die folgenden Erweiterungen hinzu:
 * History extension - BBooleanAllHistoryExt
 * Alarm extension - BAlarmExt
 * Namen für History und Alarm Namen werden im Laufe der Initialisierung im Start gesetzt.
 */
@NiagaraType
@NiagaraProperties({
  @NiagaraProperty(
    name = "historyExt",
    type = "BBooleanAllHistoryExt",
    defaultValue = "new BBooleanAllHistoryExt()",
    flags = 8
  ),
  @NiagaraProperty(
    name = "alarmExt",
    type = "BAlarmExt",
    defaultValue = "new BAlarmExt()",
    flags = 8
  )
})
@SuppressWarnings("serial")
public class BBooleanPointExtended
  extends BBooleanWritable
{
  public BBooleanAllHistoryExt getHistoryExt() { return (BBooleanAllHistoryExt)get(historyExt); }
  public void setHistoryExt(BBooleanAllHistoryExt v) { set(historyExt, v, null); }
  
  // Flag value 8 is used for both extension slots, matching the annotation above.
  public static final Property historyExt = newProperty(8, new BBooleanAllHistoryExt(), null);

  public BAlarmExt getAlarmExt() { return (BAlarmExt)get(alarmExt); }
  public void setAlarmExt(BAlarmExt v) { set(alarmExt, v, null); }
  
  public static final Property alarmExt = newProperty(8, new BAlarmExt(), null);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBooleanPointExtended.class);

  public BBooleanPointExtended()
  {
    // The helper is created per instance because started and changed both use it, so it must exist
    // before the component starts.
    pointSupport = new ExtendedPointSupport(this);
  }
  
  @Override
  public void started() throws Exception
  {
    super.started();
    
    // Inside this method these locals hide the static historyExt and alarmExt Property fields of
    // the same names.
    BBooleanAllHistoryExt historyExt = getHistoryExt();
    BAlarmSourceExt alarmExt = getAlarmExt();
    BOffnormalAlgorithm alarmAlgorithm = alarmExt.getOffnormalAlgorithm();

    BAbstractComponent parent = pointSupport.getPointParent();
    // The service stays null when no point parent is found, and a null service selects the literal
    // fallback formats below.
    BRenriraService svc = null;
    if(parent != null)
    {
      svc = parent.doGetRenriraService();
    }

    // Set the BHistoryExt historyName id value to a name based on Dpk and BMK
    if (historyExt.getHistoryName().equals(BBooleanCovHistoryExt.historyName.getDefaultValue()))
    {
      // The history name is replaced only while it still equals the default, so a name set by hand
      // is kept across restarts.
      if (svc != null)
      {
        historyExt.setHistoryName(BFormat.make(svc.getDefaultHistoryFormat(parent)));
      }
      else
      {
        historyExt.setHistoryName(BFormat.make("%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%"));
      }
    }

    // Set the BAlarmSourceExt sourceName value to a name based on Dpk and BMK
    if (alarmExt.getSourceName().equals(BAlarmSourceExt.sourceName.getDefaultValue()))
    {
      // The source name follows the same rule: the service format is used when a service exists,
      // otherwise the fallback pattern.
      if (svc != null)
      {
        alarmExt.setSourceName(BFormat.make(svc.getDefaultAlarmFormat(parent)));
      }
      else
      {
        alarmExt.setSourceName(BFormat.make("%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%"));
      }
    }
    
    // Reduce a capacity of 500 records to 100 records
    if(historyExt.getHistoryConfig().getCapacity().isByRecordCount()
        && historyExt.getHistoryConfig().getCapacity().getMaxRecords() == 500)
    {
      // Example: a record-count capacity of 500 becomes 100, while 1000 records or a time-based
      // capacity are left alone; once reduced, later starts no longer match.
      BCapacity cap = BCapacity.makeByRecordCount(100);
      historyExt.getHistoryConfig().setCapacity(cap);
    }    
    
    // Den Algorithmus für den Alarm auf Zustandsänderung setzen.
    if (!(alarmAlgorithm instanceof BBooleanChangeOfStateAlgorithm))
    {
      // Any other algorithm, including one chosen by hand, is replaced; if setting it throws, only
      // an error is logged and startup carries on to the in10 line.
      try
      {
        alarmExt.setOffnormalAlgorithm(new BBooleanChangeOfStateAlgorithm());
      }
      catch (Exception e) { NvLog.error("Cannot set alarm offnormal algorithm"); }
    }
    
    // This runs at the end of every start, after the extension setup.
    getIn10().setStatusNull(false);
  }

  public void changed(Property property, Context context)
  {
    // All property-change handling is delegated to pointSupport; this method does not call the
    // superclass.
    pointSupport.pointChanged(property, context);
  }

  /**
   * Gemeinsame Logik für erweiterte Punkte (Parent, Property-Änderungen).
   */
  protected ExtendedPointSupport pointSupport = null;
}
