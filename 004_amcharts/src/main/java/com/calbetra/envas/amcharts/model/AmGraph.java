package com.calbetra.envas.amcharts.model;

import com.vaadin.shared.ui.colorpicker.Color;

import java.io.Serializable;

/**
 * Model of one graph of a serial, XY or radar chart. Boxed fields are null until set, and every
 * setter returns AmGraph so calls can be chained.
 */
public class AmGraph implements Serializable {

    // Properties
    /*
     * Balloon text. You can use tags like [[value]], [[description]], [[percents]], [[open]], [[category]] or [[date]].
     */
    private String balloonText;

    /*
     * Color of the value labels of the graph.
     */
    private Color color;

    /*
     * Specifies whether to connect the data points if data is missing.
     */
    private Boolean connect;

    /*
     * Opacity of the fill. Value range is 0 - 1; 0 means no fill.
     */
    private Double fillAlphas;

    /*
     * Fixed width of the columns, in pixels.
     */
    private Double fixedColumnWidth;

    /*
     * Opacity of the line (or of the column border).
     */
    private Double lineAlpha;

    /*
     * Color of the line (or of the column border and fill).
     */
    private Color lineColor;

    /*
     * Thickness of the line, in pixels.
     */
    private Double lineThickness;

    /*
     * Title of the graph, shown in the legend.
     */
    private String title;

    /*
     * Type of the graph: "line", "column", "step", "smoothedLine", "candlestick" or "ohlc".
     */
    private String type;

    /*
     * Id of the value axis the graph is drawn on. If not set, the first value axis is used.
     */
    private String valueAxis;

    /*
     * Name of the field in the data provider that holds the graph's values.
     */
    private String valueField;

    // End of properties

    /**
    * <p>Balloon text. You can use tags like [[value]], [[description]], [[percents]], [[open]], [[category]] or [[date]].</p>
    */
    public AmGraph setBalloonText(String balloonText) {
        // The [[...]] tags are passed on as written; nothing here parses or checks them.
        this.balloonText = balloonText;
        return this;
    }

    public String getBalloonText() {
        return this.balloonText;
    }

    /**
    * <p>Color of the value labels of the graph.</p>
    */
    public AmGraph setColor(Color color) {
        // Stores the given Color reference as is; null clears it.
        this.color = color;
        return this;
    }

    /**
     * Returns the same Color object that was set, not a copy.
     */
    public Color getColor() {
        return this.color;
    }

    /**
    * <p>Specifies whether to connect the data points if data is missing.</p>
    */
    public AmGraph setConnect(boolean connect) {
        // The primitive argument is boxed, so once set the value cannot be put back to null
        // through this or the other numeric and boolean setters.
        this.connect = connect;
        return this;
    }

    /**
     * Null until set, so an unset value and false are different states here.
     */
    public Boolean getConnect() {
        return this.connect;
    }

    /**
    * <p>Opacity of the fill. Value range is 0 - 1; 0 means no fill.</p>
    */
    public AmGraph setFillAlphas(double fillAlphas) {
        // Values outside 0 - 1 are stored as given; nothing here checks the range.
        this.fillAlphas = fillAlphas;
        return this;
    }

    /**
     * Returns null until setFillAlphas is called, so unboxing it to double before then throws
     * NullPointerException.
     */
    public Double getFillAlphas() {
        return this.fillAlphas;
    }

    /**
    * <p>Fixed width of the columns, in pixels.</p>
    */
    public AmGraph setFixedColumnWidth(double fixedColumnWidth) {
        this.fixedColumnWidth = fixedColumnWidth;
        return this;
    }

    public Double getFixedColumnWidth() {
        return this.fixedColumnWidth;
    }

    /**
    * <p>Opacity of the line (or of the column border).</p>
    */
    public AmGraph setLineAlpha(double lineAlpha) {
        this.lineAlpha = lineAlpha;
        return this;
    }

    public Double getLineAlpha() {
        return this.lineAlpha;
    }

    /**
    * <p>Color of the line (or of the column border and fill).</p>
    */
    public AmGraph setLineColor(Color lineColor) {
        // In the JSON the colour becomes a hex string: new Color(1, 2, 255) is written as
        // "#0102ff".
        this.lineColor = lineColor;
        return this;
    }

    public Color getLineColor() {
        return this.lineColor;
    }

    /**
    * <p>Thickness of the line, in pixels.</p>
    */
    public AmGraph setLineThickness(double lineThickness) {
        // Zero or negative thickness is stored as given.
        this.lineThickness = lineThickness;
        return this;
    }

    public Double getLineThickness() {
        return this.lineThickness;
    }

    /**
    * <p>Title of the graph, shown in the legend.</p>
    */
    public AmGraph setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTitle() {
        return this.title;
    }

    /**
    * <p>Type of the graph: "line", "column", "step", "smoothedLine", "candlestick" or "ohlc".</p>
    */
    public AmGraph setType(String type) {
        // Any string is stored without checking.
        this.type = type;
        return this;
    }

    public String getType() {
        return this.type;
    }

    /**
    * <p>Id of the value axis the graph is drawn on. If not set, the first value axis is used.</p>
    */
    public AmGraph setValueAxis(String valueAxis) {
        // Takes the axis id, not the axis: the id must match the id of one of the chart's value
        // axes, which nothing checks here.
        this.valueAxis = valueAxis;
        return this;
    }

    public String getValueAxis() {
        return this.valueAxis;
    }

    /**
    * <p>Name of the field in the data provider that holds the graph's values.</p>
    */
    public AmGraph setValueField(String valueField) {
        // Must equal a value key of the data provider rows: valueField "t" reads the value stored
        // by addValue("t", ...), which is written as 't':'2.5'.
        this.valueField = valueField;
        return this;
    }

    public String getValueField() {
        return this.valueField;
    }
}
