/*
 * Example station: stands in for a Niagara station's database and the platform that starts it.
 * It builds a station with the services, a Niagara network and one component of each kind, starts
 * it and serves its web servlets on localhost. Nothing here grants a licence.
 */
package station;

import java.util.logging.Logger;

import javax.baja.alarm.BAlarmClass;
import javax.baja.alarm.BAlarmService;
import javax.baja.control.BControlPoint;
import javax.baja.fox.BFoxProxySession;
import javax.baja.history.BHistoryService;
import javax.baja.history.ext.BHistoryExt;
import javax.baja.naming.BOrd;
import javax.baja.security.BPassword;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.BValue;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.util.BFolder;

import com.calbetra.envas.BNvAppService;
import com.calbetra.envas.reports.BNvReportExporter;
import com.calbetra.envas.reports.ftp.BFtpRecipient;
import com.tridium.nd.BNiagaraHistoryImport;
import com.tridium.nd.BNiagaraNetwork;
import com.tridium.nd.BNiagaraStation;
import com.tridium.sys.station.Station;
import com.tridium.web.WebHost;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.analogsensor.BAnalogSensor;
import ch.renrira.components.booleanpoint.BBooleanPoint;
import ch.renrira.components.bypassklappe.BBypassklappe;
import ch.renrira.components.counter.BCounter;
import ch.renrira.components.counter.BCounterEl;
import ch.renrira.components.csvexport.BCsvExport;
import ch.renrira.components.klappe.BKlappe;
import ch.renrira.components.motor.BMotor;
import ch.renrira.components.motor.BMotorProxy;
import ch.renrira.components.numericpoint.BNumericPoint;
import ch.renrira.components.regler.BRegler;
import ch.renrira.components.schalter.BSchalter;
import ch.renrira.components.schiebung.BSchiebung;
import ch.renrira.components.service.BRenriraService;
import ch.renrira.components.test.BFoxTest;
import ch.renrira.components.vav.BVav;
import ch.renrira.components.ventil.BVentil;
import ch.renrira.weather.openweathermap.BNvOwmReport;
import ch.renrira.weather.openweathermap.BRenriraWeatherProvider;

public final class ExampleStation
{
  /** Port: first argument, else the system property station.port, else 8080. */
  public static void main(String[] args) throws Exception
  {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("station.port", 8080);
    ExampleStation s = start(port);
    LOG.info("Example station running on http://localhost:" + s.port + "/ (stop with Ctrl-C)");
    Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    Thread.currentThread().join();
  }

  /** Builds and starts the example station; port 0 picks a free port. */
  public static ExampleStation start(int port) throws Exception
  {
    ExampleStation s = new ExampleStation();
    s.station = build();
    Station.start(s.station);
    s.remote = buildRemote();
    BFoxProxySession.register(s.remote);
    importHistories(s.station, s.remote);
    s.web = WebHost.start(s.station, port);
    s.port = s.web.getPort();
    return s;
  }

  public void stop()
  {
    try { web.stop(); } catch (Exception e) { LOG.severe("Web host: " + e); }
    BFoxProxySession.unregister(remote);
    remote.stop();
    Station.stop(station);
  }

  public BStation getStation() { return station; }
  /** The second station, reached through the Niagara network. */
  public BStation getRemote() { return remote; }
  public int getPort() { return port; }
  public BComponent get(String slotPath) { return (BComponent) BOrd.make("station:|slot:" + slotPath).get(); }

  static BStation build()
  {
    BStation station = new BStation();
    station.setStationName("example");

    BFolder services = new BFolder();
    station.add("Services", services);
    BUserService users = new BUserService();
    services.add("UserService", users);
    users.add("admin", user("admin", "admin"));
    users.add("operator", user("operator", "User_L1"));
    BAlarmService alarms = new BAlarmService();
    services.add("AlarmService", alarms);
    alarms.add("defaultAlarmClass", new BAlarmClass());
    services.add("HistoryService", new BHistoryService());
    services.add("RenriraService", new BRenriraService());
    services.add("NvAppService", new BNvAppService());

    BFolder drivers = new BFolder();
    station.add("Drivers", drivers);
    BNiagaraNetwork network = new BNiagaraNetwork();
    drivers.add("NiagaraNetwork", network);
    network.add(REMOTE, new BNiagaraStation());

    BFolder components = new BFolder();
    station.add("Components", components);
    add(components, "Motor", new BMotor());
    add(components, "Klappe", new BKlappe());
    add(components, "NumericPoint", new BNumericPoint());
    add(components, "BooleanPoint", new BBooleanPoint());
    add(components, "Bypassklappe", new BBypassklappe());
    add(components, "Ventil", new BVentil());
    add(components, "Vav", new BVav());
    add(components, "AnalogSensor", new BAnalogSensor());
    add(components, "Regler", new BRegler());
    add(components, "Schalter", new BSchalter());
    add(components, "Schiebung", new BSchiebung());
    add(components, "Counter", new BCounter());
    add(components, "CounterEl", new BCounterEl());
    add(components, "MotorProxy", new BMotorProxy());
    components.add("CsvExport", new BCsvExport());
    components.add("Report", new BExampleReport());
    BNvReportExporter exporter = new BNvReportExporter();
    exporter.setReportOrd(BOrd.make("station:|slot:/Components/Report"));
    exporter.add("FtpRecipient", new BFtpRecipient());
    components.add("ReportExporter", exporter);
    BNvOwmReport weather = new BNvOwmReport();
    weather.setLocation("Zurich,CH");
    // the weather server: system property owm.url (e.g. the stand-in stubs/owm), else the provider's default
    String owmUrl = System.getProperty("owm.url");
    if (owmUrl != null) ((BRenriraWeatherProvider) weather.getProvider()).setBaseUrl(owmUrl);
    components.add("Weather", weather);
    components.add("FoxTest", new BFoxTest());
    enableHistories(components);
    return station;
  }

  /**
   * Turns on the history extension of each component's point (history extensions start disabled),
   * as a user would in its property sheet, so the histories fill as the station runs. Each
   * component gets its name as BMK, which the history name format takes, so their histories differ.
   */
  static void enableHistories(BComponent components)
  {
    for (BAbstractComponent c : components.getChildren(BAbstractComponent.class))
    {
      if (!(c.get("point") instanceof BControlPoint)) continue;
      c.setBMK(c.getName());
      for (BHistoryExt ext : ((BControlPoint) c.get("point")).getChildren(BHistoryExt.class))
        ext.setEnabled(true);
    }
  }

  /**
   * The second station, reached through the Niagara network: its own alarm service (with a class
   * of its own) and history service, and a few components under /Drivers/Neo. Its motor shows
   * the trend and alarm tabs in its popup; the local station reaches it as a virtual component:
   * station:|slot:/Drivers/NiagaraNetwork/Ambassador_Erzeugung/virtual|virtual:/Drivers/Neo/Motor
   */
  static BStation buildRemote()
  {
    BStation remote = new BStation();
    remote.setStationName(REMOTE);
    BFolder services = new BFolder();
    remote.add("Services", services);
    BAlarmService alarms = new BAlarmService();
    services.add("AlarmService", alarms);
    alarms.add("defaultAlarmClass", new BAlarmClass());
    alarms.add("Erzeugung", new BAlarmClass());
    services.add("HistoryService", new BHistoryService());
    BFolder drivers = new BFolder();
    remote.add("Drivers", drivers);
    BFolder neo = new BFolder();
    drivers.add("Neo", neo);
    neo.add("Pump1", new BAbstractCustomComponent());
    neo.add("Pump2", new BAbstractCustomComponent());
    BMotor motor = new BMotor();
    motor.setHistoryVisible(true);
    motor.setAlarmVisible(true);
    add(neo, "Motor", motor);
    enableHistories(neo);
    return remote;
  }

  /** Imports the histories of the remote motor into the local station, as a user adds them in the NiagaraStation's history imports. */
  static void importHistories(BStation station, BStation remote)
  {
    BNiagaraStation st = (BNiagaraStation) BOrd.make("slot:/Drivers/NiagaraNetwork/" + REMOTE).get(station);
    BValue motor = ((BComponent) BOrd.make("slot:/Drivers/Neo").get(remote)).get("Motor");
    if (!(motor instanceof BMotor)) return; // refused without a licence
    for (BHistoryExt ext : ((BMotor) motor).getPoint().getChildren(BHistoryExt.class))
    {
      if (!ext.getEnabled()) continue;
      BNiagaraHistoryImport imp = new BNiagaraHistoryImport();
      imp.setHistoryId(ext.getHistoryConfig().getId());
      st.getHistories().add("Remote_" + imp.getHistoryId().getHistoryName(), imp);
    }
  }

  private static BUser user(String password, String roles)
  {
    BUser u = new BUser();
    u.setPassword(BPassword.make(password));
    u.setRoles(roles);
    return u;
  }

  /** Adds a value; a refusal (e.g. an unlicensed component) is logged and the station goes on. */
  static void add(BComponent parent, String name, BValue value)
  {
    try
    {
      parent.add(name, value);
    }
    catch (RuntimeException e)
    {
      LOG.severe("Cannot add " + name + ": " + e.getMessage());
    }
  }

  public static final String REMOTE = "Ambassador_Erzeugung";

  private BStation station;
  private BStation remote;
  private WebHost web;
  private int port;
  private static final Logger LOG = Logger.getLogger("station");
}
