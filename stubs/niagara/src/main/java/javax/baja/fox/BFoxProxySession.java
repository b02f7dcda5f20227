/* Stand-in for the Niagara framework (javax.baja.fox): a Fox session to a station in this process. */
package javax.baja.fox;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.baja.space.BComponentSpace;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.NotRunningException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A Fox session. The stations it reaches are other stand-in stations in this process, registered
 * with register(BStation) under their station name, which is also their host name. Engaging a
 * session connects it to the station registered under its host; while it is engaged, ords
 * resolved against the session (station:|slot:/...) resolve in that station.
 */
public class BFoxProxySession extends BComponent
{
  // ---------------------------------------------------------------- in-process stations

  /** Makes a station reachable by Fox under its station name: mounts it in its own space and starts it if needed. */
  public static void register(BStation station)
  {
    if (!station.isMounted()) station.mount(new BComponentSpace(station));
    if (!station.isRunning())
    {
      station.start();
      station.steadyState();
    }
    STATIONS.put(station.getStationName(), station);
  }

  public static void unregister(BStation station) { STATIONS.remove(station.getStationName(), station); }

  /** The registered station with this host (station) name, or null. */
  public static BStation lookup(String host) { return host == null ? null : STATIONS.get(host); }

  private static final Map<String, BStation> STATIONS = new ConcurrentHashMap<>();

  /**
   * Hands what a station sends to another (its alarms, the changes of mirrored components) to the
   * receiving station in order on the connection's own thread, as Fox carries it over the network:
   * the sending station's thread and locks never run the receiver's code.
   */
  public static void deliver(Runnable message) { CONNECTION.execute(message); }

  private static final ExecutorService CONNECTION = Executors.newSingleThreadExecutor(r -> {
    Thread t = new Thread(r, "Fox");
    t.setDaemon(true);
    return t;
  });

  // ---------------------------------------------------------------- session

  public static BFoxProxySession make(String host, int port, boolean foxs, Credentials credentials)
  {
    // foxs and credentials are ignored in this stub; a Niagara session uses them for TLS and
    // login.
    BFoxProxySession s = new BFoxProxySession();
    s.host = host; s.port = port;
    return s;
  }

  /** Connects (once, without retry) for the interest; fails if no station is reachable under the host. */
  public synchronized void engageNoRetry(String interest)
  {
    BStation s = lookup(host);
    if (s == null || !s.isRunning()) throw new BajaRuntimeException("Cannot connect to station " + host + ":" + port);
    remote = s;
    interests.add(interest);
  }

  public synchronized boolean isEngaged(String interest) { return interests.contains(interest); }
  public synchronized void disengage(String interest) { interests.remove(interest); if (interests.isEmpty()) remote = null; }

  /** The connected station's space: ords resolved against the session resolve there. */
  public synchronized BComponentSpace getComponentSpace()
  {
    if (remote == null) throw new NotRunningException("Fox session to " + host + " is not engaged");
    return remote.getComponentSpace();
  }

  /** What a session logs in with; the in-process stations ask for no login, so it holds nothing. */
  public static final class Credentials {}

  private String host;
  private int port;
  private BStation remote;
  private final Set<String> interests = new HashSet<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFoxProxySession.class);
}
