package station.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static station.runtime.Rt.await;
import static station.runtime.Rt.ms;
import static station.runtime.Rt.status;

import javax.baja.alarm.ext.BAlarmState;
import javax.baja.status.BStatusBoolean;

import org.junit.Test;

import ch.renrira.components.klappe.BKlappe;

import station.LicensedStationTest;

/** R2 Klappe, and its run-time and limit-switch rules, in the running example station. */
public class KlappeTest extends LicensedStationTest
{
  /** R2: command and limit switches run the FSM; a failure raises an alarm; ack, hand and auto. */
  @Test
  public void damperOpensClosesFailsAndIsAcknowledged() throws Exception
  {
    BKlappe k = (BKlappe) station.get("/Components/Klappe");
    k.setLaufzeitOeffnen(ms(200));
    k.setLaufzeitSchliessen(ms(200));
    k.setAlarmInhibit(new BStatusBoolean(false));
    switches(k, false, true);
    await("geschlossen", () -> status(k).equals("geschlossen"));

    k.setInAuto(new BStatusBoolean(true));
    await("amOeffnen", () -> status(k).equals("amOeffnen"));
    assertTrue(k.getFreigabeOeffnenDO().getValue());
    assertFalse(k.getFreigabeSchliessenDO().getValue());
    switches(k, true, false);
    await("offen", () -> status(k).equals("offen"));

    k.schliessen();
    await("amSchliessen", () -> status(k).equals("amSchliessen"));
    assertTrue(k.getFreigabeSchliessenDO().getValue());
    switches(k, false, true);
    await("geschlossen by hand", () -> status(k).equals("geschlossen"));

    k.setStoerungDI(new BStatusBoolean(true));
    await("stoerung", () -> status(k).equals("stoerung"));
    assertTrue(k.getStoerungDO().getValue());
    assertEquals(BAlarmState.offnormal, k.getAlarmState());
    assertEquals("Aggregat nicht OK", Rt.alarmText(k));
    k.setStoerungDI(new BStatusBoolean(false));
    k.ackFailure();
    await("geschlossen after ack", () -> status(k).equals("geschlossen"));
    assertFalse(k.getStoerungDO().getValue());

    k.auto();
    await("amOeffnen in auto", () -> status(k).equals("amOeffnen"));
    k.oeffnen();
    assertTrue(k.getHandOverride().getValue());
  }

  /** The run time ends without the limit switch; inconsistent switches; command while failed. */
  @Test
  public void runTimeAndLimitSwitchRules() throws Exception
  {
    BKlappe stuck = klappe("Stuck");
    stuck.oeffnen();
    await("amOeffnen", () -> status(stuck).equals("amOeffnen"));
    await("stoerung: open switch never reached", () -> status(stuck).equals("stoerung"));
    // while failed, the command still moves the releases, the status stays
    stuck.schliessen();
    await("release closes", () -> stuck.getFreigabeSchliessenDO().getValue());
    assertFalse(stuck.getFreigabeOeffnenDO().getValue());
    assertEquals("stoerung", status(stuck));

    BKlappe both = klappe("Both");
    switches(both, true, true);
    Thread.sleep(100);
    assertEquals("geschlossen", status(both));
    await("stoerung: both switches", () -> status(both).equals("stoerung"));

    BKlappe back = klappe("Back");
    switches(back, true, true);
    switches(back, false, true);
    Thread.sleep(400);
    assertEquals("geschlossen", status(back));
  }

  /** A closed damper with short timers, added to the running station. */
  private static BKlappe klappe(String name) throws Exception
  {
    BKlappe k = new BKlappe();
    k.setLaufzeitOeffnen(ms(200));
    k.setLaufzeitSchliessen(ms(200));
    k.setStoerungVerzoegerung(ms(200));
    k.setEndschalterGeschlossenDI(new BStatusBoolean(true));
    Rt.add(station, name, k);
    await(name + " geschlossen", () -> status(k).equals("geschlossen"));
    return k;
  }

  private static void switches(BKlappe k, boolean open, boolean closed)
  {
    k.setEndschalterOffenDI(new BStatusBoolean(open));
    k.setEndschalterGeschlossenDI(new BStatusBoolean(closed));
  }
}
