package station.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static station.envas.Browser.in;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.baja.agent.AgentFilter;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.BAlarmService;
import javax.baja.fox.BFoxProxySession;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BStation;
import javax.baja.sys.Cursor;
import javax.baja.sys.Sys;
import javax.baja.ui.BBinding;
import javax.baja.ui.BWidget;
import javax.baja.util.BFolder;
import javax.baja.workbench.view.BWbView;

import org.junit.Test;

import com.calbetra.envas.NvUI;
import com.tridium.history.db.BLocalDbHistory;
import com.tridium.nd.BNiagaraHistoryImport;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.Label;
import com.vaadin.ui.Table;
import com.vaadin.ui.TextArea;

import ch.renrira.components.motor.BMotor;
import ch.renrira.components.ui.motor.BMotorView;

import station.LicensedStationTest;
import station.ExampleStation;
import station.envas.Browser;

/** R16 to R18: virtual components of the NiagaraNetwork's station, proxies and the Fox test. */
public class RemoteTest extends LicensedStationTest
{
  static final String VIRTUAL = "station:|slot:/Drivers/NiagaraNetwork/" + ExampleStation.REMOTE + "/virtual|virtual:/Drivers/Neo/";

  /** R16: the virtual Motor's popup shows the remote motor, its command and Save reach it; its trend imports the remote history. */
  @Test
  public void r16VirtualMotorPopupEditsTheRemoteMotor() throws Exception
  {
    BMotor remote = remote("Motor");
    remote.starten();
    await(() -> remote.getOut().getValue().getTag().equals("amStarten"));
    BHistoryId history = ((BNiagaraHistoryImport) station.get("/Drivers/NiagaraNetwork/" + ExampleStation.REMOTE + "/histories/Remote__Motor")).getHistoryId();
    assertNull(historyDb(station.getStation()).getHistory(history));

    NvUI ui = popup(VIRTUAL + "Motor");
    assertEquals("[HAND, AM STARTEN]", in(ui, () -> labels(ui, 1, 3)).toString());
    // the trend tab's chart infos: the remote history, imported into this station
    BIHistory local = historyDb(station.getStation()).getHistory(history);
    assertTrue(count(local) > 0);
    assertEquals(count(historyDb(station.getRemote()).getHistory(history)), count(local));
    in(ui, () -> { button(ui, "Automatik").click(); return null; });
    assertFalse(remote.getHandOverride().getValue());
    in(ui, () -> { find(ui, TextArea.class).get(0).setValue("geprüft"); button(ui, "Speichern").click(); return null; });
    assertEquals("geprüft", remote.getKommentar());
    remote.setInAuto(new BStatusBoolean(true));
    remote.setDIBetriebsRM(new BStatusBoolean(true));
    await(() -> in(ui, () -> labels(ui, 1, 3)).toString().equals("[AUTOMATIK, GESTARTET]"));
    NvUI again = popup(VIRTUAL + "Motor"); // the popup's link to the virtual component stayed in its own copy
    assertEquals("[AUTOMATIK, GESTARTET]", in(again, () -> labels(again, 1, 3)).toString());
  }

  /** R16: alarms and alarm classes of a virtual component come from the remote station; its popup acknowledges the failure there. */
  @Test
  public void r16VirtualAlarmsComeFromTheRemoteStation() throws Exception
  {
    BMotor remote = new BMotor();
    remote.setAlarmVisible(true);
    ((BComponent) BOrd.make("slot:/Drivers/Neo").get(station.getRemote())).add("Motor2", remote);
    ((BComponent) BOrd.make("slot:/Services/AlarmService").get(station.getRemote())).add("Notes", new BFolder());
    remote.setAlarmInhibit(new BStatusBoolean(false));
    remote.setStoerungDI(new BStatusBoolean(true));
    await(() -> remote.getOut().getValue().getTag().equals("stoerung"));

    BOrdList source = BOrdList.make(BOrd.make("station:|slot:/Drivers/Neo/Motor2/point/alarmExt"));
    assertEquals(1, alarms(station.getRemote(), source).size());
    await(() -> alarms(station.getStation(), source).size() == 1); // routed in through the Fox connection
    List<BAlarmRecord> routed = alarms(station.getStation(), source);
    assertEquals("slot:/Drivers/NiagaraNetwork/" + ExampleStation.REMOTE + "/alarms", routed.get(0).getSource().get(1).relativizeToSession().toString());

    NvUI ui = popup(VIRTUAL + "Motor2");
    Table table = in(ui, () -> find(ui, Table.class).get(0));
    assertEquals(1, in(ui, () -> table.size()).intValue());
    assertEquals("[defaultAlarmClass, Erzeugung]", in(ui, () -> find(ui, ComboBox.class).get(0).getItemIds().toString()));

    remote.setStoerungDI(new BStatusBoolean(false));
    in(ui, () -> { button(ui, "Alarm zurücksetzen").click(); return null; });
    await(() -> !remote.getOut().getValue().getTag().equals("stoerung"));

    // the open table follows the routed records: a new remote alarm appears; Quittieren acks it in the remote station
    remote.setStoerungDI(new BStatusBoolean(true));
    await(() -> in(ui, () -> table.size()) == 2);
    in(ui, () -> { table.setValue(Set.copyOf(table.getItemIds())); button(ui, "Quittieren").click(); return null; });
    remote.setStoerungDI(new BStatusBoolean(false));
    in(ui, () -> { button(ui, "Alarm zurücksetzen").click(); return null; });
    await(() -> in(ui, () -> table.size()) == 0);
    List<BAlarmRecord> acked = alarms(station.getRemote(), source);
    assertEquals(2, acked.size());
    for (BAlarmRecord r : acked) assertFalse(r.toString(), r.isOpen());
  }

  /** R17: the proxy's Workbench view and its popup open. */
  @Test
  public void r17ProxyViewAndPopupOpen() throws Exception
  {
    BComponent proxy = station.get("/Components/MotorProxy");
    BWbView view = (BWbView) proxy.getAgents(null).filter(AgentFilter.is(BWbView.TYPE)).get(0).getInstance();
    assertTrue(view instanceof BMotorView);
    view.loadValue(proxy);
    BWidget picture = (BWidget) view.getContent().get("right");
    assertEquals("station:|slot:/Components/MotorProxy|view:renriraComponents:PopupView", ((BBinding) picture.get("popup")).getOrd().toString());

    NvUI ui = popup("station:|slot:/Components/MotorProxy");
    assertEquals("[Betriebsart, AUTOMATIK]", in(ui, () -> labels(ui, 0, 1)).toString());
  }

  /** R18: connect finds the NiagaraNetwork's station, queries it with BQL and prints the slot paths; unreachable, it prints the failure. */
  @Test
  public void r18FoxTestPrintsTheRemoteSlotPaths() throws Exception
  {
    assertEquals("Got the Station: Ambassador_Erzeugung\nFound component: slot:/Drivers/Neo/Pump1\nFound component: slot:/Drivers/Neo/Pump2\n", connect());

    BFoxProxySession.unregister(station.getRemote());
    try { assertEquals("Error creating Fox session...\n", connect()); }
    finally { BFoxProxySession.register(station.getRemote()); }
  }

  // ---------------------------------------------------------------- helpers

  static String connect()
  {
    BComponent test = station.get("/Components/FoxTest");
    PrintStream out = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setOut(new PrintStream(buf, true));
    try { test.invoke(test.getAction("connect"), null, null); }
    finally { System.setOut(out); }
    return buf.toString();
  }

  static BMotor remote(String name) { return (BMotor) BOrd.make("slot:/Drivers/Neo/" + name).get(station.getRemote()); }

  /** The popup of the ord as /nvwidget/ opens it (its default widget). */
  static NvUI popup(String ord) throws Exception
  {
    Browser b = new Browser(station, "admin:admin");
    b.open("nvwidget", "x-params=" + Browser.enc("{\"ord\":\"" + ord + "\"}"));
    return b.ui((javax.baja.web.BWebServlet) station.get("/Services/NvAppService/widgetApp"));
  }

  static javax.baja.history.db.HistoryDatabaseConnection historyDb(BStation s)
  {
    return ((BHistoryService) Sys.getService(BHistoryService.TYPE, s)).getDatabase().getDbConnection(null);
  }

  static int count(BIHistory h)
  {
    int n = 0;
    for (Cursor<?> c = ((BLocalDbHistory) h).timeQueryCursor(BAbsTime.NULL, BAbsTime.NULL, false); c.next(); ) n++;
    return n;
  }

  static List<BAlarmRecord> alarms(BStation s, BOrdList source)
  {
    List<BAlarmRecord> out = new ArrayList<>();
    try
    {
      Cursor<BAlarmRecord> c = ((BAlarmService) Sys.getService(BAlarmService.TYPE, s)).getAlarmDb().getConnection(null).getAlarmsForSource(source);
      while (c.next()) out.add(c.get());
    }
    catch (IOException e) { throw new UncheckedIOException(e); }
    return out;
  }

  /** The values of the popup's labels at these indexes. */
  static List<String> labels(Component root, int... at)
  {
    List<Label> all = find(root, Label.class);
    List<String> out = new ArrayList<>();
    for (int i : at) out.add(all.get(i).getValue());
    return out;
  }

  static Button button(Component root, String caption)
  {
    for (Button b : find(root, Button.class)) if (caption.equals(b.getCaption())) return b;
    throw new AssertionError("No button " + caption);
  }

  static <T> List<T> find(Component c, Class<T> cls)
  {
    List<T> out = new ArrayList<>();
    if (cls.isInstance(c)) out.add(cls.cast(c));
    if (c instanceof HasComponents) for (Component k : (HasComponents) c) out.addAll(find(k, cls));
    return out;
  }

  static void await(BooleanSupplier c) throws InterruptedException
  {
    long end = System.currentTimeMillis() + 3000;
    while (!c.getAsBoolean())
    {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      Thread.sleep(10);
    }
  }
}
