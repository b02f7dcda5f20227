/*
 * Collects the settings of a value axis as a chainable bean built on AxisBase. Each setter stores
 * one value in its own field and returns this, and each getter returns the stored wrapper, which
 * is null while unset. Nothing here validates, converts or links fields. Pairs that look related,
 * such as min and minimum, max and maximum, or minimum and minimumDate, are separate fields that
 * each hold whatever was last set. The position accessors override the base ones so chained calls
 * keep the ValueAxis type. One axis can point at another through synchronizeWith.
 */
package com.calbetra.envas.amcharts.model;

import com.vaadin.shared.ui.colorpicker.Color;

import java.util.Date;

public class ValueAxis extends AxisBase {
	// Valueaxis Eigenschaften
	private Boolean autoWrap;
	private Double axisFrequency;
	private Double axisTitleOffset;
	/**
	 * Held as a plain Object with no type check. A caller reading it back must cast it to the type
	 * it stored.
	 */
	private Object balloonTextFunction;
	private Double baseCoord;
	private Double baseValue;
	private String duration;
	private Object durationUnits;
	private String gridType;
	private String id;
	private Boolean includeAllValues;
	private Boolean includeGuidesInMinMax;
	private Boolean includeHidden;
	private Boolean integersOnly;
	private Boolean logarithmic;
	/**
	 * Separate from maximum. For example, setMax(10) followed by setMaximum(5) leaves getMax at
	 * 10.0 and getMaximum at 5.0, and neither value is adjusted or compared with the other.
	 */
	private Double max;
	private Double maximum;
	private Date maximumDate;
	private Double min;
	private Double minimum;
	private Date minimumDate;
	private Double minMaxMultiplier;
	private String minPeriod;
	private String pointPosition;
	private String position;
	private Double precision;
	private Boolean radarCategoriesEnabled;
	private Boolean recalculateToPercents;
	private Boolean reversed;
	private String stackType;
	private Double step;
	private Boolean strictMinMax;
	private Double synchronizationMultiplier;
	/**
	 * Holds a reference to another axis. No check prevents pointing an axis at itself or building
	 * a cycle such as a to b and back to a.
	 */
	private ValueAxis synchronizeWith;
	private String totalText;
	private Color totalTextColor;
	private Double totalTextOffset;
	private Double treatZeroAs;
	private String type;
	private String unit;
	private String unitPosition;
	private Boolean usePrefixes;
	private Boolean useScientificNotation;
	private Double zeroGridAlpha;

	/**
	 * Sets nothing itself, so every field declared in this class starts as null. The implicit
	 * super() call leaves base-class fields to AxisBase.
	 */
	public ValueAxis() {
	}

	// Valueaxis Methoden
	public ValueAxis setAutoWrap(boolean autoWrap) {
		// The primitive parameter is autoboxed into the Boolean field, so after this call the
		// getter returns a non-null value that can no longer be reset to null through this setter.
		this.autoWrap = autoWrap;
		return this;
	}

	public Boolean getAutoWrap() {
		return autoWrap;
	}

	public ValueAxis setAxisFrequency(double axisFrequency) {
		this.axisFrequency = axisFrequency;
		return this;
	}

	public Double getAxisFrequency() {
		return axisFrequency;
	}

	public ValueAxis setAxisTitleOffset(double axisTitleOffset) {
		this.axisTitleOffset = axisTitleOffset;
		return this;
	}

	public Double getAxisTitleOffset() {
		return axisTitleOffset;
	}

	public ValueAxis setBalloonTextFunction(Object balloonTextFunction) {
		this.balloonTextFunction = balloonTextFunction;
		return this;
	}

	public Object getBalloonTextFunction() {
		return balloonTextFunction;
	}

	public ValueAxis setBaseCoord(double baseCoord) {
		this.baseCoord = baseCoord;
		return this;
	}

	public Double getBaseCoord() {
		return baseCoord;
	}

	public ValueAxis setBaseValue(double baseValue) {
		this.baseValue = baseValue;
		return this;
	}

	public Double getBaseValue() {
		return baseValue;
	}

	public ValueAxis setDuration(String duration) {
		this.duration = duration;
		return this;
	}

	public String getDuration() {
		return duration;
	}

	public ValueAxis setDurationUnits(Object durationUnits) {
		this.durationUnits = durationUnits;
		return this;
	}

	public Object getDurationUnits() {
		return durationUnits;
	}

	public ValueAxis setGridType(String gridType) {
		this.gridType = gridType;
		return this;
	}

	public String getGridType() {
		return gridType;
	}

	public ValueAxis setId(String id) {
		this.id = id;
		return this;
	}

	public String getId() {
		return id;
	}

	public ValueAxis setIncludeAllValues(boolean includeAllValues) {
		this.includeAllValues = includeAllValues;
		return this;
	}

	public Boolean getIncludeAllValues() {
		return includeAllValues;
	}

	public ValueAxis setIncludeGuidesInMinMax(boolean includeGuidesInMinMax) {
		this.includeGuidesInMinMax = includeGuidesInMinMax;
		return this;
	}

	public Boolean getIncludeGuidesInMinMax() {
		return includeGuidesInMinMax;
	}

	public ValueAxis setIncludeHidden(boolean includeHidden) {
		this.includeHidden = includeHidden;
		return this;
	}

	public Boolean getIncludeHidden() {
		return includeHidden;
	}

	public ValueAxis setIntegersOnly(boolean integersOnly) {
		this.integersOnly = integersOnly;
		return this;
	}

	public Boolean getIntegersOnly() {
		return integersOnly;
	}

	public ValueAxis setLogarithmic(boolean logarithmic) {
		this.logarithmic = logarithmic;
		return this;
	}

	public Boolean getLogarithmic() {
		return logarithmic;
	}

	/**
	 * Stored without comparison against min, so a max below min is kept as given.
	 */
	public ValueAxis setMax(double max) {
		this.max = max;
		return this;
	}

	public Double getMax() {
		return max;
	}

	public ValueAxis setMaximum(double maximum) {
		this.maximum = maximum;
		return this;
	}

	public Double getMaximum() {
		return maximum;
	}

	/**
	 * Keeps the caller's Date reference; mutating it afterwards changes this axis's maximum date.
	 * The same applies to minimumDate.
	 */
	public ValueAxis setMaximumDate(Date maximumDate) {
		this.maximumDate = maximumDate;
		return this;
	}

	public Date getMaximumDate() {
		return maximumDate;
	}

	public ValueAxis setMin(double min) {
		this.min = min;
		return this;
	}

	public Double getMin() {
		return min;
	}

	/**
	 * Independent of min and of minimumDate. Setting a numeric minimum does not clear a previously
	 * set minimum date.
	 */
	public ValueAxis setMinimum(double minimum) {
		this.minimum = minimum;
		return this;
	}

	public Double getMinimum() {
		return minimum;
	}

	public ValueAxis setMinimumDate(Date minimumDate) {
		this.minimumDate = minimumDate;
		return this;
	}

	public Date getMinimumDate() {
		return minimumDate;
	}

	public ValueAxis setMinMaxMultiplier(double minMaxMultiplier) {
		this.minMaxMultiplier = minMaxMultiplier;
		return this;
	}

	public Double getMinMaxMultiplier() {
		return minMaxMultiplier;
	}

	public ValueAxis setMinPeriod(String minPeriod) {
		this.minPeriod = minPeriod;
		return this;
	}

	public String getMinPeriod() {
		return minPeriod;
	}

	public ValueAxis setPointPosition(String pointPosition) {
		this.pointPosition = pointPosition;
		return this;
	}

	public String getPointPosition() {
		return pointPosition;
	}

	/**
	 * Returns ValueAxis instead of the base type, so a chain such as
	 * setPosition(p).setReversed(true) still compiles. The value is stored in this class's own
	 * position field.
	 */
	@Override
	public ValueAxis setPosition(String position) {
		this.position = position;
		return this;
	}

	/**
	 * Reads the field set by the override above, so a position stored only through this class is
	 * what callers see.
	 */
	@Override
	public String getPosition() {
		return position;
	}

	public ValueAxis setPrecision(double precision) {
		this.precision = precision;
		return this;
	}

	public Double getPrecision() {
		return precision;
	}

	public ValueAxis setRadarCategoriesEnabled(boolean radarCategoriesEnabled) {
		this.radarCategoriesEnabled = radarCategoriesEnabled;
		return this;
	}

	public Boolean getRadarCategoriesEnabled() {
		return radarCategoriesEnabled;
	}

	public ValueAxis setRecalculateToPercents(boolean recalculateToPercents) {
		this.recalculateToPercents = recalculateToPercents;
		return this;
	}

	public Boolean getRecalculateToPercents() {
		return recalculateToPercents;
	}

	public ValueAxis setReversed(boolean reversed) {
		this.reversed = reversed;
		return this;
	}

	public Boolean getReversed() {
		return reversed;
	}

	public ValueAxis setStackType(String stackType) {
		this.stackType = stackType;
		return this;
	}

	public String getStackType() {
		return stackType;
	}

	/**
	 * Zero or negative steps are accepted unchanged, since no range check is made.
	 */
	public ValueAxis setStep(double step) {
		this.step = step;
		return this;
	}

	public Double getStep() {
		return step;
	}

	public ValueAxis setStrictMinMax(boolean strictMinMax) {
		this.strictMinMax = strictMinMax;
		return this;
	}

	public Boolean getStrictMinMax() {
		return strictMinMax;
	}

	/**
	 * Stored independently of synchronizeWith. Setting a multiplier has no effect on the stored
	 * reference, and the reverse holds as well.
	 */
	public ValueAxis setSynchronizationMultiplier(double synchronizationMultiplier) {
		this.synchronizationMultiplier = synchronizationMultiplier;
		return this;
	}

	public Double getSynchronizationMultiplier() {
		return synchronizationMultiplier;
	}

	/**
	 * Replaces any earlier target. Passing null clears it, because this setter, unlike the
	 * primitive ones, takes an object.
	 */
	public ValueAxis setSynchronizeWith(ValueAxis synchronizeWith) {
		this.synchronizeWith = synchronizeWith;
		return this;
	}

	public ValueAxis getSynchronizeWith() {
		return synchronizeWith;
	}

	public ValueAxis setTotalText(String totalText) {
		this.totalText = totalText;
		return this;
	}

	public String getTotalText() {
		return totalText;
	}

	public ValueAxis setTotalTextColor(Color totalTextColor) {
		this.totalTextColor = totalTextColor;
		return this;
	}

	public Color getTotalTextColor() {
		return totalTextColor;
	}

	public ValueAxis setTotalTextOffset(double totalTextOffset) {
		this.totalTextOffset = totalTextOffset;
		return this;
	}

	public Double getTotalTextOffset() {
		return totalTextOffset;
	}

	/**
	 * Any double is stored, including 0 itself. Nothing here applies it to data.
	 */
	public ValueAxis setTreatZeroAs(double treatZeroAs) {
		this.treatZeroAs = treatZeroAs;
		return this;
	}

	public Double getTreatZeroAs() {
		return treatZeroAs;
	}

	/**
	 * Free-form string with no check against allowed values; null or empty input is stored as is.
	 */
	public ValueAxis setType(String type) {
		this.type = type;
		return this;
	}

	public String getType() {
		return type;
	}

	public ValueAxis setUnit(String unit) {
		this.unit = unit;
		return this;
	}

	public String getUnit() {
		return unit;
	}

	public ValueAxis setUnitPosition(String unitPosition) {
		this.unitPosition = unitPosition;
		return this;
	}

	public String getUnitPosition() {
		return unitPosition;
	}

	public ValueAxis setUsePrefixes(boolean usePrefixes) {
		this.usePrefixes = usePrefixes;
		return this;
	}

	public Boolean getUsePrefixes() {
		return usePrefixes;
	}

	public ValueAxis setUseScientificNotation(boolean useScientificNotation) {
		this.useScientificNotation = useScientificNotation;
		return this;
	}

	public Boolean getUseScientificNotation() {
		return useScientificNotation;
	}

	/**
	 * Accepts any double, so values outside 0 to 1 are kept unchanged.
	 */
	public ValueAxis setZeroGridAlpha(double zeroGridAlpha) {
		this.zeroGridAlpha = zeroGridAlpha;
		return this;
	}

	public Double getZeroGridAlpha() {
		return zeroGridAlpha;
	}

}
