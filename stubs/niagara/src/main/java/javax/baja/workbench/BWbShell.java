/* Stand-in for the Niagara framework (javax.baja.workbench): the Workbench window; a hyperlink makes its ord the active ord. */
package javax.baja.workbench;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.BWidgetShell;
import javax.baja.ui.HyperlinkInfo;

public class BWbShell extends BWidgetShell
{
  /** The shell the widget is in, or null. */
  public static BWbShell getWbShell(BWidget widget)
  {
    BComplex c = widget;
    while (c != null && !(c instanceof BWbShell)) c = c.getParent();
    return (BWbShell) c;
  }

  /** The ord of what the shell shows (null ord at first). */
  public BOrd getActiveOrd() { return activeOrd; }

  /**
   * Only records the ord; Niagara's shell also opens it.
   */
  public void hyperlink(HyperlinkInfo info) { activeOrd = info.ord; }

  private volatile BOrd activeOrd = BOrd.NULL;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbShell.class);
}
