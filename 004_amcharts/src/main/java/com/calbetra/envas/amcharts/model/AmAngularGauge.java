package com.calbetra.envas.amcharts.model;

import com.vaadin.shared.ui.colorpicker.Color;

import java.util.List;

/**
 * Fields are boxed and start as null, so an unset property can be told apart from false or 0.
 * Every setter returns this, so calls can be chained.
 */
public class AmAngularGauge extends AmChart {

    // Properties
    /*
     * If set to true, then the gauge chart will adjust its size to fill all the available space. If set to false, the chart will not change its size.
     */
    private Boolean adjustSize;

    /*
     * Array holding arrows.
     */
    private List<GaugeArrow> arrows;

    /*
     * Array of axes.
     */
    private List<GaugeAxis> axes;

    /*
     * Only clockwise arrows will be rotated.
     */
    private Boolean clockWiseOnly;

    /*
     * Opacity of the top circle (face).
     */
    private Double faceAlpha;

    /*
     * Border alpha of face.
     */
    private Double faceBorderAlpha;

    /*
     * Border color of face.
     */
    private Color faceBorderColor;

    /*
     * Border width of face.
     */
    private Double faceBorderWidth;

    /*
     * Color of the top circle (face).
     */
    private Color faceColor;

    /*
     * Pattern of the top circle.
     */
    private Object facePattern;

    /*
     * This value defines the central point of a gauge on X axis.
     */
    private Double gaugeX;

    /*
     * This value defines the central point of a gauge on Y axis.
     */
    private Double gaugeY;

    /*
     * Bottom margin of the chart. Can be specified in pixels. Only numeric value should be set.
     */
    private Double marginBottom;

    /*
     * Left margin of the chart. Can be specified in pixels. Only numeric value should be set.
     */
    private Double marginLeft;

    /*
     * Right margin of the chart. Can be specified in pixels. Only numeric value should be set.
     */
    private Double marginRight;

    /*
     * Top margin of the chart. Can be specified in pixels. Only numeric value should be set.
     */
    private Double marginTop;

    /*
     * A number (can be a numeric string) of pixels gauge won't occupy, even if there is enough space for it.
     */
    private Double minRadius;

    /*
     * Duration of the animation, in seconds.
     */
    private Double startDuration;

    /*
     * Animation effect.
     */
    private String startEffect;

    // End of properties

    /**
    * <p>If set to true, then the gauge chart will adjust its size to fill all the available space. If set to false, the chart will not change its size.</p>
    */
    public AmAngularGauge setAdjustSize(boolean adjustSize) {
        // The primitive argument is boxed, so a setter can never put null back; once a property is
        // set here it stays set.
        this.adjustSize = adjustSize;
        return this;
    }

    public Boolean getAdjustSize() {
        return this.adjustSize;
    }

    /**
    * <p>Array holding arrows.</p>
    */
    public AmAngularGauge setArrows(List<GaugeArrow> arrows) {
        // Stores the caller's list reference as given, so later changes the caller makes to that
        // list show up here.
        this.arrows = arrows;
        return this;
    }

    public List<GaugeArrow> getArrows() {
        return this.arrows;
    }

    /**
    * <p>Array of axes.</p>
    */
    public AmAngularGauge setAxes(List<GaugeAxis> axes) {
        // Stores the caller's list reference as given, in the same way as the arrows list.
        this.axes = axes;
        return this;
    }

    public List<GaugeAxis> getAxes() {
        return this.axes;
    }

    /**
    * <p>Only clockwise arrows will be rotated.</p>
    */
    public AmAngularGauge setClockWiseOnly(boolean clockWiseOnly) {
        this.clockWiseOnly = clockWiseOnly;
        return this;
    }

    public Boolean getClockWiseOnly() {
        return this.clockWiseOnly;
    }

    /**
    * <p>Opacity of the top circle (face).</p>
    */
    public AmAngularGauge setFaceAlpha(double faceAlpha) {
        this.faceAlpha = faceAlpha;
        return this;
    }

    public Double getFaceAlpha() {
        return this.faceAlpha;
    }

    /**
    * <p>Border alpha of face.</p>
    */
    public AmAngularGauge setFaceBorderAlpha(double faceBorderAlpha) {
        this.faceBorderAlpha = faceBorderAlpha;
        return this;
    }

    public Double getFaceBorderAlpha() {
        return this.faceBorderAlpha;
    }

    /**
    * <p>Border color of face.</p>
    */
    public AmAngularGauge setFaceBorderColor(Color faceBorderColor) {
        this.faceBorderColor = faceBorderColor;
        return this;
    }

    public Color getFaceBorderColor() {
        return this.faceBorderColor;
    }

    /**
    * <p>Border width of face.</p>
    */
    public AmAngularGauge setFaceBorderWidth(double faceBorderWidth) {
        this.faceBorderWidth = faceBorderWidth;
        return this;
    }

    public Double getFaceBorderWidth() {
        return this.faceBorderWidth;
    }

    /**
    * <p>Color of the top circle (face).</p>
    */
    public AmAngularGauge setFaceColor(Color faceColor) {
        this.faceColor = faceColor;
        return this;
    }

    public Color getFaceColor() {
        return this.faceColor;
    }

    /**
    * <p>Pattern of the top circle.</p>
    */
    public AmAngularGauge setFacePattern(Object facePattern) {
        // Typed as Object, so any value is accepted and nothing checks its shape.
        this.facePattern = facePattern;
        return this;
    }

    public Object getFacePattern() {
        return this.facePattern;
    }

    /**
    * <p>This value defines the central point of a gauge on X axis.</p>
    */
    public AmAngularGauge setGaugeX(double gaugeX) {
        this.gaugeX = gaugeX;
        return this;
    }

    public Double getGaugeX() {
        return this.gaugeX;
    }

    /**
    * <p>This value defines the central point of a gauge on Y axis.</p>
    */
    public AmAngularGauge setGaugeY(double gaugeY) {
        this.gaugeY = gaugeY;
        return this;
    }

    public Double getGaugeY() {
        return this.gaugeY;
    }

    /**
    * <p>Bottom margin of the chart. Can be specified in pixels. Only numeric value should be set.</p>
    */
    public AmAngularGauge setMarginBottom(double marginBottom) {
        this.marginBottom = marginBottom;
        return this;
    }

    public Double getMarginBottom() {
        return this.marginBottom;
    }

    /**
    * <p>Left margin of the chart. Can be specified in pixels. Only numeric value should be set.</p>
    */
    public AmAngularGauge setMarginLeft(double marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public Double getMarginLeft() {
        return this.marginLeft;
    }

    /**
    * <p>Right margin of the chart. Can be specified in pixels. Only numeric value should be set.</p>
    */
    public AmAngularGauge setMarginRight(double marginRight) {
        this.marginRight = marginRight;
        return this;
    }

    public Double getMarginRight() {
        return this.marginRight;
    }

    /**
    * <p>Top margin of the chart. Can be specified in pixels. Only numeric value should be set.</p>
    */
    public AmAngularGauge setMarginTop(double marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public Double getMarginTop() {
        return this.marginTop;
    }

    /**
    * <p>A number (can be a numeric string) of pixels gauge won't occupy, even if there is enough space for it.</p>
    */
    public AmAngularGauge setMinRadius(double minRadius) {
        // Takes only a double, so the numeric-string form that the field comment mentions cannot
        // be set through this method.
        this.minRadius = minRadius;
        return this;
    }

    public Double getMinRadius() {
        return this.minRadius;
    }

    /**
    * <p>Duration of the animation, in seconds.</p>
    */
    public AmAngularGauge setStartDuration(double startDuration) {
        // The value is in seconds, not milliseconds: 1.5 means one and a half seconds.
        this.startDuration = startDuration;
        return this;
    }

    public Double getStartDuration() {
        return this.startDuration;
    }

    /**
    * <p>Animation effect.</p>
    */
    public AmAngularGauge setStartEffect(String startEffect) {
        this.startEffect = startEffect;
        return this;
    }

    public String getStartEffect() {
        return this.startEffect;
    }
}
