package station.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.alarm.BAckState;
import javax.baja.alarm.BAlarmClass;
import javax.baja.alarm.BAlarmRecord;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tridium.util.TimeFormat;

import ch.renrira.components.motor.BMotor;
import ch.renrira.components.numericpoint.BNumericPoint;


import station.LicensedStationTest;

/** U2 alarm tab and U3 trend tab of the popups, in the running example station. */
public class AlarmTrendTest extends LicensedStationTest
{
  /** U2: the alarm tab lists the motor's raised alarm and acknowledges it; priority, suppress and delay are saved. */
  @Test
  public void alarmTabAcknowledgesAndSavesSettings() throws Exception
  {
    station.get("/Services/AlarmService").add("highPriority", new BAlarmClass());
    BMotor m = (BMotor) station.get("/Components/Motor");
    m.setAlarmVisible(true);
    m.setAlarmInhibit(new BStatusBoolean(false));
    m.setLaufzeitStarten(BRelTime.make(0));
    m.starten();
    Popup.await(() -> !m.getAlarms().isEmpty());
    Popup p = new Popup(station, "admin:admin", "/Components/Motor");
    p.tab("Alarm");
    assertTrue(p.last, p.last.contains("\"Offnormal\",\"Unacked\",\"Aggregat nicht OK\""));
    p.variable(p.first("Table"), "selected", "S", new JSONArray(List.of("1")));
    p.click("Quittieren");
    BAlarmRecord r = m.getAlarms().get(0);
    assertEquals(BAckState.acked, r.getAckState());
    assertTrue(p.last, p.last.contains("\"Offnormal\",\"Acked\",\"Aggregat nicht OK\""));

    p.select(p.field("Priorität", 0), "highPriority");
    p.check("Unterdrückt", true);
    p.type("Verzögerung", 1, "1");
    p.type("Verzögerung", 2, "30");
    p.click("Speichern");
    assertEquals("highPriority", m.getAlarmClass());
    assertTrue(m.getAlarmInhibit().getValue());
    assertEquals(BRelTime.makeSeconds(90), m.getTimeDelay());
  }

  /** U3: the trend tab draws the component's history over the last 24 hours, then over today and a custom range. */
  @Test
  public void trendTabChartsTheHistories() throws Exception
  {
    BNumericPoint n = new BNumericPoint();
    station.get("/Components").add("NumericDP2", n);
    n.setHistoryVisible(true);
    n.setDatenpunktschluessel("DP2");
    n.setBMK("TT02");
    n.getPoint().getHistoryExt().setEnabled(true);
    n.setInAuto(new BStatusNumeric(20));
    n.setInAuto(new BStatusNumeric(21.5));
    Popup p = new Popup(station, "admin:admin", "/Components/NumericDP2");
    p.tab("Trend");
    String chart = p.first("NvAmChart");
    JSONObject config = JSON.parseObject(p.state(chart).getString("config"));
    assertEquals("DP2_TT02 (celsius)", config.getJSONArray("graphs").getJSONObject(0).getString("title"));
    JSONArray data = config.getJSONArray("dataProvider");
    JSONObject last = data.getJSONObject(data.size() - 1);
    assertEquals("21.5", last.getString("DP2_TT02"));
    assertEquals(TimeFormat.format(BAbsTime.now(), "YYYY-MM-DD"), last.getString("date").substring(0, 10));
    long day = 24 * 3600 * 1000L;
    assertEquals(day, axis(p, chart).getLongValue("maximumDate") - axis(p, chart).getLongValue("minimumDate"));

    String range = p.field("Aktualisieren", 0);
    p.select(range, "Heute");
    assertEquals(BAbsTime.now().timeOfDay(0, 0, 0, 0).getMillis(), axis(p, chart).getLongValue("minimumDate"));
    p.select(range, "Letzter Monat"); // up to the first of this month, so its last day is charted
    BAbsTime now = BAbsTime.now();
    assertEquals(BAbsTime.make(now.getYear(), now.getMonth(), 1).getMillis(), axis(p, chart).getLongValue("maximumDate"));
    p.select(range, "Zeitbereich");
    // afternoon times typed into from and to, read strictly with the fields' pattern as the browser reads them
    Matcher format = Pattern.compile("\"format\":\"([^\"]+)\"").matcher(p.last);
    assertTrue(p.last, format.find());
    SimpleDateFormat typed = new SimpleDateFormat(format.group(1), Locale.ENGLISH);
    typed.setLenient(false);
    String today = new SimpleDateFormat("dd-MMM-yy", Locale.ENGLISH).format(new Date());
    p.date(p.field("Aktualisieren", 2), typed.parse(today + " 14:30:00")); // after the range box: from, then to
    p.date(p.field("Aktualisieren", 4), typed.parse(today + " 16:45:00"));
    p.click("Aktualisieren");
    long minute = 60 * 1000L; // the fields' resolution: their seconds stay what they were
    assertEquals(BAbsTime.now().timeOfDay(14, 30, 0, 0).getMillis() / minute, axis(p, chart).getLongValue("minimumDate") / minute);
    assertEquals(BAbsTime.now().timeOfDay(16, 45, 0, 0).getMillis() / minute, axis(p, chart).getLongValue("maximumDate") / minute);
  }

  private static JSONObject axis(Popup p, String chart)
  {
    return JSON.parseObject(p.state(chart).getString("config")).getJSONObject("categoryAxis");
  }
}
