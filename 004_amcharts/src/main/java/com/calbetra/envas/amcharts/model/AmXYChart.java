/*
 * Holds the optional settings of an XY chart in nullable boxed fields. Each field has a fluent
 * setter that returns the chart and a getter that reads it back. A null field means the setting
 * was never set.
 */
package com.calbetra.envas.amcharts.model;

public class AmXYChart extends AmRectangularChart {

  /**
   * The setters take primitives that are autoboxed, so once a value is set this class offers no
   * way to reset it to null.
   */
  private Boolean hideXScrollbar;
  private Boolean hideYScrollbar;
  private Double maxValue;
  private Double maxZoomFactor;
  private Double minValue;
  private String dataDateFormat;

  public AmXYChart setDataDateFormat(String dataDateFormat) {
    this.dataDateFormat = dataDateFormat;
    return this;
  }

  public String getDataDateFormat() {
    return dataDateFormat;
  }

  public AmXYChart setHideXScrollbar(boolean hideXScrollbar) {
    this.hideXScrollbar = hideXScrollbar;
    return this;
  }

  public Boolean getHideXScrollbar() {
    return hideXScrollbar;
  }

  public AmXYChart setHideYScrollbar(boolean hideYScrollbar) {
    this.hideYScrollbar = hideYScrollbar;
    return this;
  }

  public Boolean getHideYScrollbar() {
    return hideYScrollbar;
  }

  public AmXYChart setMaxValue(double maxValue) {
    this.maxValue = maxValue;
    return this;
  }

  public Double getMaxValue() {
    return maxValue;
  }

  /**
   * Overrides the parent's setter but writes this class's own field. It returns AmXYChart so that
   * chained calls can go on to this class's setters, such as setMinValue.
   */
  @Override
  public AmXYChart setMaxZoomFactor(double maxZoomFactor) {
    this.maxZoomFactor = maxZoomFactor;
    return this;
  }

  @Override
  public Double getMaxZoomFactor() {
    return maxZoomFactor;
  }

  public AmXYChart setMinValue(double minValue) {
    this.minValue = minValue;
    return this;
  }

  public Double getMinValue() {
    return minValue;
  }
}
