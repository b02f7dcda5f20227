package com.calbetra.envas.amcharts.model;

import java.io.Serializable;

/**
 * Model of one axis of an angular gauge, the element type of AmAngularGauge's axes list. It has
 * no properties yet, so it is written as an empty object and the gauge uses the axis defaults.
 */
public class GaugeAxis implements Serializable {
}
