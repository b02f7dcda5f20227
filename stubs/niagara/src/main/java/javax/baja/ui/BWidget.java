/* Stand-in for the Niagara framework (javax.baja.ui): a widget that keeps its properties and child widgets; nothing is drawn. */
package javax.baja.ui;

import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;

public class BWidget extends BComponent
{
  /** Without a screen nothing disables a widget. */
  public boolean isEnabled() { return true; }

  /** Fired with a BMouseEvent for each mouse event on the widget. */
  public static final Topic mouseEvent = newTopic(0, null);

  /** Sets the cursor shown over this widget; without a screen there is none, and none is replaced (null). */
  public MouseCursor setMouseCursor(MouseCursor cursor) { return null; }

  /** A value binding added to the widget sets the widget properties it converts. */
  public void added(Property p, Context cx)
  {
    if (get(p) instanceof BValueBinding) ((BValueBinding) get(p)).update();
  }

  /** Lays out the children again; without a screen there is nothing to compute. */
  public void relayout() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWidget.class);
}
