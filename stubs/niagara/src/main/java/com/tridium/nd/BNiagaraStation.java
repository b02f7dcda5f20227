/* Stand-in for the Niagara framework (com.tridium.nd): a remote station in the NiagaraNetwork. */
package com.tridium.nd;

import com.tridium.fox.sys.BFoxClientConnection;
import com.tridium.nd.virtual.BNiagaraVirtualDeviceExt;

import javax.baja.driver.BDevice;
import javax.baja.fox.BFoxProxySession;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BStation;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * A remote station, named after its station name, which is also its host: the stations reached
 * here run in this process, registered with BFoxProxySession.register under their station name.
 */
public class BNiagaraStation extends BDevice
{
  public static final Property clientConnection = newProperty(0, new BFoxClientConnection(), null);
  public BFoxClientConnection getClientConnection() { return (BFoxClientConnection) get(clientConnection); }

  public static final Property virtual = newProperty(0, new BNiagaraVirtualDeviceExt(), null);

  /** Receives the remote station's alarms (slot:/Drivers/NiagaraNetwork/<station>/alarms). */
  public static final Property alarms = newProperty(0, new BNiagaraAlarmDeviceExt(), null);

  /** Holds the station's history imports (slot:/Drivers/NiagaraNetwork/<station>/histories/...). */
  public static final Property histories = newProperty(0, new BFolder(), null);
  public BFolder getHistories() { return (BFolder) get(histories); }

  public String getStationName() { return getName() == null ? "" : SlotPath.unescape(getName()); }
  /**
   * Here the host is always the station name; Niagara takes a remote station's host from its
   * configured network address.
   */
  public String getRemoteHost() { return getStationName(); }

  /** The remote station, reached through its registered host. */
  public BStation getRemoteStation()
  {
    BStation s = BFoxProxySession.lookup(getRemoteHost());
    if (s == null || !s.isRunning()) throw new NotRunningException("Station " + getRemoteHost() + " is not reachable");
    return s;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraStation.class);
}
