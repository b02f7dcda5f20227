/*
 * Holds one data point of a series as a chainable bean: a category, a time, an x value and two
 * untyped objects, each null until set.
 */
package com.calbetra.envas.amcharts.model;

import java.io.Serializable;

public class SerialDataItem implements Serializable {
    private Object axes;
    private String category;
    private Object dataContext;
    private Double time;
    private Double x;
    /**
     * Accepts any object, as setDataContext does. Serializing this item also writes that object,
     * and fails with NotSerializableException if the object is not serializable.
     */
    public SerialDataItem setAxes(Object axes) {
        this.axes = axes;
        return this;
    }
    public Object getAxes() {
        return axes;
    }
    public SerialDataItem setCategory(String category) {
        this.category = category;
        return this;
    }
    public String getCategory() {
        return category;
    }
    public SerialDataItem setDataContext(Object dataContext) {
        this.dataContext = dataContext;
        return this;
    }
    public Object getDataContext() {
        return dataContext;
    }
    public SerialDataItem setTime(double time) {
        this.time = time;
        return this;
    }
    public Double getTime() {
        return time;
    }
    public SerialDataItem setX(double x) {
        this.x = x;
        return this;
    }
    public Double getX() {
        return x;
    }
}
