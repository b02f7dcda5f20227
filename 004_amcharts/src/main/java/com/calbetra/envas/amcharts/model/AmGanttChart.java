package com.calbetra.envas.amcharts.model;

import java.util.Date;

/**
 * Overrides the start date from the serial chart and adds Gantt field names. Setters return this
 * so they can be chained.
 */
public class AmGanttChart
    extends AmSerialChart {

    private Double brightnessStep;
    private String columnWidthField;
    private String durationField;
    private String endDateField;
    private String endField;
    private AmGraph graph;
    private String period;
    private String segmentsField;
    private Date startDate;
    private String startDateField;
    private String startField;
    private ValueAxis valueAxis;

    /**
     * Boxed on store; getBrightnessStep returns null until this is called.
     */
    public AmGanttChart setBrightnessStep(double brightnessStep) {
        this.brightnessStep = brightnessStep;
        return this;
    }

    public Double getBrightnessStep() {
        return this.brightnessStep;
    }

    public AmGanttChart setColumnWidthField(String columnWidthField) {
        this.columnWidthField = columnWidthField;
        return this;
    }

    public String getColumnWidthField() {
        return this.columnWidthField;
    }

    /**
     * Specifies a field in your data provider which holds the duration of the event in period scale.
     */
    public AmGanttChart setDurationField(String durationField) {
        // Names a field in the data provider; the duration is counted in units of the period
        // setting.
        this.durationField = durationField;
        return this;
    }

    public String getDurationField() {
        return this.durationField;
    }

    /**
     * Specifies a field in your data provider which holds an actual end date (or datetime) information.
     */
    public AmGanttChart setEndDateField(String endDateField) {
        this.endDateField = endDateField;
        return this;
    }

    public String getEndDateField() {
        return this.endDateField;
    }

    /**
     * Specifies a field in your data provider which holds an actual end date (or datetime) information.
     */
    public AmGanttChart setEndField(String endField) {
        // Kept as a separate field from endDateField; setting one does not change the other.
        this.endField = endField;
        return this;
    }

    public String getEndField() {
        return this.endField;
    }

    public AmGanttChart setGraph(AmGraph graph) {
        this.graph = graph;
        return this;
    }

    public AmGraph getGraph() {
        return this.graph;
    }

    public AmGanttChart setPeriod(String period) {
        // Any string is stored without checking; it gives the scale that durations are counted in.
        this.period = period;
        return this;
    }

    public String getPeriod() {
        return this.period;
    }

    /**
     * Specifies a field in your data provider which holds start and duration position of the segments, i.e., items declared in the "segment" setting.
     */
    public AmGanttChart setSegmentsField(String segmentsField) {
        this.segmentsField = segmentsField;
        return this;
    }

    public String getSegmentsField() {
        return this.segmentsField;
    }

    /**
     * Start date of the selection.
     */
    @Override
    public AmGanttChart setStartDate(Date startDate) {
        // Writes this class's own startDate field, and getStartDate below reads that same field,
        // so the two overrides must stay paired.
        this.startDate = startDate;
        return this;
    }

    @Override
    public Date getStartDate() {
        return this.startDate;
    }

    /**
     * Specifies a field in your data provider which holds an actual date (or datetime) information.
     */
    public AmGanttChart setStartDateField(String startDateField) {
        this.startDateField = startDateField;
        return this;
    }

    public String getStartDateField() {
        return this.startDateField;
    }

    /**
     * Specifies a field in your data provider which holds an actual start date (or datetime) information.
     */
    public AmGanttChart setStartField(String startField) {
        // Kept as a separate field from startDateField; setting one does not change the other.
        this.startField = startField;
        return this;
    }

    public String getStartField() {
        return this.startField;
    }

    /**
     * Vertical axis.
     */
    public AmGanttChart setValueAxis(ValueAxis valueAxis) {
        // Only one vertical axis is held; a new call replaces the previous one.
        this.valueAxis = valueAxis;
        return this;
    }

    public ValueAxis getValueAxis() {
        return this.valueAxis;
    }
}
