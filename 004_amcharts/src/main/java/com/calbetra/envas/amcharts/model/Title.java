/*
 * Holds a title's text and style as a chainable bean whose setters store one value each and return
 * this, leaving unset fields null.
 */
package com.calbetra.envas.amcharts.model;

import com.vaadin.shared.ui.colorpicker.Color;

import java.io.Serializable;

public class Title implements Serializable {
  private Double alpha;
  private Boolean bold;
  private Color color;
  private String id;
  private Double size;
  private Double tabIndex;
  private String text;

  public Title setAlpha(double alpha) {
      this.alpha = alpha;
      return this;
  }
  public Double getAlpha() {
      return alpha;
  }
  public Title setBold(boolean bold) {
      this.bold = bold;
      return this;
  }
  public Boolean getBold() {
      return bold;
  }
  public Title setColor(Color color) {
      this.color = color;
      return this;
  }
  public Color getColor() {
      return color;
  }
  public Title setId(String id) {
      this.id = id;
      return this;
  }
  public String getId() {
      return id;
  }
  /**
   * Size, alpha and tabIndex are stored as doubles without rounding or range checks, so a value
   * such as 0.5 for tabIndex is kept exactly as passed.
   */
  public Title setSize(double size) {
      this.size = size;
      return this;
  }
  public Double getSize() {
      return size;
  }
  public Title setTabIndex(double tabIndex) {
      this.tabIndex = tabIndex;
      return this;
  }
  public Double getTabIndex() {
      return tabIndex;
  }
  public Title setText(String text) {
      this.text = text;
      return this;
  }
  public String getText() {
      return text;
  }
}
