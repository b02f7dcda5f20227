package station.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static station.runtime.Rt.await;

import java.util.ArrayList;
import java.util.List;

import javax.baja.alarm.BAlarmRecord;
import javax.baja.alarm.ext.BAlarmState;
import javax.baja.collection.BITable;
import javax.baja.collection.TableCursor;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BSize;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComplex;
import javax.baja.sys.BDouble;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ch.renrira.components.alarms.BAlarmExt;
import ch.renrira.components.converters.BHandBackgroundLabel;
import ch.renrira.components.extensions.BNumericAllHistoryExt;
import ch.renrira.components.numericpoint.BNumericPoint;
import ch.renrira.components.service.BRenriraService;
import ch.renrira.components.ui.numericpoint.BNumericPointView;

import station.ExampleStation;
import station.TestStation;

/** R13 extended points and their extensions, R14 RenriraService. */
public class ExtensionsServiceTest
{
  static ExampleStation station;

  @BeforeClass
  public static void start() throws Exception { station = TestStation.start(true); }

  @AfterClass
  public static void stop() { station.stop(); }

  /**
   * R13: names from the service formats; the "All" history records on change (beyond its
   * tolerance) and on interval; the alarm extension's texts, and its settings copied to the component.
   */
  @Test
  public void extensions() throws Exception
  {
    BNumericPoint p = new BNumericPoint();
    p.setDatenpunktschluessel("DP1");
    p.setBMK("TT01");
    Rt.add(station, "NumericPointDP1", p);
    BNumericAllHistoryExt h = p.getPoint().getHistoryExt();
    h.setInterval(BRelTime.make(300));
    h.setEnabled(true);
    assertEquals("/example/DP1_TT01", h.getHistoryConfig().getId().toString());
    p.setInAuto(new BStatusNumeric(20));
    p.setInAuto(new BStatusNumeric(20.1));
    p.setInAuto(new BStatusNumeric(21));
    assertEquals("[20.0, 21.0]", values("DP1_TT01").toString());
    await("a record on interval", () -> values("DP1_TT01").size() >= 3);
    assertEquals(21.0, values("DP1_TT01").get(2));

    BAlarmExt a = p.getAlarmExt();
    assertEquals("nicht OK", a.getToOffnormalText().getFormat());
    a.setAlarmInhibit(new BStatusBoolean(false));
    assertEquals(false, p.getAlarmInhibit().getValue());
    a.setAlarmClass("highPriority");
    a.setTimeDelay(BRelTime.make(100));
    assertEquals("highPriority", p.getAlarmClass());
    assertEquals(100, p.getTimeDelay().getMillis());
    p.setHighLimit(30);
    p.setInAuto(new BStatusNumeric(40));
    assertEquals(BAlarmState.normal, p.getAlarmState());
    await("alarm after the delay", () -> p.getAlarmState().equals(BAlarmState.highLimit));
    BAlarmRecord r = p.getAlarms().get(0);
    assertEquals("DP1_TT01", r.getAlarmData().gets(BAlarmRecord.SOURCE_NAME, null));
    assertEquals("highPriority", r.getAlarmClass());
  }

  /** R14: reload; name formats read by new points; popup size and hand colour read by the UI; copySlots. */
  @Test
  public void renriraService() throws Exception
  {
    BRenriraService svc = (BRenriraService) Sys.getService(BRenriraService.TYPE);
    svc.reload();
    BNumericPoint p = (BNumericPoint) station.get("/Components/NumericPoint");
    assertSame(svc, BRenriraService.loadService(p));

    svc.getExtensionFormat().getNumericPoint().setHistory("%parent.parent.BMK%_hist");
    svc.getExtensionFormat().getNumericPoint().setAlarm("%parent.parent.BMK%_alarm");
    BNumericPoint n = Rt.add(station, "Numeric3", new BNumericPoint());
    assertEquals("%parent.parent.BMK%_hist", n.getPoint().getHistoryExt().getHistoryName().getFormat());
    assertEquals("%parent.parent.BMK%_alarm", n.getAlarmExt().getSourceName().getFormat());

    svc.getPopupSize().setNumericPoint(BSize.make(500, 700));
    assertEquals(BSize.make(500, 700), new BNumericPointView().getPopupSize(n));
    svc.getHandBackgroundColor().setR(1);
    n.handwert(BDouble.make(3));
    assertEquals(BBrush.makeSolid(BColor.make(1, 231, 28)), new BHandBackgroundLabel().convert(n, null, null));

    n.setBMK("M7");
    BNumericPoint copy = new BNumericPoint();
    BRenriraService.copySlots(n, copy, true);
    assertEquals("M7", copy.getBMK());
    assertEquals(3, copy.getPoint().getIn10().getValue(), 0);
    BNumericPoint shallow = new BNumericPoint();
    BRenriraService.copySlots(n, shallow, false);
    assertTrue(shallow.getHandOverride().getValue());
    assertEquals(0, shallow.getPoint().getIn10().getValue(), 0);
  }

  /** The values of the history's records, through its ord and BQL. */
  private static List<Object> values(String history)
  {
    BITable t = (BITable) BOrd.make("history:/example/" + history + "|bql:select *").get();
    List<Object> values = new ArrayList<>();
    TableCursor c = t.cursor();
    while (c.next()) values.add(((BDouble) ((BComplex) c.get()).get("value")).getDouble());
    return values;
  }
}
