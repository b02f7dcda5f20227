/* Stand-in for the Niagara framework (javax.baja.ui.pane): a grid of child widgets (dynamic slots, in order) filled row by row. */
package javax.baja.ui.pane;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;

public class BGridPane extends BWidget
{
  public static final Property columnCount = newProperty(0, 1, null);
  public void setColumnCount(int v) { setInt(columnCount, v, null); }

  public static final Property columnAlign = newProperty(0, BHalign.fill, null);
  public void setColumnAlign(BHalign v) { set(columnAlign, v, null); }

  public static final Property rowAlign = newProperty(0, BValign.fill, null);
  public void setRowAlign(BValign v) { set(rowAlign, v, null); }

  public BGridPane() {}
  public BGridPane(int columnCount) { setColumnCount(columnCount); }

  /** Removes all child widgets. */
  public void removeAll()
  {
    for (Property p : getDynamicPropertiesArray()) if (get(p) instanceof BWidget) remove(p);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BGridPane.class);
}
