/*
 * Turns the recorded histories of a control point, or of a given list of chart infos, into the
 * JSON config for a time-based serial chart over a dynamic time range. generateConfig fetches the
 * traces and merges their records into timestamp-sorted rows. It then picks the finest collection
 * interval as the date axis's minimum period and gives each trace its own right-hand value axis
 * and graph, tied together by the history name. After construction only the time range changes:
 * updateChart replaces it and pushes a new config, and refreshChart pushes one for the current
 * range.
 */
package com.calbetra.envas.amcharts.providers.history;

import com.calbetra.envas.amcharts.model.AmGraph;
import com.calbetra.envas.amcharts.model.AmLegend;
import com.calbetra.envas.amcharts.model.AmSerialChart;
import com.calbetra.envas.amcharts.model.CategoryAxis;
import com.calbetra.envas.amcharts.model.ChartCursor;
import com.calbetra.envas.amcharts.model.Guide;
import com.calbetra.envas.amcharts.model.ValueAxis;
import com.calbetra.envas.amcharts.model.plugins.AmExport;
import com.calbetra.envas.amcharts.model.plugins.AmResponsive;
import com.calbetra.envas.amcharts.model.utils.JsonUtils;
import com.calbetra.envas.amcharts.providers.NvSerialChartItem;
import com.calbetra.envas.charts.enums.BNvHistoryTypeEnum;
import com.calbetra.envas.charts.providers.NvAbstractHistoryChartConfigProvider;
import com.calbetra.envas.charts.utils.BNvHistoryChartInfo;
import com.calbetra.envas.charts.utils.NvChartColor;
import com.calbetra.envas.charts.utils.NvHistoryRecord;
import com.calbetra.envas.charts.utils.NvHistoryTrace;
import com.calbetra.envas.charts.utils.NvHistoryTraces;
import com.calbetra.envas.charts.utils.NvHistoryUtils;
import com.calbetra.envas.util.NvLog;
import com.tridium.bql.util.BDynamicTimeRange;
import com.vaadin.shared.ui.colorpicker.Color;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import javax.baja.control.BControlPoint;
import javax.baja.history.BCollectionInterval;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;

public class NvAmChartHistoryConfigProvider extends NvAbstractHistoryChartConfigProvider<String>
{
    public NvAmChartHistoryConfigProvider(BControlPoint point, BDynamicTimeRange range)
    {
        chartInfos = NvHistoryUtils.getChartInfos(point);
        timeRange = range;
    }

    public NvAmChartHistoryConfigProvider(List<BNvHistoryChartInfo> infos, BDynamicTimeRange range)
    {
        chartInfos = infos;
        timeRange = range;
    }

    List<BNvHistoryChartInfo> chartInfos;
    BDynamicTimeRange timeRange;

    /**
     * Colors are picked by trace index and repeat after ten traces.
     */
    Color[] colors = new Color[]
            {
                    NvChartColor.TEAL,
                    NvChartColor.RED,
                    NvChartColor.OLIVE,
                    NvChartColor.STEELBLUE,
                    NvChartColor.GREEN,
                    NvChartColor.BROWN,
                    NvChartColor.FUCHSIA,
                    NvChartColor.YELLOWGREEN,
                    NvChartColor.BLACK,
                    NvChartColor.AQUAMARINE
            };




    @Override
    public String generateConfig()
    {
        // Default minimum period of one second. It is kept when the finest interval is one second
        // or less, or when no interval is found.
        String interval = "1ss";
        NvHistoryTraces historyTraces = getHistoryTraces(chartInfos, timeRange);

        AmSerialChart chart = new AmSerialChart();
        chart.setType("serial");
        chart.setTheme("light");

        List d = null;

        // If merging the records throws, the stack trace is printed and the chart gets a null data
        // provider, which JsonUtils then leaves out.
        try
        {
            d = generateChartData(historyTraces);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        chart.setDataProvider(d);

        ArrayList<ValueAxis> axes = new ArrayList<>();
        ArrayList<AmGraph> graphs = new ArrayList<>();

        int i = 0;

        BRelTime minInterval = null;
        BCollectionInterval collectionInterval = null;

        // Finds the smallest regular collection interval among the traces. An irregular trace ends
        // the scan at once and forces one second, and a null trace also stops the scan.
        for (NvHistoryTrace trace : historyTraces.getTraces())
        {
            if(trace == null)
            {
                NvLog.error("Null history trace found");
                break;
            }

            if (trace.getInterval().equals(BCollectionInterval.IRREGULAR))
            {
                minInterval = BRelTime.makeSeconds(1);
                collectionInterval = BCollectionInterval.IRREGULAR;

                break;
            } else if (minInterval != null && minInterval.getMillis() > trace.getInterval().getInterval().getMillis())
            {
                minInterval = trace.getInterval().getInterval();
                collectionInterval = trace.getInterval();
            } else if (minInterval == null)
            {
                minInterval = trace.getInterval().getInterval();
                collectionInterval = trace.getInterval();
            }
        }

        // Maps the interval to an amCharts period string in the largest unit whose count stays
        // under the next unit. For example, 30 s gives "30ss", 15 min (900 s) gives "15mm", 2 h
        // (120 min) gives "2hh" and 1 day (24 h) gives "1DD".
        if(minInterval != null && minInterval.getMillis() > 1000)
        {
            if(minInterval.getSeconds() < 60)
            {
                interval = String.valueOf(minInterval.getSeconds()) + "ss";
            } else if(minInterval.getMinutes() < 60)
            {
                interval = String.valueOf(minInterval.getMinutes()) + "mm";
            } else if(minInterval.getHours() < 24)
            {
                interval = String.valueOf(minInterval.getHours()) + "hh";
            } else
            {
                interval = String.valueOf(minInterval.getDays()) + "DD";
            }
        }

        for (NvHistoryTrace trace : historyTraces.getTraces())
        {
            ValueAxis axis = new ValueAxis();
            AmGraph graph = new AmGraph();

            // Colors cycle through the ten entries, so trace 10 reuses trace 0's color. Each axis
            // sits 50 pixels further out than the one before it (trace 2 at 100).
            axis.setAxisColor(colors[i % colors.length])
                    .setGridAlpha(0.2)
                    .setDashLength(0)
                    .setPosition("right")
                    .setAxisAlpha(1)
                    .setAxisThickness(2)
                    .setOffset(i * 50);

            // The history name is both the axis id and, below, the graph's value field. It must
            // equal the key that generateChartData stores the trace's values under, so two traces
            // with the same name would share a row key and an axis id.
            axis.setId(trace.getHistoryName());

            if(trace.getHistoryType().equals(BNvHistoryTypeEnum.enumeration) || trace.getHistoryType().equals(BNvHistoryTypeEnum.binary))
            {
                // Discrete traces hide numeric labels and instead get a guide line at each state's
                // numeric value, labelled with the state text.
                axis.setLabelsEnabled(false);

                BFacets facets = trace.getHistoryFacets();
                List<Guide> guides = new ArrayList<>();

                if(trace.getHistoryType().equals(BNvHistoryTypeEnum.enumeration))
                {
                    // Without a range facet the ordinal list is empty, so no guides are added and
                    // range is never dereferenced.
                    BEnumRange range = facets == null ? null : (BEnumRange) facets.get("range");
                    int[] ordinals = range == null ? new int[0] : range.getOrdinals();

                    for(int ordinal : ordinals)
                    {
                        Guide g = new Guide();
                        g.setValue(new Double(ordinal));
                        g.setLabel(range.getDisplayTag(ordinal, facets));

                        guides.add(g);
                    }
                } else
                {
                    // Binary traces get guides at 1 (true text) and 0 (false text). They fall back
                    // to TRUE and FALSE when the facets lack those texts.
                    Guide guideTrue = new Guide();
                    Guide guideFalse = new Guide();

                    guideTrue.setValue(1.0);

                    // Facets are only defaulted here; an enumeration trace without a range facet
                    // gets no guides above.
                    if (facets == null)
                    {
                        facets = BFacets.makeBoolean("TRUE", "FALSE");
                    }

                    guideTrue.setLabel(facets.get("trueText", BString.make("TRUE")).toString());

                    guides.add(guideTrue);

                    guideFalse.setValue(0.0);
                    guideFalse.setLabel(facets.get("falseText", BString.make("FALSE")).toString());

                    guides.add(guideFalse);
                }

                axis.setGuides(guides);
            }

            axes.add(axis);

            // The graph reuses its axis's color as its line color and links to that axis by id.
            graph.setValueAxis(axis.getId())
                    .setLineColor(axis.getAxisColor())
                    .setValueField(trace.getHistoryName())
                    .setBalloonText("[[date]]: <b>[[value]]</b>");

            // Ordinal 0 draws straight line segments for analog traces and steps for other types,
            // so held states stay flat. Ordinal 1 draws filled columns 50 pixels wide. Any other
            // ordinal leaves the type unset.
            switch (trace.getChartInfo().getChartType().getOrdinal())
            {
                case 0:
                    if(trace.getHistoryType().equals(BNvHistoryTypeEnum.analog))
                    {
                        graph.setType("line");
                    } else
                    {
                        graph.setType("step");
                    }

                    graph.setFillAlphas(0)
                            .setLineAlpha(1)
                            .setLineThickness(2);
                    break;
                case 1:
                    graph.setType("column")
                            .setFillAlphas(1)
                            .setFixedColumnWidth(50)
                    ;
                    break;
                default:
                    break;
            }

            // Because rows are merged by timestamp, many rows lack this trace's value. Connect
            // bridges those gaps for irregular histories and for enumeration or binary traces,
            // while regular analog traces show them as breaks.
            if (collectionInterval.equals(BCollectionInterval.IRREGULAR) || trace.getHistoryType().equals(BNvHistoryTypeEnum.enumeration) || trace.getHistoryType().equals(BNvHistoryTypeEnum.binary))
            {
                graph.setConnect(true);
            } else
            {
                graph.setConnect(false);
            }

            BObject unitsStr;
            unitsStr = (trace.getHistoryFacets() == null) ? null : trace.getHistoryFacets().get("units");
            // The legend title is the history name, followed by the units facet in parentheses
            // when that facet is present.
            graph.setTitle(trace.getHistoryName() + ((unitsStr == null) ? "" : (" (" + unitsStr.toString(null) + ")")));

            graphs.add(graph);

            i++;
        }

        AmLegend legend = new AmLegend();
        legend.setUseGraphSettings(true);
        legend.setAlign("center");
        legend.setPosition("bottom");

        chart.setLegend(legend);
        chart.setValueAxes(axes);
        chart.setGraphs(graphs);

        CategoryAxis catAxis = new CategoryAxis();

        catAxis.setGridPosition("start");
        catAxis.setGridAlpha(0);
        catAxis.setTickPosition("start");
        catAxis.setParseDates(true);
        // With equalSpacing off, rows are placed by their actual time rather than evenly, and the
        // merged rows from different traces are unevenly spaced.
        catAxis.setEqualSpacing(false);
        catAxis.setMinorGridEnabled(true);
        catAxis.setMinPeriod(interval);
        // The axis spans the whole requested range, resolved against the current time, even where
        // no records exist. Each bound reads the clock separately.
        catAxis.setMinimumDate(new Date(timeRange.getStartTime(BAbsTime.now()).getMillis()));
        catAxis.setMaximumDate(new Date(timeRange.getEndTime(BAbsTime.now()).getMillis()));

        chart.setCategoryAxis(catAxis);
        // Must stay "date", the key the row serializer writes each timestamp under.
        chart.setCategoryField("date");

        ChartCursor cursor = new ChartCursor()
                .setCategoryBalloonEnabled(false)
                .setCursorAlpha(0)
                .setZoomable(true);

        chart.setChartCursor(cursor);
        chart.setExport(new AmExport(true));
        chart.setResponsive(new AmResponsive(true));

        String chartJson = JsonUtils.toJson(chart);

        return chartJson;
    }

    private List generateChartData(NvHistoryTraces historyTraces)
    {
        // A TreeMap keyed by timestamp merges records from all traces that share a timestamp into
        // one row. It also yields the rows in ascending time order, as the date-parsing category
        // axis expects.
        TreeMap<BAbsTime, NvSerialChartItem> data = new TreeMap<>();

        for(NvHistoryTrace trace : historyTraces.getTraces())
        {
            List<NvHistoryRecord> records = trace.getHistoryRecords();

            for(NvHistoryRecord record : records)
            {
                NvSerialChartItem item = data.get(record.getTimestamp());

                if(item == null)
                {
                    item = new NvSerialChartItem(record.getTimestamp());
                    data.put(record.getTimestamp(), item);
                }

                // A second record of the same trace at the same timestamp overwrites the first.
                item.addValue(trace.getHistoryName(), record.getValue());
            }
        }

        ArrayList<NvSerialChartItem> listData = new ArrayList<>(data.values());
        return listData;
    }

    /**
     * Replaces the time range before regenerating, so the new config and its axis bounds use it.
     */
    public void updateChart(BDynamicTimeRange range)
    {
        timeRange = range;
        updateChartConfig(generateConfig());
    }

    public void refreshChart()
    {
        updateChartConfig(generateConfig());
    }
}
