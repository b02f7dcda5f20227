/* Stand-in for the Niagara framework (javax.baja.ui.pane): a pane keeping a top, bottom, left, right and center widget. */
package javax.baja.ui.pane;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

public class BEdgePane extends BWidget
{
  public static final Property top = newProperty(0, new BNullWidget(), null);
  public BWidget getTop() { return (BWidget) get(top); }
  public void setTop(BWidget v) { set(top, v, null); }

  public static final Property bottom = newProperty(0, new BNullWidget(), null);
  public BWidget getBottom() { return (BWidget) get(bottom); }
  public void setBottom(BWidget v) { set(bottom, v, null); }

  public static final Property left = newProperty(0, new BNullWidget(), null);
  public BWidget getLeft() { return (BWidget) get(left); }
  public void setLeft(BWidget v) { set(left, v, null); }

  public static final Property right = newProperty(0, new BNullWidget(), null);
  public BWidget getRight() { return (BWidget) get(right); }
  public void setRight(BWidget v) { set(right, v, null); }

  public static final Property center = newProperty(0, new BNullWidget(), null);
  public void setCenter(BWidget v) { set(center, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEdgePane.class);
}
