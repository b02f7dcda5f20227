package com.calbetra.envas.amcharts.model;

import java.util.List;

/**
 * Base of the charts drawn with graphs on value axes (serial, XY, radar). Boxed fields are null
 * until set, and setters return this so they can be chained.
 */
public class AmCoordinateChart extends AmChart {

    // Properties
    /*
     * The array of graphs of the chart.
     */
    private List<AmGraph> graphs;

    /*
     * The array of value axes of the chart. A graph names its axis by the axis id.
     */
    private List<ValueAxis> valueAxes;

    // End of properties

    /**
    * <p>The array of graphs of the chart.</p>
    */
    public AmCoordinateChart setGraphs(List<AmGraph> graphs) {
        // Stores the caller's list reference as given, so later changes to that list show here.
        this.graphs = graphs;
        // Declared to return AmCoordinateChart, so AmChart setters can follow in the chain but a
        // subclass's own setters cannot without a cast.
        return this;
    }

    public List<AmGraph> getGraphs() {
        // The same list as stored; changes through it change the chart.
        return this.graphs;
    }

    /**
    * <p>The array of value axes of the chart. A graph names its axis by the axis id.</p>
    */
    public AmCoordinateChart setValueAxes(List<ValueAxis> valueAxes) {
        // Stores the caller's list reference as given, in the same way as the graphs list.
        this.valueAxes = valueAxes;
        // Null clears the axes.
        return this;
    }

    public List<ValueAxis> getValueAxes() {
        return this.valueAxes;
    }
}
