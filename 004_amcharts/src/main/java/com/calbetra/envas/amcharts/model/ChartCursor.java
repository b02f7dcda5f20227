package com.calbetra.envas.amcharts.model;

import java.io.Serializable;

/**
 * Model of the cursor of a rectangular chart. Boxed fields are null until set, and every setter
 * returns ChartCursor so calls can be chained.
 */
public class ChartCursor implements Serializable {

    // Properties
    /*
     * Specifies whether the category balloon is shown.
     */
    private Boolean categoryBalloonEnabled;

    /*
     * Opacity of the cursor line.
     */
    private Double cursorAlpha;

    /*
     * Specifies whether the chart can be zoomed by dragging with the cursor.
     */
    private Boolean zoomable;

    // End of properties

    /**
    * <p>Specifies whether the category balloon is shown.</p>
    */
    public ChartCursor setCategoryBalloonEnabled(boolean categoryBalloonEnabled) {
        // The primitive argument is boxed, so once set the value cannot be put back to null
        // through this or the other setters.
        this.categoryBalloonEnabled = categoryBalloonEnabled;
        return this;
    }

    /**
     * Null until set; unboxing it before then throws NullPointerException.
     */
    public Boolean getCategoryBalloonEnabled() {
        return this.categoryBalloonEnabled;
    }

    /**
    * <p>Opacity of the cursor line.</p>
    */
    public ChartCursor setCursorAlpha(double cursorAlpha) {
        // Any value is stored; nothing checks that the opacity lies in 0 - 1.
        this.cursorAlpha = cursorAlpha;
        return this;
    }

    public Double getCursorAlpha() {
        return this.cursorAlpha;
    }

    /**
    * <p>Specifies whether the chart can be zoomed by dragging with the cursor.</p>
    */
    public ChartCursor setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        return this;
    }

    /**
     * Null until set, which is a different state from false.
     */
    public Boolean getZoomable() {
        return this.zoomable;
    }
}
