package com.calbetra.envas.amcharts.model;

import java.io.Serializable;

/**
 * Model of one guide of an axis: a line (or band) at a value with a label. Boxed fields are null
 * until set, and setters return this so they can be chained.
 */
public class Guide implements Serializable {

    // Properties
    /*
     * Text of the label shown at the guide.
     */
    private String label;

    /*
     * Value of the value axis at which the guide is drawn.
     */
    private Double value;

    // End of properties

    /**
    * <p>Text of the label shown at the guide.</p>
    */
    public Guide setLabel(String label) {
        // Any text, null included, is stored as given.
        this.label = label;
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    /**
    * <p>Value of the value axis at which the guide is drawn.</p>
    */
    public Guide setValue(double value) {
        // Takes a primitive, so a Double argument is unboxed and a null one throws
        // NullPointerException.
        this.value = value;
        return this;
    }

    /**
     * Null until setValue is called, since the field is a boxed Double.
     */
    public Double getValue() {
        return this.value;
    }
}
