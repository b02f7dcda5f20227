/* Stand-in for the Niagara framework (com.tridium.ui): the user interface environment; the stand-in runs without a screen or mouse. */
package com.tridium.ui;

import javax.baja.gx.IRectGeom;
import javax.baja.ui.BWidget;

public class UiEnv
{
  public static UiEnv get() { return INSTANCE; }

  /** The bounds of the screen showing the widget; there is no screen, so this fails. */
  public IRectGeom getScreenBounds(BWidget widget)
  {
    throw new UnsupportedOperationException("No screen: the stand-in user interface is headless");
  }

  public boolean hasMouse() { return false; }

  private static final UiEnv INSTANCE = new UiEnv();
}
