package com.calbetra.envas.amcharts.model;

/**
 * Base of the sliced charts (pie and funnel). It adds no properties of its own here: the pie and
 * funnel models hold theirs.
 */
public class AmSlicedChart extends AmChart {
}
