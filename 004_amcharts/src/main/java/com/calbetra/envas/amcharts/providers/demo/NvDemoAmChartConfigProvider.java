/*
 * Builds a fixed demo serial chart with two value axes and returns it as a JSON string. A line
 * series sits on one left-hand axis and a column series on a second, offset left-hand axis, both
 * fed with random readings. generateConfig assembles the axes, graphs, cursor and plugins and
 * serializes them through JsonUtils. refreshChart pushes a freshly generated config, with new
 * random data, through the base class's updateChartConfig.
 */
package com.calbetra.envas.amcharts.providers.demo;

import com.calbetra.envas.amcharts.model.AmGraph;
import com.calbetra.envas.amcharts.model.AmSerialChart;
import com.calbetra.envas.amcharts.model.CategoryAxis;
import com.calbetra.envas.amcharts.model.ChartCursor;
import com.calbetra.envas.amcharts.model.ValueAxis;
import com.calbetra.envas.amcharts.model.plugins.AmExport;
import com.calbetra.envas.amcharts.model.plugins.AmResponsive;
import com.calbetra.envas.amcharts.model.utils.JsonUtils;
import com.calbetra.envas.charts.NvAbstractChartConfigProvider;
import com.calbetra.envas.charts.utils.NvChartColor;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class NvDemoAmChartConfigProvider extends NvAbstractChartConfigProvider<String>
{
    @Override
    public String generateConfig()
    {
        AmSerialChart chart = new AmSerialChart();

        chart.setType("serial");
        chart.setTheme("light");
        chart.setExport(new AmExport(true));
        chart.setResponsive(new AmResponsive(true));
        chart.setDataProvider(generateChartData());

        ArrayList<ValueAxis> valueAxes = new ArrayList<>();

        ValueAxis valueAxis1 = (ValueAxis) new ValueAxis()
                .setAxisColor(NvChartColor.BLUE)
                .setGridAlpha(0.2)
                .setDashLength(0)
                .setPosition("left")
                .setAxisAlpha(1)
                .setAxisThickness(2)
                .setTitle("Axis1");

        // The offset of 50 moves this second left-hand axis outward so it does not sit on top of
        // Axis1.
        ValueAxis valueAxis2 = (ValueAxis) new ValueAxis()
                .setAxisColor(NvChartColor.GREEN)
                .setGridAlpha(0.2)
                .setDashLength(0)
                .setPosition("left")
                .setAxisAlpha(1)
                .setAxisThickness(2)
                .setTitle("Axis2")
                .setOffset(50);

        // Ids must be set here, before the graphs below read them with getId, because each graph
        // binds to its axis by this id.
        valueAxis1.setId("v1");
        valueAxis2.setId("v2");

        valueAxes.add(valueAxis1);
        valueAxes.add(valueAxis2);

        chart.setValueAxes(valueAxes);

        CategoryAxis catAxis = new CategoryAxis();

        catAxis.setGridPosition("start");
        catAxis.setGridAlpha(0);
        catAxis.setTickPosition("start");
        catAxis.setParseDates(true);
        catAxis.setEqualSpacing(true);
        catAxis.setMinPeriod("15mm");
        catAxis.setMinorGridEnabled(true);

        chart.setCategoryAxis(catAxis);

        // Must match the dateTime property of AmChartData, which carries each row's timestamp.
        chart.setCategoryField("dateTime");

        ArrayList<AmGraph> graphs = new ArrayList<>();
        // valueField names the AmChartData property each graph reads: value1 here, value2 for
        // graph2.
        AmGraph graph1 = new AmGraph()
                .setFillAlphas(0)
                .setLineAlpha(0.8)
                .setType("line")
                .setColor(NvChartColor.BLUE)
                .setValueField("value1")
                .setBalloonText("[[category]]: <b>[[value]]</b>")
                .setValueAxis(valueAxis1.getId());

        AmGraph graph2 = new AmGraph()
                .setFillAlphas(0.8)
                .setLineAlpha(0.2)
                .setType("column")
                .setValueField("value2")
                .setColor(NvChartColor.GREEN)
                .setBalloonText("[[category]]: <b>[[value]]</b>")
                .setValueAxis(valueAxis2.getId());

        graphs.add(graph1);
        graphs.add(graph2);

        chart.setGraphs(graphs);

        ChartCursor cursor = new ChartCursor()
                .setCategoryBalloonEnabled(false)
                .setCursorAlpha(0)
                .setZoomable(true);

        chart.setChartCursor(cursor);

        return JsonUtils.toJson(chart);
    }

    public void refreshChart()
    {
        updateChartConfig(generateConfig());
    }

    /**
     * Produces 192 rows covering yesterday in Europe/Berlin time, two per 15-minute slot over 96
     * slots (96 × 15 min = 24 h). The first row of a slot sits on the slot start and carries only
     * value1. The second sits 7 minutes later and carries only value2, so the two series never
     * share a row.
     */
    private List<Object> generateChartData()
    {
        ArrayList<Object> chartData = new ArrayList<>();

        LocalTime midnight = LocalTime.MIDNIGHT;
        LocalDate today = LocalDate.now(ZoneId.of("Europe/Berlin"));
        LocalDateTime todayMidnight = LocalDateTime.of(today, midnight);

        LocalDateTime dt = todayMidnight.minusDays(1);

        AmChartData dat = null;

        for (int i = 0; i < 96; i++)
        {
            // value1 is uniform in [1, 34).
            Double val1 = (Math.random() * 33) + 1;
            Double val2;

            // value2 stays NaN for i = 0..64 and is random in [1, 26) only for i = 65..95. The
            // column series therefore covers just the last 31 slots, from 16:15 (65 × 15 min)
            // onward.
            if (i > 64)
            {
                val2 = (Math.random() * 25) + 1;
            } else
            {
                val2 = Double.NaN;
            }

            chartData.add(new AmChartData(dt, val1, Double.NaN));
            chartData.add(new AmChartData(dt.plusMinutes(7), Double.NaN, val2));

            // Moves to the next slot start; the 7-minute row above does not change dt.
            dt = dt.plusMinutes(15);
        }

        return chartData;
    }

    /**
     * Plain row bean that fastjson serializes through its getters, giving the dateTime, value1 and
     * value2 properties the chart refers to.
     */
    public static class AmChartData
    {
        public AmChartData(LocalDateTime dateTime, Double value1, Double value2)
        {
            this.dateTime = dateTime;
            this.value1 = value1;
            this.value2 = value2;
        }

        LocalDateTime dateTime;
        Double value1;
        Double value2;


        public LocalDateTime getDateTime()
        {
            return dateTime;
        }

        public AmChartData setDateTime(LocalDateTime dateTime)
        {
            this.dateTime = dateTime;
            return this;
        }

        public Double getValue1()
        {
            return value1;
        }

        public AmChartData setValue1(Double value1)
        {
            this.value1 = value1;
            return this;
        }

        public Double getValue2()
        {
            return value2;
        }

        public AmChartData setValue2(Double value2)
        {
            this.value2 = value2;
            return this;
        }
    }
}
