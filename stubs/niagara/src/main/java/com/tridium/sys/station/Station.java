/* Stand-in for the Niagara framework (com.tridium.sys.station): starts a station and keeps its state. */
package com.tridium.sys.station;

import java.util.logging.Logger;

import javax.baja.space.BComponentSpace;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Sys;

/**
 * Starts a station: mounts it, starts every component (started, then descendantsStarted), sets
 * stationStarted, calls each service's fw(15, ...) once, then sets atSteadyState and calls
 * atSteadyState() on every component.
 */
public final class Station
{
  public static volatile boolean stationStarted;
  public static volatile boolean atSteadyState;

  public static void start(BStation station)
  {
    Sys.setStation(station);
    station.mount(new BComponentSpace(station));
    station.start();
    stationStarted = true;
    BComponent services = (BComponent) station.get("Services");
    if (services != null)
      for (BAbstractService s : services.getChildren(BAbstractService.class))
      {
        s.fw(15, null, null, null, null);
        LOG.info("Service started: " + s.getType());
      }
    atSteadyState = true;
    station.steadyState();
    LOG.info("Station " + station.getStationName() + " at steady state");
  }

  public static void stop(BStation station)
  {
    station.stop();
    atSteadyState = false;
    stationStarted = false;
    if (Sys.getStation() == station) Sys.setStation(null);
  }

  private static final Logger LOG = Logger.getLogger("sys.station");
}
