package com.calbetra.envas.amcharts.model;

/**
 * Extends the sliced-chart model. Boxed fields are null until set, and setters return this so they
 * can be chained.
 */
public class AmFunnelChart extends AmSlicedChart {

    // Properties
    /*
     * Y axis angle.
     */
    private Double angle;

    /*
     * Balloon text to be shown for each data point. Please refer to the documentation of "graphs" array for available tags and any other details,
     * which are all the same in the case of funnel chart.
     */
    private String balloonText;

    /*
     * Funnel base width. Can be in % or pixels.
     */
    private String baseWidth;

    /*
     * Funnel depth.
     */
    private Double depth3D;

    /*
     * The position of the label Can be **<code>center</code>**, **<code>left</code>** or **<code>right</code>**.
     * If it is set to **<code>center</code>**, the labels will be shown in the center of the funnel's slices. In this case, the font
     * color of the labels set in the **<code>labels</code>** array will be overridden by a color that will automatically be picked
     * in order to ensure best visibility.
     */
    private String labelPosition;

    /*
     * Label text to be displayed next to each slice.
     */
    private String labelText;

    /*
     * Funnel neck height. Can be in % or pixels.
     */
    private String neckHeight;

    /*
     * Funnel neck width. Can be in % or pixels.
     */
    private String neckWidth;

    /*
     * Specifies how far balloon should be pulled from the chart.
     */
    private String pullDistance;

    /*
     * If set to true, the chart will be rotated by 90 degrees to the right and become vertical.
     */
    private Boolean rotate;

    /*
     * X coordinate of the funnel's centre. Can be in % or pixels.
     */
    private Double startX;

    /*
     * Y coordinate of the funnel's centre. Can be in % or pixels.
     */
    private Double startY;

    /*
     * If set to width, slices will all be of the equal height. If set to value, the height of each slice will represent a portion of the total.
     */
    private String valueRepresents;

    // End of properties

    /**
    * <p>Y axis angle.</p>
    */
    public AmFunnelChart setAngle(double angle) {
        // Boxed on store, so once set this property can no longer be cleared back to null through
        // its setter.
        this.angle = angle;
        return this;
    }

    public Double getAngle() {
        return this.angle;
    }

    /**
    * <p>Balloon text to be shown for each data point. Please refer to the documentation of "graphs" array for available tags and any other details,
    * which are all the same in the case of funnel chart.</p>
    */
    public AmFunnelChart setBalloonText(String balloonText) {
        this.balloonText = balloonText;
        return this;
    }

    public String getBalloonText() {
        return this.balloonText;
    }

    /**
    * <p>Funnel base width. Can be in % or pixels.</p>
    */
    public AmFunnelChart setBaseWidth(String baseWidth) {
        this.baseWidth = baseWidth;
        return this;
    }

    public String getBaseWidth() {
        return this.baseWidth;
    }

    /**
    * <p>Funnel depth.</p>
    */
    public AmFunnelChart setDepth3D(double depth3D) {
        this.depth3D = depth3D;
        return this;
    }

    public Double getDepth3D() {
        return this.depth3D;
    }

    /**
    * <p>The position of the label Can be **<code>center</code>**, **<code>left</code>** or **<code>right</code>**.
    * If it is set to **<code>center</code>**, the labels will be shown in the center of the funnel's slices. In this case, the font
    * color of the labels set in the **<code>labels</code>** array will be overridden by a color that will automatically be picked
    * in order to ensure best visibility.</p>
    */
    public AmFunnelChart setLabelPosition(String labelPosition) {
        // The value is not checked against center, left or right; any string is stored.
        this.labelPosition = labelPosition;
        return this;
    }

    public String getLabelPosition() {
        return this.labelPosition;
    }

    /**
    * <p>Label text to be displayed next to each slice.</p>
    */
    public AmFunnelChart setLabelText(String labelText) {
        this.labelText = labelText;
        return this;
    }

    public String getLabelText() {
        return this.labelText;
    }

    /**
    * <p>Funnel neck height. Can be in % or pixels.</p>
    */
    public AmFunnelChart setNeckHeight(String neckHeight) {
        this.neckHeight = neckHeight;
        return this;
    }

    public String getNeckHeight() {
        return this.neckHeight;
    }

    /**
    * <p>Funnel neck width. Can be in % or pixels.</p>
    */
    public AmFunnelChart setNeckWidth(String neckWidth) {
        this.neckWidth = neckWidth;
        return this;
    }

    public String getNeckWidth() {
        return this.neckWidth;
    }

    /**
    * <p>Specifies how far balloon should be pulled from the chart.</p>
    */
    public AmFunnelChart setPullDistance(String pullDistance) {
        this.pullDistance = pullDistance;
        return this;
    }

    public String getPullDistance() {
        return this.pullDistance;
    }

    /**
    * <p>If set to true, the chart will be rotated by 90 degrees to the right and become vertical.</p>
    */
    public AmFunnelChart setRotate(boolean rotate) {
        // Boxed on store; getRotate returns null rather than false until this is called.
        this.rotate = rotate;
        return this;
    }

    public Boolean getRotate() {
        return this.rotate;
    }

    /**
    * <p>X coordinate of the funnel's centre. Can be in % or pixels.</p>
    */
    public AmFunnelChart setStartX(double startX) {
        // Declared as a double, so only a number can be given here, even though the comment allows
        // a percent.
        this.startX = startX;
        return this;
    }

    public Double getStartX() {
        return this.startX;
    }

    /**
    * <p>Y coordinate of the funnel's centre. Can be in % or pixels.</p>
    */
    public AmFunnelChart setStartY(double startY) {
        this.startY = startY;
        return this;
    }

    public Double getStartY() {
        return this.startY;
    }

    /**
    * <p>If set to width, slices will all be of the equal height. If set to value, the height of each slice will represent a portion of the total.</p>
    */
    public AmFunnelChart setValueRepresents(String valueRepresents) {
        // Free text with no check; only the words described in the comment have a defined meaning.
        this.valueRepresents = valueRepresents;
        return this;
    }

    public String getValueRepresents() {
        return this.valueRepresents;
    }
}
