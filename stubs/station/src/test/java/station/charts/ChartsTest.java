package station.charts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.baja.history.BBooleanTrendRecord;
import javax.baja.history.BEnumTrendRecord;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryId;
import javax.baja.history.BHistoryService;
import javax.baja.history.BIHistory;
import javax.baja.history.BNumericTrendRecord;
import javax.baja.history.BTrendRecord;
import javax.baja.history.db.HistoryDatabaseConnection;
import javax.baja.naming.BOrd;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BMonth;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calbetra.envas.BNvAppService;
import com.calbetra.envas.amcharts.NvAmGauge;
import com.calbetra.envas.amcharts.providers.history.NvAmChartHistoryConfigProvider;
import com.calbetra.envas.charts.NvIChartConfigChangedListener;
import com.calbetra.envas.charts.enums.BNvChartTypeEnum;
import com.calbetra.envas.charts.utils.BNvHistoryChartInfo;
import com.tridium.bql.util.BDynamicTimeRange;
import com.vaadin.annotations.JavaScript;

import ch.renrira.components.service.BRenriraService;
import station.LicensedStationTest;
import station.TestStation;

/** C1, C2, C4 and C6 (behind the licence check): amCharts charts of the example station's histories. */
public class ChartsTest extends LicensedStationTest
{
  @Test
  public void chartSendsProviderConfigOnlyWhenChartsLicensed() throws Exception
  {
    String point = "{'widget':'envasAmCharts:PointHistoryChartWidget','ord':'station:|slot:/Components/NumericPoint/point'}";
    JSONObject chart = chartState(widget(point));
    assertEquals(true, chart.get("licensed"));
    assertEquals("serial", JSON.parseObject(chart.getString("config")).getString("type"));

    // Without a listed service (and no licence file) the envas service is unlicensed at its next check.
    BComponent services = station.get("/Services");
    BNvAppService nv = (BNvAppService) Sys.getService(BNvAppService.TYPE);
    services.remove("RenriraService");
    try
    {
      nv.fw(15, null, null, null, null);
      chart = chartState(widget(point));
      assertEquals(false, chart.get("licensed"));
      assertEquals("[]", chart.getString("config"));
    }
    finally
    {
      services.add("RenriraService", new BRenriraService());
      nv.fw(15, null, null, null, null);
    }
  }

  @Test
  public void gaugeScriptsAreServedFromItsModule() throws Exception
  {
    for (String js : NvAmGauge.class.getAnnotation(JavaScript.class).value())
    {
      String[] r = TestStation.get(station, "/nvwidget/" + js.replace("vaadin://", "VAADIN/"), "admin:admin");
      assertEquals(js, "200", r[0]);
      if (js.endsWith("connector.js"))
        assertTrue(r[1].contains("window.com_calbetra_envas_amcharts_NvAmGauge =") && r[1].contains("window.com_calbetra_envas_amcharts_NvAmChart ="));
    }
  }

  @Test
  public void historyProviderGivesOneAxisAndGraphPerHistoryMergedByTime() throws Exception
  {
    BAbsTime t1 = BAbsTime.make(2024, BMonth.may, 2, 10, 0), t2 = BAbsTime.make(2024, BMonth.may, 2, 10, 1);
    BEnumRange range = BEnumRange.make(new int[] { 0, 2 }, new String[] { "zu", "offen" });
    List<BNvHistoryChartInfo> infos = Arrays.asList(
      history("cNum", BNumericTrendRecord.TYPE, BFacets.NULL, t1, new BStatusNumeric(1.5), t2, new BStatusNumeric(2.5)),
      history("cBool", BBooleanTrendRecord.TYPE, BFacets.makeBoolean("Ein", "Aus"), t1, new BStatusBoolean(true)),
      history("cEnum", BEnumTrendRecord.TYPE, BFacets.makeEnum(range), t2, new BStatusEnum(BDynamicEnum.make(2, range))));
    NvAmChartHistoryConfigProvider provider = new NvAmChartHistoryConfigProvider(infos, BDynamicTimeRange.make(t1.subtract(BRelTime.makeHours(1)), t2));
    JSONObject json = JSON.parseObject(provider.generateConfig());

    JSONArray axes = json.getJSONArray("valueAxes"), graphs = json.getJSONArray("graphs");
    assertEquals(3, axes.size());
    assertEquals(3, graphs.size());
    String[] names = { "cNum", "cBool", "cEnum" }, types = { "line", "step", "step" };
    for (int i = 0; i < 3; i++)
    {
      assertEquals(names[i], axes.getJSONObject(i).getString("id"));
      assertEquals(names[i], graphs.getJSONObject(i).getString("valueAxis"));
      assertEquals(names[i], graphs.getJSONObject(i).getString("valueField"));
      assertEquals(types[i], graphs.getJSONObject(i).getString("type"));
    }
    assertFalse(axes.getJSONObject(0).containsKey("guides"));
    assertEquals(JSON.parse("[{'label':'Ein','value':1.0},{'label':'Aus','value':0.0}]"), axes.getJSONObject(1).get("guides"));
    assertEquals(JSON.parse("[{'label':'Zu','value':0.0},{'label':'Offen','value':2.0}]"), axes.getJSONObject(2).get("guides"));
    assertEquals(false, axes.getJSONObject(2).get("labelsEnabled"));
    assertEquals(JSON.parse("[{'date':'2024-05-02T10:00:00','cNum':'1.5','cBool':'1'},{'date':'2024-05-02T10:01:00','cNum':'2.5','cEnum':'2'}]"),
      json.get("dataProvider"));
    assertEquals(t1.getMillis() - 3600000L, json.getJSONObject("categoryAxis").getLongValue("minimumDate"));

    // updateChart takes the new range and hands the new config to the provider's charts.
    List<String> sent = new ArrayList<>();
    provider.addChartListener((NvIChartConfigChangedListener<String>) sent::add);
    provider.updateChart(BDynamicTimeRange.make(t2, t2));
    assertEquals(1, JSON.parseObject(sent.get(0)).getJSONArray("dataProvider").size());
  }

  /** Past ten traces the colours start again; boolean and enum histories without texts or range still chart. */
  @Test
  public void historyProviderChartsManyTracesAndPlainFacets() throws Exception
  {
    BAbsTime t = BAbsTime.make(2024, BMonth.june, 3, 8, 0);
    List<BNvHistoryChartInfo> infos = new ArrayList<>();
    for (int i = 0; i < 10; i++) infos.add(history("many" + i, BNumericTrendRecord.TYPE, BFacets.NULL, t, new BStatusNumeric(i)));
    infos.add(history("plainBool", BBooleanTrendRecord.TYPE, BFacets.NULL, t, new BStatusBoolean(true)));
    infos.add(history("plainEnum", BEnumTrendRecord.TYPE, BFacets.NULL, t, new BStatusEnum(BDynamicEnum.make(1))));
    JSONArray axes = JSON.parseObject(new NvAmChartHistoryConfigProvider(infos, BDynamicTimeRange.make(t, t)).generateConfig()).getJSONArray("valueAxes");
    assertEquals(12, axes.size());
    assertEquals(axes.getJSONObject(0).get("axisColor"), axes.getJSONObject(10).get("axisColor"));
    assertEquals(JSON.parse("[{'label':'TRUE','value':1.0},{'label':'FALSE','value':0.0}]"), axes.getJSONObject(10).get("guides"));
  }

  @Test
  public void widgetsChartHistoryListAndBoundPoint() throws Exception
  {
    // The example station's points record their histories as they run.
    station.get("/Components/NumericPoint").set("inAuto", new BStatusNumeric(31.5));
    String list = "{'widget':'envasAmCharts:HistoryChartWidget','histories':'history:/example/_NumericPoint;line\\nhistory:/example/_BooleanPoint;line'}";
    JSONArray graphs = JSON.parseObject(chartState(widget(list)).getString("config")).getJSONArray("graphs");
    assertEquals("_NumericPoint", graphs.getJSONObject(0).getString("valueField"));
    assertEquals("_BooleanPoint", graphs.getJSONObject(1).getString("valueField"));

    String point = "{'widget':'envasAmCharts:PointHistoryChartWidget','ord':'station:|slot:/Components/NumericPoint/point'}";
    JSONObject config = JSON.parseObject(chartState(widget(point)).getString("config"));
    assertEquals("_NumericPoint (celsius)", config.getJSONArray("graphs").getJSONObject(0).getString("title"));
    assertTrue(config.getString("dataProvider"), config.getString("dataProvider").contains("\"_NumericPoint\":\"31.5\""));
  }

  @Test
  public void widgetsWithoutHistoriesOrPointSayWhy() throws Exception
  {
    assertTrue(widget("{'widget':'envasAmCharts:PointHistoryChartWidget'}").contains("Please bind a control point"));
    assertTrue(widget("{'widget':'envasAmCharts:PointHistoryChartWidget','ord':'station:|slot:/Components/CsvExport'}").contains("Bound component must be a control point"));
    assertTrue(widget("{'widget':'envasAmCharts:PointHistoryChartWidget','ord':'station:|slot:/Components/Nothing'}").contains("Cannot create widget instance"));
    assertTrue(widget("{'widget':'envasAmCharts:HistoryChartWidget'}").contains("No histories bound"));
  }

  /** A history of the station's HistoryService with the records (time, value pairs); its chart info. */
  static BNvHistoryChartInfo history(String name, Type recordType, BFacets facets, Object... records) throws Exception
  {
    BHistoryConfig cfg = new BHistoryConfig();
    cfg.setId(BHistoryId.make("example", name));
    cfg.setRecordType(recordType.getTypeSpec());
    cfg.setValueFacets(facets);
    HistoryDatabaseConnection c = ((BHistoryService) Sys.getService(BHistoryService.TYPE)).getDatabase().getDbConnection(null);
    BIHistory h = c.createHistory(cfg);
    for (int i = 0; i < records.length; i += 2)
      c.append(h, ((BTrendRecord) recordType.getInstance()).set((BAbsTime) records[i], (BStatusValue) records[i + 1]));
    return BNvHistoryChartInfo.make(BOrd.make("history:/example/" + name), BNvChartTypeEnum.line);
  }

  /** The first request of a new /nvwidget/ UI for the x-params (as the browser sends it): its UIDL. */
  static String widget(String xParams) throws IOException
  {
    String q = "?v-browserDetails=1&v-appId=t&v-loc=" + URLEncoder.encode("http://localhost/nvwidget/", "UTF-8")
      + "&x-params=" + URLEncoder.encode(xParams.replace('\'', '"'), "UTF-8");
    HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + station.getPort() + "/nvwidget/" + q).openConnection();
    c.setRequestMethod("POST");
    c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString("admin:admin".getBytes(StandardCharsets.UTF_8)));
    return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("uidl");
  }

  /** The state of the UIDL's NvAmChart (the one with a config). */
  static JSONObject chartState(String uidl)
  {
    JSONObject states = JSON.parseObject(uidl).getJSONObject("state");
    for (String id : states.keySet())
      if (states.getJSONObject(id).containsKey("config")) return states.getJSONObject(id);
    throw new AssertionError("no chart in " + uidl);
  }
}
