/* Stand-in for the Niagara framework (com.tridium.nd): the alarms extension of a NiagaraStation. */
package com.tridium.nd;

import java.util.function.Consumer;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmService;
import javax.baja.fox.BFoxProxySession;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.sys.BComponent;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Receives the alarms of its NiagaraStation's remote station while running: each record that
 * station routes is routed into this station's AlarmService, its source ords made local
 * (local:|slot:/...) and followed by this extension's slot ord
 * (slot:/Drivers/NiagaraNetwork/&lt;station&gt;/alarms), as the parts build a virtual source.
 * Acknowledging such a record here acknowledges it in the remote station (see ackAlarm).
 */
public class BNiagaraAlarmDeviceExt extends BComponent
{
  public void started() throws Exception
  {
    super.started();
    host = ((BNiagaraStation) getParent()).getRemoteHost();
    BAlarmService.addStationRecipient(host, recipient);
  }

  public void stopped() throws Exception
  {
    BAlarmService.removeStationRecipient(host, recipient);
    super.stopped();
  }

  private void receive(BAlarmRecord rec)
  {
    BOrd[] src = rec.getSource().toArray();
    for (int i = 0; i < src.length; i++) src[i] = BOrd.make(BOrd.make("local:"), src[i].relativizeToSession().normalize());
    rec.setSource(BOrdList.add(BOrdList.make(src), getSlotPathOrd()));
    try { ((BAlarmService) Sys.getService(BAlarmService.TYPE, this)).routeAlarm(rec); }
    catch (ServiceNotFoundException e) { /* no AlarmService here: the alarm is not kept */ }
  }

  /** Acknowledges the record in the remote station's AlarmService, which routes the change back here. */
  public void ackAlarm(BAlarmRecord rec)
  {
    BAlarmService remote = (BAlarmService) Sys.getService(BAlarmService.TYPE, ((BNiagaraStation) getParent()).getRemoteStation());
    BAlarmRecord r = remote.getAlarmDb().getDbConnection(null).getRecord(rec.getUuid());
    if (r == null) return;
    r.ackAlarm();
    remote.ackAlarm(r);
  }

  private final Consumer<BAlarmRecord> recipient = rec -> BFoxProxySession.deliver(() -> receive(rec));
  private String host;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraAlarmDeviceExt.class);
}
