package station.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.baja.alarm.ext.BAlarmState;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;

import org.junit.Test;

import ch.renrira.components.counter.BCounter;
import ch.renrira.components.points.BCounterPoints;
import ch.renrira.components.points.BNumericPointExtended;

import station.LicensedStationTest;

/** R12: Counter and CounterEl. */
public class CounterTest extends LicensedStationTest
{
  /** The meter inputs reach their points, the alarm input its alarm point; all histories on, off, renamed. */
  @Test
  public void counter() throws Exception
  {
    BCounter c = (BCounter) station.get("/Components/Counter");
    c.setAlarmInhibit(new BStatusBoolean(false));
    c.setDurchfluss(new BStatusNumeric(12));
    c.setLeistung(new BStatusNumeric(3));
    c.setVorlaufTemperatur(new BStatusNumeric(60));
    c.setRuecklaufTemperatur(new BStatusNumeric(40));
    c.setEnergie(new BStatusNumeric(345));
    c.setVolumen(new BStatusNumeric(78));
    assertEquals("12.0 3.0 60.0 40.0 345.0 78.0 ", outs(c.getCounterPoints()));
    c.setAlarm(new BStatusBoolean(true));
    assertEquals(BAlarmState.offnormal, c.getAlarmState());
    assertEquals("Störung ein", Rt.alarmText(c));

    c.getCounterPoints().enableAllHistories();
    assertEquals("true true true true true true ", histories(c.getCounterPoints()));
    c.getCounterPoints().disableAllHistories();
    assertEquals("false false false false false false ", histories(c.getCounterPoints()));
    c.setBMK("WZ1");
    c.getCounterPoints().updateAllHistoryIds();
    assertEquals("/example/_Energie_WZ1", c.getCounterPoints().getEnergiePoint().getHistoryExt().getHistoryConfig().getId().toString());
  }

  /** CounterEl: only power and energy are historized, also after enabling all histories. */
  @Test
  public void counterEl() throws Exception
  {
    BCounter c = (BCounter) station.get("/Components/CounterEl");
    c.setEnergie(new BStatusNumeric(345));
    assertEquals(345, c.getCounterPoints().getEnergiePoint().getOut().getValue(), 0);
    c.getCounterPoints().enableAllHistories();
    assertEquals("false true false false true false ", histories(c.getCounterPoints()));
    assertTrue(c.getCounterPoints().getEnergiePoint().getHistoryExt().getActive());
  }

  private static String outs(BCounterPoints points)
  {
    StringBuilder s = new StringBuilder();
    for (BNumericPointExtended p : points.getChildren(BNumericPointExtended.class)) s.append(p.getOut().getValue()).append(' ');
    return s.toString();
  }

  private static String histories(BCounterPoints points)
  {
    StringBuilder s = new StringBuilder();
    for (BNumericPointExtended p : points.getChildren(BNumericPointExtended.class)) s.append(p.getHistoryExt().getEnabled()).append(' ');
    return s.toString();
  }
}
