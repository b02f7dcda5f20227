/* Stand-in for the Niagara framework (com.tridium.nd): the alarms extension of a NiagaraStation. */
package com.tridium.nd;

import java.util.function.Consumer;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmService;
import javax.baja.naming.BOrdList;
import javax.baja.sys.BComponent;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Receives the alarms of its NiagaraStation's remote station while running: each record that
 * station routes is routed into this station's AlarmService, its source followed by this
 * extension's ord (slot:/Drivers/NiagaraNetwork/&lt;station&gt;/alarms).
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
    rec.setSource(BOrdList.add(rec.getSource(), getNavOrd()));
    try { ((BAlarmService) Sys.getService(BAlarmService.TYPE, this)).routeAlarm(rec); }
    catch (ServiceNotFoundException e) { /* no AlarmService here: the alarm is not kept */ }
  }

  private final Consumer<BAlarmRecord> recipient = this::receive;
  private String host;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraAlarmDeviceExt.class);
}
