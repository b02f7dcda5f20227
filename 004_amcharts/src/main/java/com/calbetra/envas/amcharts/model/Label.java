/*
 * Holds the text and display settings of one label as a mutable bean. Each setter stores one value
 * and returns the same instance, so calls can be chained in any order. Every field starts as null
 * and stays null until its setter runs, which lets a reader tell an unset property from one set to
 * zero or false.
 */
package com.calbetra.envas.amcharts.model;

import com.vaadin.shared.ui.colorpicker.Color;

import java.io.Serializable;

public class Label implements Serializable {
    private String align;
    private Double alpha;
    private Boolean bold;
    private Color color;
    private String id;
    private Double rotation;
    private Double size;
    private Double tabIndex;
    private String text;
    private String url;
    private String x;
    private String y;
    /**
     * The string setters here and for text, url, x and y store their argument as given, with no
     * check, so null or empty strings pass through unchanged.
     */
    public Label setAlign(String align) {
        this.align = align;
        return this;
    }
    public String getAlign() {
        return align;
    }
    /**
     * Takes a primitive, which is autoboxed, so this setter can never reset the field to null.
     * Callers of the matching getter must check for null before unboxing, since an unset value
     * throws NullPointerException when unboxed.
     */
    public Label setAlpha(double alpha) {
        this.alpha = alpha;
        return this;
    }
    public Double getAlpha() {
        return alpha;
    }
    public Label setBold(boolean bold) {
        this.bold = bold;
        return this;
    }
    public Boolean getBold() {
        return bold;
    }
    public Label setColor(Color color) {
        this.color = color;
        return this;
    }
    public Color getColor() {
        return color;
    }
    public Label setId(String id) {
        this.id = id;
        return this;
    }
    public String getId() {
        return id;
    }
    public Label setRotation(double rotation) {
        this.rotation = rotation;
        return this;
    }
    public Double getRotation() {
        return rotation;
    }
    /**
     * No range check is made, so a call like setSize(12) stores 12.0 and a negative size is stored
     * just the same.
     */
    public Label setSize(double size) {
        this.size = size;
        return this;
    }
    public Double getSize() {
        return size;
    }
    public Label setTabIndex(double tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }
    public Double getTabIndex() {
        return tabIndex;
    }
    public Label setText(String text) {
        this.text = text;
        return this;
    }
    public String getText() {
        return text;
    }
    public Label setUrl(String url) {
        this.url = url;
        return this;
    }
    public String getUrl() {
        return url;
    }
    public Label setX(String x) {
        this.x = x;
        return this;
    }
    public String getX() {
        return x;
    }
    public Label setY(String y) {
        this.y = y;
        return this;
    }
    public String getY() {
        return y;
    }
}
