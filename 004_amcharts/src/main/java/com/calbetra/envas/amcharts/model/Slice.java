/*
 * Describes one slice as a mutable, chainable bean in which each setter stores one value and
 * returns this. No field is derived from another here: percents is not computed from value, and
 * visibility flags do not affect each other. A value that should appear must therefore be set
 * explicitly. Unset fields read back as null.
 */
package com.calbetra.envas.amcharts.model;

import com.vaadin.shared.ui.colorpicker.Color;

import java.io.Serializable;

public class Slice implements Serializable {
    private Double alpha;
    private Color color;
    private Object dataContext;
    private String description;
    private Boolean hidden;
    private Double percents;
    private Boolean pulled;
    private String title;
    private String url;
    private Double value;
    private Boolean visibleInLegend;
    
	public Slice setAlpha(double alpha) {
        this.alpha = alpha;
        return this;
    }
    public Double getAlpha() {
        return alpha;
    }
    public Slice setColor(Color color) {
        this.color = color;
        return this;
    }
    public Color getColor() {
        return color;
    }
    /**
     * The object is stored by reference with no type check. It must be serializable for this slice
     * to be serialized.
     */
    public Slice setDataContext(Object dataContext) {
        this.dataContext = dataContext;
        return this;
    }
    public Object getDataContext() {
        return dataContext;
    }
    public Slice setDescription(String description) {
        this.description = description;
        return this;
    }
    public String getDescription() {
        return description;
    }
    /**
     * Flags are kept as Boolean wrappers. A null from getHidden means the flag was never set,
     * which is not the same as false, so code that unboxes the result must handle null first.
     */
    public Slice setHidden(boolean hidden) {
        this.hidden = hidden;
        return this;
    }
    public Boolean getHidden() {
        return hidden;
    }
    /**
     * Stored as given. A value of 150 or -5 is accepted, and nothing keeps it consistent with
     * value.
     */
    public Slice setPercents(double percents) {
        this.percents = percents;
        return this;
    }
    public Double getPercents() {
        return percents;
    }
    public Slice setPulled(boolean pulled) {
        this.pulled = pulled;
        return this;
    }
    public Boolean getPulled() {
        return pulled;
    }
    public Slice setTitle(String title) {
        this.title = title;
        return this;
    }
    public String getTitle() {
        return title;
    }
    public Slice setUrl(String url) {
        this.url = url;
        return this;
    }
    public String getUrl() {
        return url;
    }
    public Slice setValue(double value) {
        this.value = value;
        return this;
    }
    public Double getValue() {
        return value;
    }
    /**
     * Like the other boolean setters it accepts only a primitive. Once set, the flag can be
     * switched between true and false but not cleared back to null.
     */
    public Slice setVisibleInLegend(boolean visibleInLegend) {
        this.visibleInLegend = visibleInLegend;
        return this;
    }
    public Boolean getVisibleInLegend() {
        return visibleInLegend;
    }
}
