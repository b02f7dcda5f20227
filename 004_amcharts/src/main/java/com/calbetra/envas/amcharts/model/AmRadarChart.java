package com.calbetra.envas.amcharts.model;

/**
 * Radar chart model on top of the coordinate chart. Boxed fields are null until set, and setters
 * return this.
 */
public class AmRadarChart extends AmCoordinateChart {

    // Properties
    /*
     * Name of the category field in data provider to get categories from.
     */
    private String categoryField;

    /*
     * Bottom margin of the plot area. Can be specified in pixels. Only numeric value should be set.
     */
    private Double marginBottom;

    /*
     * Left margin of the plot area. Can be specified in pixels. Only numeric value should be set.
     */
    private Double marginLeft;

    /*
     * Right margin of the plot area. Can be specified in pixels. Only numeric value should be set.
     */
    private Double marginRight;

    /*
     * Top margin of the plot area. Can be specified in pixels. Only numeric value should be set.
     */
    private Double marginTop;

    /*
     * Radius of the radar chart. If percent value is used, it is calculated of the element with the smallest width, not height.
     */
    private String radius;

    // End of properties

    /**
    * <p>Name of the category field in data provider to get categories from.</p>
    */
    public AmRadarChart setCategoryField(String categoryField) {
        // Names a field in the data provider; the name is not checked against the data here.
        this.categoryField = categoryField;
        return this;
    }

    public String getCategoryField() {
        return this.categoryField;
    }

    /**
    * <p>Bottom margin of the plot area. Can be specified in pixels. Only numeric value should be set.</p>
    */
    public AmRadarChart setMarginBottom(double marginBottom) {
        // Boxed on store, so once set the margin cannot be reset to null through this setter.
        this.marginBottom = marginBottom;
        return this;
    }

    public Double getMarginBottom() {
        return this.marginBottom;
    }

    /**
    * <p>Left margin of the plot area. Can be specified in pixels. Only numeric value should be set.</p>
    */
    public AmRadarChart setMarginLeft(double marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public Double getMarginLeft() {
        return this.marginLeft;
    }

    /**
    * <p>Right margin of the plot area. Can be specified in pixels. Only numeric value should be set.</p>
    */
    public AmRadarChart setMarginRight(double marginRight) {
        this.marginRight = marginRight;
        return this;
    }

    public Double getMarginRight() {
        return this.marginRight;
    }

    /**
    * <p>Top margin of the plot area. Can be specified in pixels. Only numeric value should be set.</p>
    */
    public AmRadarChart setMarginTop(double marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public Double getMarginTop() {
        return this.marginTop;
    }

    /**
    * <p>Radius of the radar chart. If percent value is used, it is calculated of the element with the smallest width, not height.</p>
    */
    public AmRadarChart setRadius(String radius) {
        // Held as a string so that either pixels or a percent can be given; a percent is taken
        // from the width, as the comment describes.
        this.radius = radius;
        return this;
    }

    public String getRadius() {
        return this.radius;
    }
}
