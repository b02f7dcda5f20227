/* Stand-in for the Niagara framework (javax.baja.workbench.mgr.folder): the controller of a folder manager. */
package javax.baja.workbench.mgr.folder;

import javax.baja.workbench.mgr.MgrController;

public class FolderController extends MgrController
{
  public FolderController(BFolderManager manager) { super(manager); }
}
