package station.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.baja.alarm.ext.BAlarmState;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BDouble;
import javax.baja.sys.BasicContext;

import org.junit.Test;

import ch.renrira.components.BAbstractNumericComponent;
import ch.renrira.components.analogsensor.BAnalogSensor;
import ch.renrira.components.booleanpoint.BBooleanPoint;
import ch.renrira.components.bypassklappe.BBypassklappe;
import ch.renrira.components.enums.BAnalogSensorTypeEnum;
import ch.renrira.components.enums.BStatusVavEnum;
import ch.renrira.components.enums.BVavUnitsEnum;
import ch.renrira.components.numericpoint.BNumericPoint;
import ch.renrira.components.vav.BVav;
import ch.renrira.components.ventil.BVentil;

import station.LicensedStationTest;

/** R3..R8: the point-like components (hand/auto into point.in10 and out, facets, alarms). */
public class PointsTest extends LicensedStationTest
{
  /** R3: auto and hand value reach the point and out in °C; the high limit raises an alarm. */
  @Test
  public void numericPoint() throws Exception
  {
    BNumericPoint p = (BNumericPoint) station.get("/Components/NumericPoint");
    p.setAlarmInhibit(new BStatusBoolean(false));
    p.setHighLimit(30);
    p.setInAuto(new BStatusNumeric(25));
    assertEquals(25, p.getPoint().getIn10().getValue(), 0);
    assertEquals("25.0 °C", p.toString(null));
    p.handwert(BDouble.make(35));
    assertTrue(p.getHandOverride().getValue());
    assertEquals(35, p.getOut().getValue(), 0);
    assertEquals(BAlarmState.highLimit, p.getAlarmState());
    assertEquals("Grenzwert Hoch überschritten", Rt.alarmText(p));
    p.messwert();
    assertEquals(25, p.getOut().getValue(), 0);
    assertEquals(BAlarmState.normal, p.getAlarmState());
  }

  /** R4: ein/aus/auto; Ein/Aus texts; the alarm value raises an alarm. */
  @Test
  public void booleanPoint() throws Exception
  {
    BBooleanPoint p = (BBooleanPoint) station.get("/Components/BooleanPoint");
    p.setAlarmInhibit(new BStatusBoolean(false));
    p.setInAuto(new BStatusBoolean(true));
    assertTrue(p.getPoint().getIn10().getValue());
    assertEquals("Ein", p.toString(null));
    assertEquals(BAlarmState.offnormal, p.getAlarmState());
    assertEquals("nicht OK", Rt.alarmText(p));
    p.aus();
    assertFalse(p.getOut().getValue());
    assertEquals("Aus", p.toString(null));
    assertEquals(BAlarmState.normal, p.getAlarmState());
    p.auto();
    assertTrue(p.getOut().getValue());
    p.setAlarmValue(false);
    assertEquals(BAlarmState.normal, p.getAlarmState());
  }

  /** R5: the damper position in percent, hand value, low limit alarm. */
  @Test
  public void bypassklappe() throws Exception
  {
    BBypassklappe b = (BBypassklappe) station.get("/Components/Bypassklappe");
    handAndAuto(b);
  }

  /** R6: the valve position in percent, hand value, low limit alarm. */
  @Test
  public void ventil() throws Exception
  {
    BVentil v = (BVentil) station.get("/Components/Ventil");
    handAndAuto(v);
  }

  /** Bypassklappe and Ventil: 40 % auto, 80 % hand, back to auto; below the low limit an alarm. */
  private static void handAndAuto(BAbstractNumericComponent c) throws Exception
  {
    c.setAlarmInhibit(new BStatusBoolean(false));
    c.setLowLimit(10);
    c.setHighLimit(90);
    c.set("inAuto", new BStatusNumeric(40));
    assertEquals("40 %", c.toString(null));
    assertEquals(40, ((BStatusNumeric) c.getControlPoint().get("in10")).getValue(), 0);
    c.invoke(c.getAction("handwert"), BDouble.make(80), null);
    assertEquals("80 %", c.toString(null));
    c.set("inAuto", new BStatusNumeric(5));
    c.invoke(c.getAction("messwert"), null, null);
    assertEquals(5, c.getOut().getValue(), 0);
    assertEquals(BAlarmState.lowLimit, c.getAlarmState());
    assertEquals("Grenzwert Tief unterschritten", Rt.alarmText(c));
  }

  /** R7: status from value and unit, facets from the unit, alarm from the alarm point. */
  @Test
  public void vav() throws Exception
  {
    BVav v = (BVav) station.get("/Components/Vav");
    v.setAlarmInhibit(new BStatusBoolean(false));
    v.setInAuto(new BStatusNumeric(50));
    assertEquals(BStatusVavEnum.amOeffnen, v.getStatus());
    v.setInAuto(new BStatusNumeric(100));
    assertEquals(BStatusVavEnum.offen, v.getStatus());
    v.setUnit(BVavUnitsEnum.kubikmeterProStunde);
    assertEquals("100.0 m³/h", v.toString(null));
    v.setInAuto(new BStatusNumeric(0));
    assertEquals(BStatusVavEnum.geschlossen, v.getStatus());
    v.getAlarmPoint().getIn10().setValue(true);
    assertEquals(BAlarmState.offnormal, v.getAlarmState());
    assertEquals(BStatusVavEnum.stoerung, v.getStatus());
    assertEquals("Aggregat nicht OK", Rt.alarmText(v));
    v.getAlarmPoint().getIn10().setValue(false);
    assertEquals(BStatusVavEnum.geschlossen, v.getStatus());
  }

  /** R8: auto value plus calibration, hand value, the four limit flags, sensor type. */
  @Test
  public void analogSensor() throws Exception
  {
    BAnalogSensor a = (BAnalogSensor) station.get("/Components/AnalogSensor");
    a.setGwHighHigh(80);
    a.setGwHigh(60);
    a.setGwLow(20);
    a.setGwLowLow(10);
    a.setInAuto(new BStatusNumeric(50));
    a.setKalibrierung(15);
    assertEquals(65, a.getOut().getValue(), 0);
    assertEquals("65.0 °C", a.toString(null));
    assertFlags(a, false, true, false, false);
    a.handwert(BDouble.make(5));
    assertEquals(5, a.getOut().getValue(), 0);
    assertFlags(a, false, false, false, true);
    a.auto();
    assertEquals(65, a.getOut().getValue(), 0);

    a.set(BAnalogSensor.sensorTyp, BAnalogSensorTypeEnum.feuchteSensor, new BasicContext());
    assertEquals("65 %", a.toString(null));
    assertEquals("Feuchtigkeit nicht OK", a.getPoint().getAlarmExt().getToOffnormalText().getFormat());
  }

  /** Limit flags at their bounds (>= high, <= low) and with limits out of order (left as they are). */
  @Test
  public void limitFlagRules() throws Exception
  {
    BAnalogSensor a = Rt.add(station, "Sensor2", new BAnalogSensor());
    a.setGwHighHigh(80);
    a.setGwHigh(60);
    a.setGwLow(20);
    a.setGwLowLow(10);
    a.handwert(BDouble.make(80));
    assertFlags(a, true, false, false, false);
    a.handwert(BDouble.make(60));
    assertFlags(a, false, true, false, false);
    a.handwert(BDouble.make(20));
    assertFlags(a, false, false, true, false);
    a.handwert(BDouble.make(10));
    assertFlags(a, false, false, false, true);
    a.handwert(BDouble.make(40));
    assertFlags(a, false, false, false, false);
    a.setGwHigh(90);
    a.handwert(BDouble.make(85));
    assertFlags(a, false, false, false, false);
  }

  /** In hand, auto values are kept out of the point; auto takes the latest one. */
  @Test
  public void handOverridesAuto() throws Exception
  {
    BNumericPoint n = Rt.add(station, "Numeric2", new BNumericPoint());
    n.handwert(BDouble.make(7));
    n.setInAuto(new BStatusNumeric(3));
    assertEquals(7, n.getOut().getValue(), 0);
    n.setHandOverride(new BStatusBoolean(false));
    assertEquals(3, n.getOut().getValue(), 0);

    BBooleanPoint b = Rt.add(station, "Boolean2", new BBooleanPoint());
    b.ein();
    b.setInAuto(new BStatusBoolean(false));
    assertTrue(b.getOut().getValue());
    b.auto();
    assertFalse(b.getOut().getValue());

    BVav v = Rt.add(station, "Vav2", new BVav());
    v.handwert(BDouble.make(100));
    v.setInAuto(new BStatusNumeric(0));
    assertEquals(BStatusVavEnum.offen, v.getStatus());
    v.messwert();
    assertEquals(BStatusVavEnum.geschlossen, v.getStatus());
  }

  private static void assertFlags(BAnalogSensor a, boolean hh, boolean h, boolean l, boolean ll)
  {
    assertEquals("HH H L LL", hh + " " + h + " " + l + " " + ll,
      a.getStatusGwHighHigh() + " " + a.getStatusGwHigh() + " " + a.getStatusGwLow() + " " + a.getStatusGwLowLow());
  }
}
