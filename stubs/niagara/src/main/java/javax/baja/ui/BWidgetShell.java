/* Stand-in for the Niagara framework (javax.baja.ui): the top of a widget tree (a window); nothing is shown. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BWidgetShell extends BWidget
{
  /** Shows a text in the status line; there is no status line without a screen. */
  public void showStatus(String text) {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidgetShell.class);
}
