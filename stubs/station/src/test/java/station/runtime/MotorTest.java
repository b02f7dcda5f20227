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

import ch.renrira.components.motor.BMotor;

import station.LicensedStationTest;

/** R1 Motor, and the timer paths of its FSM, in the running example station. */
public class MotorTest extends LicensedStationTest
{
  /** R1: command and feedback run the FSM; a failure raises an alarm; ack, hand stop and auto. */
  @Test
  public void motorRunsFailsAndIsAcknowledged() throws Exception
  {
    BMotor m = (BMotor) station.get("/Components/Motor");
    m.setLaufzeitStarten(ms(200));
    m.setLaufzeitStoppen(ms(200));
    m.setAlarmInhibit(new BStatusBoolean(false));

    m.setInAuto(new BStatusBoolean(true));
    await("amStarten", () -> status(m).equals("amStarten"));
    assertTrue(m.getFreigabeDO().getValue());
    m.setDIBetriebsRM(new BStatusBoolean(true));
    await("gestartet", () -> status(m).equals("gestartet"));
    assertEquals("gestartet", m.getPoint().getOut().getValue().getTag());

    m.setStoerungDI(new BStatusBoolean(true));
    await("stoerung", () -> status(m).equals("stoerung"));
    assertTrue(m.getStoerungDO().getValue());
    assertEquals(BAlarmState.offnormal, m.getAlarmState());
    assertEquals("Aggregat nicht OK", Rt.alarmText(m));

    m.setStoerungDI(new BStatusBoolean(false));
    m.ackFailure();
    await("gestartet after ack", () -> status(m).equals("gestartet"));
    assertFalse(m.getStoerungDO().getValue());
    assertEquals(BAlarmState.normal, m.getAlarmState());

    Thread.sleep(300);
    m.stoppen();
    await("amStoppen", () -> status(m).equals("amStoppen"));
    assertFalse(m.getFreigabeDO().getValue());
    assertTrue(m.getZeitInBetrieb().getMillis() >= 250);
    m.setDIBetriebsRM(new BStatusBoolean(false));
    await("gestoppt", () -> status(m).equals("gestoppt"));

    m.auto();
    await("amStarten in auto", () -> status(m).equals("amStarten"));
    assertFalse(m.getHandOverride().getValue());
  }

  /** Run times and failure delay: each timer path of the FSM on a motor of its own. */
  @Test
  public void timerPaths() throws Exception
  {
    // no feedback within laufzeitStarten: failure
    BMotor noFeedback = motor("NoFeedback", 200);
    noFeedback.starten();
    await("amStarten", () -> status(noFeedback).equals("amStarten"));
    await("stoerung", () -> status(noFeedback).equals("stoerung"));

    // feedback lost while running: failure only after stoerungVerzoegerung
    BMotor lost = running("Lost");
    lost.setDIBetriebsRM(new BStatusBoolean(false));
    Thread.sleep(100);
    assertEquals("gestartet", status(lost));
    await("stoerung after delay", () -> status(lost).equals("stoerung"));

    // feedback back within the delay: stays running
    BMotor glitch = running("Glitch");
    glitch.setDIBetriebsRM(new BStatusBoolean(false));
    glitch.setDIBetriebsRM(new BStatusBoolean(true));
    Thread.sleep(400);
    assertEquals("gestartet", status(glitch));

    // feedback stuck on when stopping: failure after laufzeitStoppen
    glitch.stoppen();
    await("amStoppen", () -> status(glitch).equals("amStoppen"));
    await("stoerung when not stopping", () -> status(glitch).equals("stoerung"));

    // feedback while stopped: failure after the delay
    BMotor stray = motor("Stray", 200);
    stray.setDIBetriebsRM(new BStatusBoolean(true));
    await("stoerung: feedback while stopped", () -> status(stray).equals("stoerung"));

    // no run time: decided at once from the feedback
    BMotor direct = motor("Direct", 0);
    direct.setDIBetriebsRM(new BStatusBoolean(true));
    direct.starten();
    await("gestartet at once", () -> status(direct).equals("gestartet"));
    BMotor directNoFeedback = motor("DirectNoFeedback", 0);
    directNoFeedback.starten();
    await("stoerung at once", () -> status(directNoFeedback).equals("stoerung"));
  }

  /** A motor with short timers, added to the running station, stopped. */
  private static BMotor motor(String name, long runTime) throws Exception
  {
    BMotor m = new BMotor();
    m.setLaufzeitStarten(ms(runTime));
    m.setLaufzeitStoppen(ms(runTime));
    m.setStoerungVerzoegerung(ms(200));
    Rt.add(station, name, m);
    await(name + " gestoppt", () -> status(m).equals("gestoppt"));
    return m;
  }

  private static BMotor running(String name) throws Exception
  {
    BMotor m = motor(name, 200);
    m.starten();
    m.setDIBetriebsRM(new BStatusBoolean(true));
    await(name + " gestartet", () -> status(m).equals("gestartet"));
    return m;
  }
}
