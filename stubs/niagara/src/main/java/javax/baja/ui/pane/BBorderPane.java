/* Stand-in for the Niagara framework (javax.baja.ui.pane): a pane keeping one content widget and its padding. */
package javax.baja.ui.pane;

import javax.baja.gx.BInsets;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

public class BBorderPane extends BWidget
{
  public static final Property content = newProperty(0, new BNullWidget(), null);
  public static final Property padding = newProperty(0, BInsets.DEFAULT, null);

  public BBorderPane(BWidget w, double top, double right, double bottom, double left)
  {
    set(content, w, null);
    set(padding, BInsets.make(top, right, bottom, left), null);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBorderPane.class);
}
