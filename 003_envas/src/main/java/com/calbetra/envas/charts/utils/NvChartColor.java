/*
 * Provides eleven fixed chart colours as Vaadin Color constants; the private constructor leaves
 * the class a holder of constants only.
 */
package com.calbetra.envas.charts.utils;

import com.vaadin.shared.ui.colorpicker.Color;

/**
 * Chart colours named after the CSS colours of the same name, with their CSS values.
 */
public final class NvChartColor
{
  /**
   * Each constant gives red, green and blue as hex bytes, so STEELBLUE below is 70, 130, 180 in
   * decimal.
   */
  public static final Color TEAL = new Color(0x00, 0x80, 0x80);
  public static final Color RED = new Color(0xFF, 0x00, 0x00);
  public static final Color OLIVE = new Color(0x80, 0x80, 0x00);
  public static final Color STEELBLUE = new Color(0x46, 0x82, 0xB4);
  public static final Color GREEN = new Color(0x00, 0x80, 0x00);
  public static final Color BROWN = new Color(0xA5, 0x2A, 0x2A);
  public static final Color FUCHSIA = new Color(0xFF, 0x00, 0xFF);
  public static final Color YELLOWGREEN = new Color(0x9A, 0xCD, 0x32);
  public static final Color BLACK = new Color(0x00, 0x00, 0x00);
  public static final Color AQUAMARINE = new Color(0x7F, 0xFF, 0xD4);
  public static final Color BLUE = new Color(0x00, 0x00, 0xFF);

  private NvChartColor()
  {
  }
}
