package com.calbetra.envas.amcharts.model;

import java.io.Serializable;

/**
 * Model of an image drawn at an end of a trend line (TrendLine's initialImage and finalImage). It
 * has no properties yet, so it is written as an empty object.
 */
public class Image implements Serializable {
}
