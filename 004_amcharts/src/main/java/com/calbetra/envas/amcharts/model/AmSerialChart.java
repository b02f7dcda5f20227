package com.calbetra.envas.amcharts.model;

import java.util.Date;

/**
 * Serial chart model: graphs drawn along one category axis. Boxed fields are null until set, and
 * setters return this so they can be chained.
 */
public class AmSerialChart extends AmRectangularChart {

    // Properties
    /*
     * The category axis of the chart.
     */
    private CategoryAxis categoryAxis;

    /*
     * Name of the field in the data provider that holds the category (or the date, when the category axis parses dates).
     */
    private String categoryField;

    /*
     * Start date of the selection.
     */
    private Date startDate;

    // End of properties

    /**
    * <p>The category axis of the chart.</p>
    */
    public AmSerialChart setCategoryAxis(CategoryAxis categoryAxis) {
        // Keeps the given CategoryAxis reference; null clears it.
        this.categoryAxis = categoryAxis;
        return this;
    }

    public CategoryAxis getCategoryAxis() {
        return this.categoryAxis;
    }

    /**
    * <p>Name of the field in the data provider that holds the category (or the date, when the category axis parses dates).</p>
    */
    public AmSerialChart setCategoryField(String categoryField) {
        // Names a field in the data provider; the name is not checked against the data here.
        this.categoryField = categoryField;
        return this;
    }

    /**
     * In AmChartsJsonTest, categoryField "date" matches the 'date' key of each data provider row.
     */
    public String getCategoryField() {
        return this.categoryField;
    }

    /**
    * <p>Start date of the selection.</p>
    */
    public AmSerialChart setStartDate(Date startDate) {
        // Keeps the caller's Date reference, not a copy. AmGanttChart overrides this pair with its
        // own field.
        this.startDate = startDate;
        return this;
    }

    /**
     * Returns the stored Date itself, so changing it changes this chart's start date.
     */
    public Date getStartDate() {
        return this.startDate;
    }
}
