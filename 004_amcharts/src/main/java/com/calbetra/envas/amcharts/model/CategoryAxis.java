/*
 * Collects the optional settings of a category axis in nullable fields. Each field is written by a
 * setter that returns the axis for chaining and is read by a matching getter. A null field means
 * the option was never set. No setter checks or converts its argument, so values are kept exactly
 * as passed. Several members override AxisBase methods and narrow the return type to CategoryAxis.
 */
package com.calbetra.envas.amcharts.model;

import java.util.Date;
import java.util.List;

public class CategoryAxis extends AxisBase {

  private String minPeriod;
  private Boolean equalSpacing;
  private Boolean parseDates;
  /**
   * The setter keeps the caller's list by reference, so later changes to that list show through
   * getDateFormats. Its elements are untyped Object.
   */
  private List<Object> dateFormats;
  private Boolean startOnAxis;
  private String position;
  private Double autoRotateAngle;
  private Double autoRotateCount;
  private Boolean autoWrap;
  private String gridPosition;
  private String labelColorField;
  private String classNameField;
  private String tickPosition;
  private String forceShowField;
  private String widthField;
  private Boolean twoLineMode;
  /**
   * Both bounds keep the caller's Date instances rather than copies, so mutating a passed Date
   * afterwards changes the stored bound. No check keeps minimumDate before maximumDate.
   */
  private Date minimumDate;
  private Date maximumDate;

  public Date getMinimumDate() {
    return minimumDate;
  }

  /**
   * Unlike the primitive setters below, this accepts null, so passing null returns the bound to
   * unset.
   */
  public CategoryAxis setMinimumDate(final Date minimumDate) {
    this.minimumDate = minimumDate;
    return this;
  }

  public Date getMaximumDate() {
    return maximumDate;
  }

  public CategoryAxis setMaximumDate(Date maximumDate) {
    this.maximumDate = maximumDate;
    return this;
  }

  /**
   * Writes this class's own field rather than delegating to AxisBase, and returns CategoryAxis so
   * that chaining can continue with category-only setters such as setParseDates.
   */
  @Override
  public CategoryAxis setAutoRotateAngle(double autoRotateAngle) {
    this.autoRotateAngle = autoRotateAngle;
    return this;
  }

  @Override
  public Double getAutoRotateAngle() {
    return autoRotateAngle;
  }

  @Override
  public CategoryAxis setAutoRotateCount(double autoRotateCount) {
    this.autoRotateCount = autoRotateCount;
    return this;
  }

  @Override
  public Double getAutoRotateCount() {
    return autoRotateCount;
  }

  /**
   * The primitive argument is autoboxed into the field. For example, setAutoWrap(false) makes
   * getAutoWrap() return FALSE rather than null, and the option cannot be cleared again.
   */
  public CategoryAxis setAutoWrap(boolean autoWrap) {
    this.autoWrap = autoWrap;
    return this;
  }

  public Boolean getAutoWrap() {
    return autoWrap;
  }

  public CategoryAxis setClassNameField(String classNameField) {
    this.classNameField = classNameField;
    return this;
  }

  public String getClassNameField() {
    return classNameField;
  }

  /**
   * The list is neither copied nor checked. Passing null makes getDateFormats return null again.
   */
  @Override
  public CategoryAxis setDateFormats(List<Object> dateFormats) {
    this.dateFormats = dateFormats;
    return this;
  }

  @Override
  public List<Object> getDateFormats() {
    return dateFormats;
  }

  public CategoryAxis setEqualSpacing(boolean equalSpacing) {
    this.equalSpacing = equalSpacing;
    return this;
  }

  public Boolean getEqualSpacing() {
    return equalSpacing;
  }

  public CategoryAxis setForceShowField(String forceShowField) {
    this.forceShowField = forceShowField;
    return this;
  }

  public String getForceShowField() {
    return forceShowField;
  }

  public CategoryAxis setGridPosition(String gridPosition) {
    this.gridPosition = gridPosition;
    return this;
  }

  public String getGridPosition() {
    return gridPosition;
  }

  public CategoryAxis setLabelColorField(String labelColorField) {
    this.labelColorField = labelColorField;
    return this;
  }

  public String getLabelColorField() {
    return labelColorField;
  }

  public CategoryAxis setMinPeriod(String minPeriod) {
    this.minPeriod = minPeriod;
    return this;
  }

  public String getMinPeriod() {
    return minPeriod;
  }

  public CategoryAxis setParseDates(boolean parseDates) {
    this.parseDates = parseDates;
    return this;
  }

  public Boolean getParseDates() {
    return parseDates;
  }

  /**
   * Any string is stored without validation, including null.
   */
  @Override
  public CategoryAxis setPosition(String position) {
    this.position = position;
    return this;
  }

  @Override
  public String getPosition() {
    return position;
  }

  public CategoryAxis setStartOnAxis(boolean startOnAxis) {
    this.startOnAxis = startOnAxis;
    return this;
  }

  public Boolean getStartOnAxis() {
    return startOnAxis;
  }

  public CategoryAxis setTickPosition(String tickPosition) {
    this.tickPosition = tickPosition;
    return this;
  }

  public String getTickPosition() {
    return tickPosition;
  }

  public CategoryAxis setTwoLineMode(boolean twoLineMode) {
    this.twoLineMode = twoLineMode;
    return this;
  }

  public Boolean getTwoLineMode() {
    return twoLineMode;
  }

  /**
   * Like the other String setters, this accepts null, which restores the unset state.
   */
  public CategoryAxis setWidthField(String widthField) {
    this.widthField = widthField;
    return this;
  }

  public String getWidthField() {
    return widthField;
  }
}
