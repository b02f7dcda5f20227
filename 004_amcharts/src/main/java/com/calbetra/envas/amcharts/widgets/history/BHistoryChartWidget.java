/*
 * Builds a Niagara widget that charts several histories at once. The "histories" string property
 * is parsed into a BNvHistoryChartInfoList, and its entries are handed as a list to a full-size
 * NvHistoryChart. When the property is missing or parsing yields null, a plain text Label is
 * returned in place of the chart.
 */
package com.calbetra.envas.amcharts.widgets.history;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.charts.utils.BNvHistoryChartInfoList;
import com.calbetra.envas.ui.widget.BNvAbstractWidget;
import com.calbetra.envas.ui.widget.NvWidgetProperties;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;

import java.util.Arrays;
import java.util.List;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BHistoryChartWidget extends BNvAbstractWidget {

    /*-
     class: com.calbetra.envas.amcharts.widgets.history.BHistoryChartWidget
     properties:
     {
     }
     actions:
     {
     }
     relations:
     {
     }
     fields:
     {
     }
     -*/

    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * Registered once when the class loads and returned by getType, so every instance reports this
     * shared Type to Niagara.
     */
    public static final Type TYPE = Sys.loadType(BHistoryChartWidget.class);

    /**
     * Generated Code
     * End "typeGetTemplate.ftl"
     */

    @SuppressWarnings("unchecked")
    @Override
    public Component doCreateWidgetContent(NvUI ui, NvWidgetProperties properties) throws Exception {
        String historiesString = properties.getString("histories");
        // A missing property returns early, so make is never given null.
        if (historiesString == null) {
            return new Label("No histories bound");
        }

        BNvHistoryChartInfoList histories = BNvHistoryChartInfoList.make(historiesString);
        if (histories != null) {
            // The chart gets a fixed-size raw List backed by a clone of the array from toArray, so
            // adding or removing elements throws UnsupportedOperationException.
            List list = Arrays.asList((Object[]) histories.toArray().clone());
            NvHistoryChart chart = new NvHistoryChart(list);
            chart.setSpacing(true);
            chart.setSizeFull();
            return chart;
        } else {
            return new Label("Bound component must be a control point");
        }
    }

    @Override
    public void attach(NvUI ui) {
    }

    @Override
    public void detach(NvUI ui) {
    }
}
