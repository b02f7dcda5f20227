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
  public BWidget getContent() { return (BWidget) get(content); }
  public void setContent(BWidget v) { set(content, v, null); }

  public static final Property padding = newProperty(0, BInsets.DEFAULT, null);
  public BInsets getPadding() { return (BInsets) get(padding); }
  public void setPadding(BInsets v) { set(padding, v, null); }

  public BBorderPane() {}
  public BBorderPane(BWidget content, double top, double right, double bottom, double left)
  {
    setContent(content);
    setPadding(BInsets.make(top, right, bottom, left));
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBorderPane.class);
}
