/* Stand-in for the Niagara framework (javax.baja.workbench.mgr): handles user input on a manager. */
package javax.baja.workbench.mgr;

import javax.baja.ui.event.BMouseEvent;

public class MgrController
{
  public MgrController(BAbstractManager manager) {}

  /** A double click on a table cell; nothing by default. */
  public void cellDoubleClicked(BMgrTable table, BMouseEvent event, int row, int col) {}
}
