/* Stand-in for the Niagara framework (javax.baja.ui): binds its parent widget to the object of an ord. */
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BBinding extends BComponent
{
  public static final Property ord = newProperty(0, BOrd.NULL, null);
  public BOrd getOrd() { return (BOrd) get(ord); }
  public void setOrd(BOrd v) { set(ord, v, null); }

  /** The widget this binding belongs to (its parent), or null. */
  public BWidget getWidget() { return getParent() instanceof BWidget ? (BWidget) getParent() : null; }

  /** The shell above the widget, or null. */
  public BWidgetShell getShell()
  {
    BComplex c = getParent();
    while (c != null && !(c instanceof BWidgetShell)) c = c.getParent();
    return (BWidgetShell) c;
  }

  public void started() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBinding.class);
}
