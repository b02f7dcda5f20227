/*
 * Builds a Niagara widget that charts the history of one bound control point.
 * doCreateWidgetContent resolves the widget's ORD against its parent and context, casts the result
 * to BControlPoint and wraps it in a full-size NvHistoryChart. Each failure path returns a
 * VerticalLayout of HTML labels instead: a warning when nothing is bound, or an error when the
 * target is not a control point or resolution fails.
 */
package com.calbetra.envas.amcharts.widgets.history;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.ui.widget.BNvAbstractWidget;
import com.calbetra.envas.ui.widget.NvWidgetProperties;
import com.calbetra.envas.util.NvLog;
import com.vaadin.shared.ui.label.ContentMode;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.VerticalLayout;

import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BPointHistoryChartWidget extends BNvAbstractWidget {

    /*-
     class: com.calbetra.envas.amcharts.widgets.history.BPointHistoryChartWidget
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

    public static final Type TYPE = Sys.loadType(BPointHistoryChartWidget.class);

    /**
     * Generated Code
     * End "typeGetTemplate.ftl"
     */

    @Override
    public Component doCreateWidgetContent(NvUI ui, NvWidgetProperties properties) throws Exception {
        VerticalLayout errorLayout = new VerticalLayout();
        BControlPoint sensor = null;

        BOrd ord = properties.getOrd();
        // Both a Java null and the BOrd.NULL value count as unbound, so neither reaches resolve.
        if (ord == null || ord.equals(BOrd.NULL)) {
            errorLayout.addComponent(new Label("<h2><b>WARNING</b></h2>", ContentMode.HTML));
            errorLayout.addComponent(new Label("<b>Please bind a control point</b>", ContentMode.HTML));
            errorLayout.setSpacing(true);
            errorLayout.setMargin(true);
            return errorLayout;
        } else {

            try {
                BObject obj = ord.resolve(properties.getParent(), properties.getContext()).get();
                // The type is logged before the cast, so a target of the wrong type is still
                // logged before ClassCastException is thrown.
                NvLog.message("Bound component is " + obj.getType().toString());
                sensor = (BControlPoint) obj;
            } catch (ClassCastException e) {
                VerticalLayout layout = new VerticalLayout();
                layout.addComponent(new Label("<h2><b>ERROR</b></h2>", ContentMode.HTML));
                layout.addComponent(new Label("<b>Bound component must be a control point</b>", ContentMode.HTML));
                layout.setSpacing(true);
                layout.setMargin(true);
                return layout;
            } catch (Exception e) {
                e.printStackTrace();
                VerticalLayout layout = new VerticalLayout();
                layout.addComponent(new Label("<h2><b>ERROR</b></h2>", ContentMode.HTML));
                // If the exception carries no message, string concatenation renders it as the
                // literal text null.
                layout.addComponent(new Label("<b>" + e.getMessage() + "</b>", ContentMode.HTML));
                layout.setSpacing(true);
                layout.setMargin(true);
                return layout;
            }

            // Reached only when the cast succeeded, because every catch returns. Because obj was
            // already dereferenced for logging, sensor is not null here.
            NvHistoryChart chart = new NvHistoryChart(sensor);
            chart.setSizeFull();
            chart.setSpacing(true);
            return chart;
        }
    }
}
