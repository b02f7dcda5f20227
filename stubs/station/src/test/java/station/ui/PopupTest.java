package station.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BRelTime;

import java.util.List;

import javax.baja.security.BPassword;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;

import org.junit.Test;

import ch.renrira.components.analogsensor.BAnalogSensor;
import ch.renrira.components.analogsensor.BAnalogSensorProxy;
import ch.renrira.components.motor.BMotor;
import ch.renrira.components.schiebung.BSchiebung;

import station.LicensedStationTest;
import station.TestStation;

/** U1: the popups in a browser's place, through /nvwidget/ of the running station. */
public class PopupTest extends LicensedStationTest
{
  /** U1: the Motor popup's hand start starts the motor; its status follows the motor; Save writes the comment. */
  @Test
  public void motorPopupStartsTheMotorAndFollowsIt() throws Exception
  {
    BMotor m = (BMotor) station.get("/Components/Motor");
    m.setLaufzeitStarten(BRelTime.make(60000));
    Popup p = new Popup(station, "admin:admin", "/Components/Motor");
    assertEquals("GESTOPPT", p.after("Status"));
    assertEquals("AUTOMATIK", p.after("Betriebsart"));
    assertTrue(p.image(), p.image().endsWith("/ord?module://renriraComponents/images/motor/VentilatorRightOffL.png"));

    p.click("Hand Start");
    assertTrue(m.getHandOverride().getValue());
    p.await("Status", "AM STARTEN");
    m.setDIBetriebsRM(new BStatusBoolean(true));
    p.await("Status", "GESTARTET");
    assertEquals("HAND", p.after("Betriebsart"));

    p.type("Kommentar", 0, "Lager geprüft");
    p.click("Speichern");
    assertEquals("Lager geprüft", m.getKommentar());
    assertTrue(p.last, p.last.contains("Gespeichert"));
    p.click("Schliessen");
    assertTrue(p.last, p.last.contains("close()"));
  }

  /** U1 for each kind: its popup is the kind's default widget and opens on the Data tab, with its image served. */
  @Test
  public void everyKindOpensItsPopup() throws Exception
  {
    String[] kinds = { "Klappe", "NumericPoint", "BooleanPoint", "Bypassklappe", "Ventil", "Vav", "AnalogSensor", "Regler",
      "Schalter", "Schiebung", "Counter", "CounterEl", "MotorProxy", "AnalogSensorProxy" };
    station.get("/Components").add("AnalogSensorProxy", new BAnalogSensorProxy());
    int images = 0;
    for (String kind : kinds)
    {
      Popup p = new Popup(station, "admin:admin", "/Components/" + kind);
      assertTrue(kind + ": " + p.texts(), p.texts().containsAll(List.of("Daten", "Speichern", "Schliessen")));
      if (p.image() == null) continue;
      images++;
      assertEquals(kind, "200", TestStation.get(station, p.image().substring(p.image().indexOf("/ord?")), "admin:admin")[0]);
    }
    assertEquals(7, images);
  }

  /** Permissions by role: hand/auto from L3, save and comment from L2, alarm priority from L4; admin and Superuser all. */
  @Test
  public void permissionsByRole() throws Exception
  {
    BMotor m = new BMotor();
    m.setAlarmVisible(true);
    station.get("/Components").add("MotorRoles", m);
    BUserService users = (BUserService) station.get("/Services/UserService");
    String[][] cases = { // role: hand/auto, save, comment, priority
      { "User_L1", "false", "false", "false", "false" }, { "User_L2", "false", "true", "true", "false" },
      { "User_L3", "true", "true", "true", "false" }, { "User_L4", "true", "true", "true", "true" },
      { "Superuser", "true", "true", "true", "true" }, { "admin", "true", "true", "true", "true" } };
    for (String[] c : cases)
    {
      if (users.get(c[0]) == null)
      {
        BUser u = new BUser();
        u.setPassword(BPassword.make("pw"));
        u.setRoles(c[0]);
        users.add(c[0], u);
      }
      Popup p = new Popup(station, c[0] + ":" + (c[0].equals("admin") ? "admin" : "pw"), "/Components/MotorRoles");
      String flags = p.enabled("Hand Start") + " " + p.texts().contains("Speichern") + " " + !p.readOnly("Kommentar");
      if (c[0].equals("User_L1")) // a comment changed elsewhere shows in the read-only field
      {
        m.setKommentar("Filter getauscht");
        Popup.await(() -> { p.poll(); return "Filter getauscht".equals(p.state(p.field("Kommentar", 0)).getString("text")); });
      }
      p.tab("Alarm");
      assertEquals(c[0], String.join(" ", c[1], c[2], c[3], c[4]), flags + " " + p.enabled("Priorität", 0));
    }
  }

  /** Save validation: AnalogSensor limits HH >= H >= L >= LL and high >= low; Schiebung parameters within their bounds. */
  @Test
  public void saveValidation() throws Exception
  {
    BAnalogSensor a = (BAnalogSensor) station.get("/Components/AnalogSensor");
    a.setGwEnabled(true);
    Popup p = new Popup(station, "admin:admin", "/Components/AnalogSensor");
    p.type("Grenzwert HH", 0, "80");
    p.type("Grenzwert H", 0, "90");
    p.type("Grenzwert L", 0, "20");
    p.type("Grenzwert LL", 0, "10");
    p.click("Speichern");
    assertTrue(p.last, p.last.contains("Grenzwerte ungültig"));
    assertEquals(0, a.getGwHighHigh(), 0);
    p.type("Grenzwert H", 0, "70,5");
    p.click("Speichern");
    assertEquals("80.0 70.5 20.0 10.0", a.getGwHighHigh() + " " + a.getGwHigh() + " " + a.getGwLow() + " " + a.getGwLowLow());
    double high = a.getHighLimit();
    p.type("Oberer Grenzwert:", 0, "40");
    p.type("Unterer Grenzwert:", 0, "50");
    p.click("Speichern");
    assertTrue(p.last, p.last.contains("Der obere Grenzwert ist kleiner als der untere"));
    assertEquals(high, a.getHighLimit(), 0);

    BSchiebung s = (BSchiebung) station.get("/Components/Schiebung");
    p = new Popup(station, "admin:admin", "/Components/Schiebung");
    p.type("X1", 0, "-20");
    p.click("Speichern");
    assertTrue(p.last, p.last.contains("X1 muss zwischen -15.0 und 35.0 liegen"));
    p.type("X1", 0, "-15");
    p.type("Y2", 0, "35");
    p.click("Speichern");
    assertEquals(-15, s.getX1Min(), 0);
    assertEquals(35, s.getY2Max(), 0);
  }
}
