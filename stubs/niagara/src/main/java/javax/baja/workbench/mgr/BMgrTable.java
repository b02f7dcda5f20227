/* Stand-in for the Niagara framework (javax.baja.workbench.mgr): the table of a manager; row i is the container's i-th child component. */
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BMgrTable extends BWidget
{
  /** The component shown in the row, or null. */
  public BComponent getComponentAt(int row)
  {
    BComponent[] rows = container == null ? new BComponent[0] : container.getChildComponents();
    return row >= 0 && row < rows.length ? rows[row] : null;
  }

  BComponent container;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMgrTable.class);
}
