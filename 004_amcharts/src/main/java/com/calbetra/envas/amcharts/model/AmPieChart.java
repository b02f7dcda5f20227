package com.calbetra.envas.amcharts.model;

/**
 * Pie chart model. Boxed fields are null until set, and setters return this so they can be
 * chained.
 */
public class AmPieChart extends AmSlicedChart {

    // Properties

    /*
     * If this is enabled, values like 1, 1, 2 won't add up to 100, but instead integers will add up to 100 and fractional to 99 or 101.
     * It is useful in cases when you display percents and don't want them to add up to 99 or 101.
     */
    private Boolean adjustPrecision;

    /*
     * When the pie has some depth, set this parameter to specify the angle, at which you see the pie. Possible range is 0-90.
     */
    private Double angle;

    /*
     * In case only one balloon text needs to be set for all slices, use this property. Also see "balloonText" property of the "slice" class.
     */
    private String balloonText;

    /*
     * Number of degrees a pie is tilted along X axis. Possible range is 0-90.
     */
    private Double depth3D;

    /*
     * If you start slices clockwise, colors will go in regular order. If you start them counter-clockwise, first color will be applied to the last slice.
     */
    private String gradientType;

    /*
     * Inner radius of the pie chart. You can set it in pixels or percents. For example inner radius 50 means that the inner half of the pie will be cut off.
     * If inner radius is set to 100%, the pie will turn into a line and you probably won't see it. If the radius property is not set the property is ignored
     */
    private String innerRadius;

    /*
     * The radius of the label text first parameter sets the radius of labels which have their labelRadius properties set to "single" (or the labelRadius
     *  inherits the "single" value from the chart config) and the second one for labels which have their labelRadius properties set to "multiple" (or their
     *  labelRadius value is not set and the one in the chart config is set to "multiple"). Both parameters work only if they are negative values.
     */
    private Double labelRadius;

    /*
     * Name of the field in the data provider, where custom label radius information is located.
     */
    private String labelRadiusField;

    /*
     * Label text. You can specify [[percents]], [[value]], [[title]] and [[description]] tags in this string and they will be replaced with the apporpriate
     * values as the text is added to the chart. As for [[description]] to work you must set the descriptionField property.
     */
    private String labelText;

    /*
     * The minimum pie radius When you resize the browser window, pie will get resized automatically in order to fit in. However, you can set the upper
     * boundary in pixels, so it doesn't get too big. For example, if you don't want the pie to get larger than 100 pixels in radius, you can set this
     * property to 100. Value can be set in pixels or percents.
     */
    private Double minRadius;

    /*
     * X pie center. This is a starting place of the first slice. If not set, the pie will be centered within the plot area.You can set it in pixels or
     * percents of the plot area width. Percents are recommended, so you wouldn't need to setup anything in the code if the size of the chart area will change.
     */
    private String pieX;

    /*
     * Y pie center. If not set, the pie will be centered within the plot area.You can set it in pixels or percents of the plot area height. Percents are recommended,
     * so you wouldn't need to setup anything in the code if the size of the chart area will change.
     */
    private String pieY;

    /*
     * Defines how far a slice will be pulled out, when mouse over it. Slice will also be pulled out if you click on it and stay pulled out. To unpull it, simply click again.
     * First parameter sets pull out distance in pixels or percents of pie radius, such as 20px or 15%. Default value is 20%. Pull out distance can also be specified for each slice.
     */
    private String pullOutRadius;

    /*
     * The radius of the pie chart. You can set it in pixels or percents of this chart div width. Percents are recommended, so you wouldn't need to setup anything in the code
     * if the size of the chart area will change. If you don't set the radius, it will be calculated automatically, based on the minRadius property and in order to fit the
     * plot area.
     */
    private String radius;

    /*
     * At what angle to start first slice. Default is 180 - the 3 o'clock position.
     */
    private Double startAngle;

    /*
     * Initial radius - pie that has this radius appear first and then grows in length to match the target radius. If you don't want growing slices effect,
     * set startRadius to 0% or 0. Value can be set in pixels or percents.
     */
    private String startRadius;

    // End of properties

    /**
     * If this is enabled, values like 1, 1, 2 won't add up to 100, but instead integers will add up to 100 and fractional to 99 or 101. It is useful in cases when you display percents and don't want them to add up to 99 or 101.
     */
    public AmPieChart setAdjustPrecision(boolean adjustPrecision) {
        // Boxed on store; getAdjustPrecision returns null, not false, until this is called.
        this.adjustPrecision = adjustPrecision;
        return this;
    }

    public Boolean getAdjustPrecision() {
        return this.adjustPrecision;
    }

    /**
    * <p>When the pie has some depth, set this parameter to specify the angle, at which you see the pie. Possible range is 0-90.</p>
    */
    public AmPieChart setAngle(double angle) {
        // The 0-90 range in the comment is not enforced; any double is stored.
        this.angle = angle;
        return this;
    }

    public Double getAngle() {
        return this.angle;
    }

    /**
    * <p>In case only one balloon text needs to be set for all slices, use this property. Also see "balloonText" property of the "slice" class.</p>
    */
    public AmPieChart setBalloonText(String balloonText) {
        this.balloonText = balloonText;
        return this;
    }

    public String getBalloonText() {
        return this.balloonText;
    }

    /**
    * <p>Number of degrees a pie is tilted along X axis. Possible range is 0-90.</p>
    */
    public AmPieChart setDepth3D(double depth3D) {
        // The 0-90 range in the comment is not enforced; negative and larger values are stored
        // unchanged.
        this.depth3D = depth3D;
        return this;
    }

    public Double getDepth3D() {
        return this.depth3D;
    }

    /**
    * <p>If you start slices clockwise, colors will go in regular order. If you start them counter-clockwise, first color will be applied to the last slice.</p>
    */
    public AmPieChart setGradientType(String gradientType) {
        this.gradientType = gradientType;
        return this;
    }

    public String getGradientType() {
        return this.gradientType;
    }

    /**
    * <p>Inner radius of the pie chart. You can set it in pixels or percents. For example inner radius 50 means that the inner half of the pie will be cut off. If inner radius is set to 100%, the pie will turn into a line and you probably won't see it. If the radius property is not set the property is ignored</p>
    */
    public AmPieChart setInnerRadius(String innerRadius) {
        // Held as a string so that either pixels or a percent can be given, for example "50%" for
        // a ring half the radius.
        this.innerRadius = innerRadius;
        return this;
    }

    public String getInnerRadius() {
        return this.innerRadius;
    }

    /**
    * <p>The radius of the label text first parameter sets the radius of labels which have their labelRadius properties set to "single" (or the labelRadius inherits the "single" value from the chart config) and the second one for labels which have their labelRadius properties set to "multiple" (or their labelRadius value is not set and the one in the chart config is set to "multiple"). Both parameters work only if they are negative values.</p>
    */
    public AmPieChart setLabelRadius(double labelRadius) {
        // Held as one double here, although the comment describes two parameters.
        this.labelRadius = labelRadius;
        return this;
    }

    public Double getLabelRadius() {
        return this.labelRadius;
    }

    /**
    * <p>Name of the field in the data provider, where custom label radius information is located.</p>
    */
    public AmPieChart setLabelRadiusField(String labelRadiusField) {
        this.labelRadiusField = labelRadiusField;
        return this;
    }

    public String getLabelRadiusField() {
        return this.labelRadiusField;
    }

    /**
    * <p>Label text. You can specify [[percents]], [[value]], [[title]] and [[description]] tags in this string and they will be replaced with the apporpriate values as the text is added to the chart. As for [[description]] to work you must set the descriptionField property.</p>
    */
    public AmPieChart setLabelText(String labelText) {
        this.labelText = labelText;
        return this;
    }

    public String getLabelText() {
        return this.labelText;
    }

    /**
    * <p>The minimum pie radius When you resize the browser window, pie will get resized automatically in order to fit in. However, you can set the upper boundary in pixels, so it doesn't get too big. For example, if you don't want the pie to get larger than 100 pixels in radius, you can set this property to 100. Value can be set in pixels or percents.</p>
    */
    public AmPieChart setMinRadius(double minRadius) {
        // Declared as a double, so only a number can be given here, even though the comment allows
        // a percent.
        this.minRadius = minRadius;
        return this;
    }

    public Double getMinRadius() {
        return this.minRadius;
    }

    /**
    * <p>X pie center. This is a starting place of the first slice. If not set, the pie will be centered within the plot area.You can set it in pixels or percents of the plot area width. Percents are recommended, so you wouldn't need to setup anything in the code if the size of the chart area will change.</p>
    */
    public AmPieChart setPieX(String pieX) {
        // Held as a string so that either pixels or a percent can be given, for example "50%" for
        // the centre of the plot width.
        this.pieX = pieX;
        return this;
    }

    public String getPieX() {
        return this.pieX;
    }

    /**
    * <p>Y pie center. If not set, the pie will be centered within the plot area.You can set it in pixels or percents of the plot area height. Percents are recommended, so you wouldn't need to setup anything in the code if the size of the chart area will change.</p>
    */
    public AmPieChart setPieY(String pieY) {
        this.pieY = pieY;
        return this;
    }

    public String getPieY() {
        return this.pieY;
    }

    /**
    * <p>Defines how far a slice will be pulled out, when mouse over it. Slice will also be pulled out if you click on it and stay pulled out. To unpull it, simply click again. First parameter sets pull out distance in pixels or percents of pie radius, such as 20px or 15%. Default value is 20%. Pull out distance can also be specified for each slice.</p>
    */
    public AmPieChart setPullOutRadius(String pullOutRadius) {
        // Given as a string, for example "20px" or "15%"; the format is not checked.
        this.pullOutRadius = pullOutRadius;
        return this;
    }

    public String getPullOutRadius() {
        return this.pullOutRadius;
    }

    /**
    * <p>The radius of the pie chart. You can set it in pixels or percents of this chart div width. Percents are recommended, so you wouldn't need to setup anything in the code if the size of the chart area will change. If you don't set the radius, it will be calculated automatically, based on the minRadius property and in order to fit the plot area.</p>
    */
    public AmPieChart setRadius(String radius) {
        // If left null, the radius is worked out from minRadius and the plot area size, as the
        // comment describes.
        this.radius = radius;
        return this;
    }

    public String getRadius() {
        return this.radius;
    }

    /**
    * <p>At what angle to start first slice. Default is 180 - the 3 o'clock position.</p>
    */
    public AmPieChart setStartAngle(double startAngle) {
        // Any double is stored without range checking or wrapping.
        this.startAngle = startAngle;
        return this;
    }

    public Double getStartAngle() {
        return this.startAngle;
    }

    /**
    * <p>Initial radius - pie that has this radius appear first and then grows in length to match the target radius. If you don't want growing slices effect, set startRadius to 0% or 0. Value can be set in pixels or percents.</p>
    */
    public AmPieChart setStartRadius(String startRadius) {
        // Set "0" or "0%" to turn off the growing-slice effect, as the comment describes.
        this.startRadius = startRadius;
        return this;
    }

    public String getStartRadius() {
        return this.startRadius;
    }
}
