/* Stand-in for the Niagara framework (javax.baja.ui): a dialog window; nothing is shown. */
package javax.baja.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDialog extends BWidgetShell
{
  /** Sizes the window to its content; without a screen there is nothing to size. */
  public void setScreenSizeToPreferredSize() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDialog.class);
}
