/*
 * Checks the amCharts JSON written from the model classes and from the demo provider. The first
 * test builds a serial chart by hand and compares keys and values; the second parses the demo
 * provider's config.
 */
package com.calbetra.envas.amcharts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Collections;
import java.util.TreeSet;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDouble;
import javax.baja.sys.BMonth;

import org.junit.Test;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calbetra.envas.amcharts.model.AmGraph;
import com.calbetra.envas.amcharts.model.AmLegend;
import com.calbetra.envas.amcharts.model.AmSerialChart;
import com.calbetra.envas.amcharts.model.ValueAxis;
import com.calbetra.envas.amcharts.model.utils.JsonUtils;
import com.calbetra.envas.amcharts.providers.NvSerialChartItem;
import com.calbetra.envas.amcharts.providers.demo.NvDemoAmChartConfigProvider;
import com.calbetra.envas.charts.utils.NvChartColor;
import com.vaadin.shared.ui.colorpicker.Color;

/** C3 and C5: the amCharts model and the demo provider as amCharts JSON. */
public class AmChartsJsonTest
{
  @Test
  public void serialChartGivesAmChartsKeysColoursAndNoNulls()
  {
    AmSerialChart chart = new AmSerialChart();
    chart.setType("serial");
    chart.setCategoryField("date");
    // setAxisColor is declared on AxisBase, so the chain returns AxisBase and the cast gets the
    // ValueAxis back for setId.
    ValueAxis axis = (ValueAxis) new ValueAxis().setAxisColor(NvChartColor.TEAL).setOffset(50);
    axis.setId("t");
    chart.setValueAxes(Collections.singletonList(axis));
    chart.setGraphs(Collections.singletonList(new AmGraph().setValueAxis("t").setValueField("t").setLineColor(new Color(1, 2, 255))));
    chart.setLegend(new AmLegend().setUseGraphSettings(true));
    NvSerialChartItem item = new NvSerialChartItem(BAbsTime.make(2024, BMonth.march, 5, 14, 7, 9));
    item.addValue("t", BDouble.make(2.5));
    chart.setDataProvider(Arrays.asList(item));

    String s = JsonUtils.toJson(chart);
    // Unset boxed fields must be left out rather than written as null; the whole JSON is the
    // failure message.
    assertFalse(s, s.contains("null"));
    JSONObject json = JSON.parseObject(s);
    // Set equality ignores the set type, so exactly these six keys may appear.
    assertEquals(new TreeSet<>(Arrays.asList("categoryField", "dataProvider", "graphs", "legend", "type", "valueAxes")), json.keySet());
    // offset is held as a Double, so 50 comes back as 50.0.
    assertEquals(JSON.parse("[{'axisColor':'#008080','id':'t','offset':50.0}]"), json.get("valueAxes"));
    // Color(1, 2, 255) gives 01, 02 and ff, two hex digits per channel: '#0102ff'.
    assertEquals(JSON.parse("[{'lineColor':'#0102ff','valueAxis':'t','valueField':'t'}]"), json.get("graphs"));
    assertEquals(JSON.parse("{'useGraphSettings':true}"), json.get("legend"));
    // One row: the item's time under 'date' with no zone, and the BDouble 2.5 as the string '2.5'.
    assertEquals(JSON.parse("[{'date':'2024-03-05T14:07:09','t':'2.5'}]"), json.get("dataProvider"));
  }

  @Test
  public void demoProviderGivesLineAndColumnsOnTwoAxes()
  {
    JSONObject json = JSON.parseObject(new NvDemoAmChartConfigProvider().generateConfig());
    assertEquals("serial", json.getString("type"));
    assertEquals("dateTime", json.getString("categoryField"));
    JSONArray graphs = json.getJSONArray("graphs");
    assertEquals("line", graphs.getJSONObject(0).getString("type"));
    assertEquals("v1", graphs.getJSONObject(0).getString("valueAxis"));
    assertEquals("column", graphs.getJSONObject(1).getString("type"));
    assertEquals("v2", graphs.getJSONObject(1).getString("valueAxis"));
    assertEquals("#0000ff", json.getJSONArray("valueAxes").getJSONObject(0).getString("axisColor"));
    JSONArray rows = json.getJSONArray("dataProvider");
    assertEquals(192, rows.size());
    // The first 11 characters are the date and 'T', so the second row must fall on the first row's
    // day at 00:07:00.
    assertEquals(rows.getJSONObject(0).getString("dateTime").substring(0, 11) + "00:07:00", rows.getJSONObject(1).getString("dateTime"));
  }
}
