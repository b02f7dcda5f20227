package com.calbetra.envas.amcharts.model;

import com.vaadin.shared.ui.colorpicker.Color;

import java.io.Serializable;
import java.util.List;

/**
 * Base of ValueAxis and CategoryAxis. Boxed fields are null until set, and setters return this so
 * they can be chained; a chain that starts on a subclass is typed AxisBase after the first setter
 * declared here, so callers cast back to the subclass. Subclasses that override a pair below keep
 * the value in their own field.
 */
public class AxisBase implements Serializable {

    // Properties
    /*
     * Angle of the category labels when they are rotated automatically to fit. Overridden by CategoryAxis.
     */
    private Double autoRotateAngle;

    /*
     * Number of categories from which on the labels are rotated by autoRotateAngle. Overridden by CategoryAxis.
     */
    private Double autoRotateCount;

    /*
     * Axis opacity. Value range is 0 - 1.
     */
    private Double axisAlpha;

    /*
     * Axis color.
     */
    private Color axisColor;

    /*
     * Thickness of the axis.
     */
    private Double axisThickness;

    /*
     * Length of a dash of the grid lines. 0 means solid lines.
     */
    private Double dashLength;

    /*
     * Date formats of the axis labels, one per period. Overridden by CategoryAxis.
     */
    private List<Object> dateFormats;

    /*
     * Opacity of the grid lines.
     */
    private Double gridAlpha;

    /*
     * The array of guides of the axis.
     */
    private List<Guide> guides;

    /*
     * Specifies whether the axis values (labels) are displayed.
     */
    private Boolean labelsEnabled;

    /*
     * Specifies whether minor grid lines are displayed between the grid lines.
     */
    private Boolean minorGridEnabled;

    /*
     * Distance of the axis from the plot area, in pixels. Lets several axes sit side by side.
     */
    private Double offset;

    /*
     * Position of the axis: "top", "bottom", "left" or "right". Overridden by ValueAxis and CategoryAxis.
     */
    private String position;

    /*
     * Title of the axis.
     */
    private String title;

    // End of properties

    /**
    * <p>Angle of the category labels when they are rotated automatically to fit.</p>
    */
    public AxisBase setAutoRotateAngle(double autoRotateAngle) {
        // Any angle is stored as given; nothing here limits its range.
        this.autoRotateAngle = autoRotateAngle;
        return this;
    }

    public Double getAutoRotateAngle() {
        return this.autoRotateAngle;
    }

    /**
    * <p>Number of categories from which on the labels are rotated by autoRotateAngle.</p>
    */
    public AxisBase setAutoRotateCount(double autoRotateCount) {
        // Declared as double, so a fractional count is stored as given.
        this.autoRotateCount = autoRotateCount;
        return this;
    }

    public Double getAutoRotateCount() {
        return this.autoRotateCount;
    }

    /**
    * <p>Axis opacity. Value range is 0 - 1.</p>
    */
    public AxisBase setAxisAlpha(double axisAlpha) {
        // The primitive argument is boxed, so once set the value cannot be put back to null
        // through this or the other numeric and boolean setters.
        this.axisAlpha = axisAlpha;
        return this;
    }

    public Double getAxisAlpha() {
        return this.axisAlpha;
    }

    /**
    * <p>Axis color.</p>
    */
    public AxisBase setAxisColor(Color axisColor) {
        // Stores the given Color reference as is; null clears it.
        this.axisColor = axisColor;
        return this;
    }

    /**
     * Returns the same Color object that was set.
     */
    public Color getAxisColor() {
        return this.axisColor;
    }

    /**
    * <p>Thickness of the axis.</p>
    */
    public AxisBase setAxisThickness(double axisThickness) {
        // Zero or negative thickness is not rejected.
        this.axisThickness = axisThickness;
        return this;
    }

    public Double getAxisThickness() {
        return this.axisThickness;
    }

    /**
    * <p>Length of a dash of the grid lines. 0 means solid lines.</p>
    */
    public AxisBase setDashLength(double dashLength) {
        // Negative lengths are stored without checking.
        this.dashLength = dashLength;
        return this;
    }

    public Double getDashLength() {
        return this.dashLength;
    }

    /**
    * <p>Date formats of the axis labels, one per period.</p>
    */
    public AxisBase setDateFormats(List<Object> dateFormats) {
        // Keeps the caller's list, whose Object elements are not checked; later changes to that
        // list show here.
        this.dateFormats = dateFormats;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy; null until set.
     */
    public List<Object> getDateFormats() {
        return this.dateFormats;
    }

    /**
    * <p>Opacity of the grid lines.</p>
    */
    public AxisBase setGridAlpha(double gridAlpha) {
        // Any value is stored as given; nothing here checks that it lies in 0 - 1.
        this.gridAlpha = gridAlpha;
        return this;
    }

    public Double getGridAlpha() {
        return this.gridAlpha;
    }

    /**
    * <p>The array of guides of the axis.</p>
    */
    public AxisBase setGuides(List<Guide> guides) {
        // Stores the caller's list reference as given, so later changes to that list show here.
        this.guides = guides;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it change this axis's guides.
     */
    public List<Guide> getGuides() {
        return this.guides;
    }

    /**
    * <p>Specifies whether the axis values (labels) are displayed.</p>
    */
    public AxisBase setLabelsEnabled(boolean labelsEnabled) {
        this.labelsEnabled = labelsEnabled;
        return this;
    }

    /**
     * Null until set; a caller unboxing it, as in if (getLabelsEnabled()), throws
     * NullPointerException before then.
     */
    public Boolean getLabelsEnabled() {
        return this.labelsEnabled;
    }

    /**
    * <p>Specifies whether minor grid lines are displayed between the grid lines.</p>
    */
    public AxisBase setMinorGridEnabled(boolean minorGridEnabled) {
        this.minorGridEnabled = minorGridEnabled;
        return this;
    }

    public Boolean getMinorGridEnabled() {
        return this.minorGridEnabled;
    }

    /**
    * <p>Distance of the axis from the plot area, in pixels. Lets several axes sit side by side.</p>
    */
    public AxisBase setOffset(double offset) {
        // Boxed as Double, so setOffset(50) is written to the JSON as "offset":50.0, as
        // AmChartsJsonTest checks.
        this.offset = offset;
        return this;
    }

    public Double getOffset() {
        return this.offset;
    }

    /**
    * <p>Position of the axis: "top", "bottom", "left" or "right".</p>
    */
    public AxisBase setPosition(String position) {
        // Any string is stored without checking.
        this.position = position;
        return this;
    }

    public String getPosition() {
        return this.position;
    }

    /**
    * <p>Title of the axis.</p>
    */
    public AxisBase setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return this.title;
    }
}
