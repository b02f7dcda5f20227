package com.calbetra.envas.amcharts.model;

import java.io.Serializable;

/**
 * Model of a chart legend. Boxed fields are null until set, and setters return this so they can
 * be chained.
 */
public class AmLegend implements Serializable {

    // Properties
    /*
     * Alignment of the legend entries: "left", "right" or "center".
     */
    private String align;

    /*
     * Position of the legend: "bottom", "top", "left", "right" or "absolute".
     */
    private String position;

    /*
     * If true, the legend markers take the look (line, fill, bullet) of their graphs.
     */
    private Boolean useGraphSettings;

    // End of properties

    /**
    * <p>Alignment of the legend entries: "left", "right" or "center".</p>
    */
    public AmLegend setAlign(String align) {
        this.align = align;
        return this;
    }

    public String getAlign() {
        return this.align;
    }

    /**
    * <p>Position of the legend: "bottom", "top", "left", "right" or "absolute".</p>
    */
    public AmLegend setPosition(String position) {
        // Any string is stored without checking it against the listed values.
        this.position = position;
        return this;
    }

    public String getPosition() {
        return this.position;
    }

    /**
    * <p>If true, the legend markers take the look (line, fill, bullet) of their graphs.</p>
    */
    public AmLegend setUseGraphSettings(boolean useGraphSettings) {
        // Once set, the value can be flipped but never cleared back to null. Set to true, it is
        // written as {"useGraphSettings":true}.
        this.useGraphSettings = useGraphSettings;
        return this;
    }

    /**
     * Null until set; unboxing it to boolean before then throws NullPointerException.
     */
    public Boolean getUseGraphSettings() {
        return this.useGraphSettings;
    }
}
