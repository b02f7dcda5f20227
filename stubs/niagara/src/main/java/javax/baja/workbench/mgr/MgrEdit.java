/* Stand-in for the Niagara framework (javax.baja.workbench.mgr): an add or edit of manager rows and the container new rows go into. */
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;

public class MgrEdit
{
  public MgrEdit(BComponent addContainer) { this.addContainer = addContainer; }

  public BComponent getAddContainer() { return addContainer; }

  private final BComponent addContainer;
}
