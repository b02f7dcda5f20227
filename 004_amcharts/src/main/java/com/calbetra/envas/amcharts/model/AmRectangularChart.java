package com.calbetra.envas.amcharts.model;

/**
 * Base of the charts with a rectangular plot area (serial and XY). Boxed fields are null until
 * set, and setters return this so they can be chained.
 */
public class AmRectangularChart extends AmCoordinateChart {

    // Properties
    /*
     * Cursor of the chart.
     */
    private ChartCursor chartCursor;

    /*
     * The maximum zoom factor the value axes can be zoomed to.
     */
    private Double maxZoomFactor;

    // End of properties

    /**
    * <p>Cursor of the chart.</p>
    */
    public AmRectangularChart setChartCursor(ChartCursor chartCursor) {
        // Keeps the caller's ChartCursor object, so later setter calls on that cursor change this
        // chart's cursor too.
        this.chartCursor = chartCursor;
        return this;
    }

    /**
     * Null until set; no default cursor is created here.
     */
    public ChartCursor getChartCursor() {
        return this.chartCursor;
    }

    /**
    * <p>The maximum zoom factor the value axes can be zoomed to.</p>
    */
    public AmRectangularChart setMaxZoomFactor(double maxZoomFactor) {
        // AmXYChart overrides this pair with its own field, so on an XY chart this field stays
        // null.
        this.maxZoomFactor = maxZoomFactor;
        return this;
    }

    public Double getMaxZoomFactor() {
        return this.maxZoomFactor;
    }
}
