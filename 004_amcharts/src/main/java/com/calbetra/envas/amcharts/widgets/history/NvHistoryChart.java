/*
 * Builds a history view in which a toolbar holding a time-range combo box and a Refresh button
 * sits above an amCharts chart, all tied to one NvAmChartHistoryConfigProvider. The public
 * constructors differ only in what the provider charts, a control point or a list of history
 * infos, and both start it on BDynamicTimeRange.DEFAULT. Picking a range hands it to
 * provider.updateChart, and Refresh calls provider.refreshChart.
 */
package com.calbetra.envas.amcharts.widgets.history;

import java.util.List;

import javax.baja.control.BControlPoint;

import com.calbetra.envas.amcharts.NvAmChart;
import com.calbetra.envas.amcharts.providers.history.NvAmChartHistoryConfigProvider;
import com.calbetra.envas.charts.utils.BNvHistoryChartInfo;
import com.tridium.bql.util.BDynamicTimeRange;
import com.vaadin.data.Property;
import com.vaadin.ui.Button;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

/**
 * A history chart: an amCharts chart of the histories of a control point, or of a list of
 * histories, with a choice of the time range and a refresh button.
 */
public class NvHistoryChart extends VerticalLayout
{
    public NvHistoryChart(BControlPoint point)
    {
        this(new NvAmChartHistoryConfigProvider(point, BDynamicTimeRange.DEFAULT));
    }

    public NvHistoryChart(List<BNvHistoryChartInfo> infos)
    {
        this(new NvAmChartHistoryConfigProvider(infos, BDynamicTimeRange.DEFAULT));
    }

    private NvHistoryChart(final NvAmChartHistoryConfigProvider provider)
    {
        final ComboBox range = new ComboBox();
        for (BDynamicTimeRange r : RANGES)
            range.addItem(r);
        // The user cannot clear the box, so the listener is handed a picked range rather than
        // null.
        range.setNullSelectionAllowed(false);
        range.setTextInputAllowed(false);
        // Matches the range the provider was built with; it is set before the listener is added,
        // so this first value does not call updateChart.
        range.setValue(BDynamicTimeRange.DEFAULT);
        range.addValueChangeListener(new Property.ValueChangeListener() {
            @Override
            public void valueChange(Property.ValueChangeEvent event)
            {
                provider.updateChart((BDynamicTimeRange) range.getValue());
            }
        });

        Button refresh = new Button("Refresh", new Button.ClickListener() {
            @Override
            public void buttonClick(Button.ClickEvent event)
            {
                provider.refreshChart();
            }
        });

        HorizontalLayout toolbar = new HorizontalLayout(range, refresh);
        toolbar.setSpacing(true);

        NvAmChart chart = new NvAmChart(provider);
        chart.setSizeFull();

        addComponent(toolbar);
        addComponent(chart);
        // The chart takes all the height the toolbar leaves.
        setExpandRatio(chart, 1f);
    }

    /**
     * The order here is the order of the combo box items.
     */
    private static final BDynamicTimeRange[] RANGES = {
        BDynamicTimeRange.TODAY, BDynamicTimeRange.LAST_24_HOURS, BDynamicTimeRange.YESTERDAY,
        BDynamicTimeRange.LAST_7_DAYS, BDynamicTimeRange.MONTH_TO_DATE, BDynamicTimeRange.YEAR_TO_DATE
    };
}
