/*
 * Describes one line running from a start point to an end point, with style settings and the axes
 * it is drawn against. Start and end come as parallel initial and final fields for category, date,
 * value, x value and image. Every setter stores one value and returns this for chaining. Nothing
 * checks that both ends are set or that they use the same form, so a start given by date and an
 * end given by category are both stored as is. Unset fields remain null.
 */
package com.calbetra.envas.amcharts.model;

import com.vaadin.shared.ui.colorpicker.Color;

import java.io.Serializable;
import java.util.Date;

public class TrendLine implements Serializable {
	private String balloonText;
	private Double dashLength;
	private String finalCategory;
	private Date finalDate;
	/**
	 * The image fields and the axis fields below hold references to other model objects.
	 * Serializing a trend line also writes those objects, so they must be serializable.
	 */
	private Image finalImage;
	private Double finalValue;
	private Double finalXValue;
	private String id;
	private String initialCategory;
	private Date initialDate;
	private Image initialImage;
	private Double initialValue;
	private Double initialXValue;
	private Boolean isProtected;
	private Double lineAlpha;
	private Color lineColor;
	private Double lineThickness;
	private ValueAxis valueAxis;
	private ValueAxis valueAxisX;

	public TrendLine setBalloonText(String balloonText) {
		this.balloonText = balloonText;
		return this;
	}
	public String getBalloonText() {
		return balloonText;
	}
	/**
	 * Any double is accepted, including zero, negatives and NaN; the same holds for the other
	 * numeric setters of this class.
	 */
	public TrendLine setDashLength(double dashLength) {
		this.dashLength = dashLength;
		return this;
	}
	public Double getDashLength() {
		return dashLength;
	}
	public TrendLine setFinalCategory(String finalCategory) {
		this.finalCategory = finalCategory;
		return this;
	}
	public String getFinalCategory() {
		return finalCategory;
	}
	/**
	 * Stores the caller's Date reference, not a copy. Mutating that Date later moves this end
	 * point, and the same holds for initialDate and for any Date a getter hands out.
	 */
	public TrendLine setFinalDate(Date finalDate) {
		this.finalDate = finalDate;
		return this;
	}
	public Date getFinalDate() {
		return finalDate;
	}
	/**
	 * Stored by reference, like the dates.
	 */
	public TrendLine setFinalImage(Image finalImage) {
		this.finalImage = finalImage;
		return this;
	}
	public Image getFinalImage() {
		return finalImage;
	}
	public TrendLine setFinalValue(double finalValue) {
		this.finalValue = finalValue;
		return this;
	}
	public Double getFinalValue() {
		return finalValue;
	}
	public TrendLine setFinalXValue(double finalXValue) {
		this.finalXValue = finalXValue;
		return this;
	}
	public Double getFinalXValue() {
		return finalXValue;
	}
	public TrendLine setId(String id) {
		this.id = id;
		return this;
	}
	public String getId() {
		return id;
	}
	public TrendLine setInitialCategory(String initialCategory) {
		this.initialCategory = initialCategory;
		return this;
	}
	public String getInitialCategory() {
		return initialCategory;
	}
	public TrendLine setInitialDate(Date initialDate) {
		this.initialDate = initialDate;
		return this;
	}
	public Date getInitialDate() {
		return initialDate;
	}
	public TrendLine setInitialImage(Image initialImage) {
		this.initialImage = initialImage;
		return this;
	}
	public Image getInitialImage() {
		return initialImage;
	}
	public TrendLine setInitialValue(double initialValue) {
		this.initialValue = initialValue;
		return this;
	}
	public Double getInitialValue() {
		return initialValue;
	}
	public TrendLine setInitialXValue(double initialXValue) {
		this.initialXValue = initialXValue;
		return this;
	}
	public Double getInitialXValue() {
		return initialXValue;
	}
	/**
	 * The accessors keep the is-prefix of the field name, so the pair is setIsProtected and
	 * getIsProtected. A null result still means the flag was never set.
	 */
	public TrendLine setIsProtected(boolean isProtected) {
		this.isProtected = isProtected;
		return this;
	}
	public Boolean getIsProtected() {
		return isProtected;
	}
	public TrendLine setLineAlpha(double lineAlpha) {
		this.lineAlpha = lineAlpha;
		return this;
	}
	public Double getLineAlpha() {
		return lineAlpha;
	}
	public TrendLine setLineColor(Color lineColor) {
		this.lineColor = lineColor;
		return this;
	}
	public Color getLineColor() {
		return lineColor;
	}
	public TrendLine setLineThickness(double lineThickness) {
		this.lineThickness = lineThickness;
		return this;
	}
	public Double getLineThickness() {
		return lineThickness;
	}
	/**
	 * Shares the given axis rather than copying it. Settings changed on that axis later are seen
	 * through this trend line too.
	 */
	public TrendLine setValueAxis(ValueAxis valueAxis) {
		this.valueAxis = valueAxis;
		return this;
	}
	public ValueAxis getValueAxis() {
		return valueAxis;
	}
	/**
	 * Independent of valueAxis: both may refer to the same axis object, and either may stay null.
	 */
	public TrendLine setValueAxisX(ValueAxis valueAxisX) {
		this.valueAxisX = valueAxisX;
		return this;
	}
	public ValueAxis getValueAxisX() {
		return valueAxisX;
	}
}
