package com.calbetra.envas.amcharts.model;

import java.io.Serializable;

/**
 * Model of one arrow of an angular gauge, the element type of AmAngularGauge's arrows list. It
 * has no properties yet, so it is written as an empty object and the gauge uses the arrow
 * defaults.
 */
public class GaugeArrow implements Serializable {
}
