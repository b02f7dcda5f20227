/* Stand-in for the Niagara framework (com.tridium.nd): the network of Niagara stations. */
package com.tridium.nd;

import javax.baja.driver.BDeviceNetwork;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Lives in the station's Drivers folder (Sys.getService finds it there) and holds one
 * BNiagaraStation per remote station, named after that station.
 */
public class BNiagaraNetwork extends BDeviceNetwork
{
  /** The child station for this station name, or null. */
  public BNiagaraStation getStation(String stationName)
  {
    for (BNiagaraStation s : getChildren(BNiagaraStation.class)) if (s.getStationName().equals(stationName)) return s;
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraNetwork.class);
}
