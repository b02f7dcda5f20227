/* Stand-in for the Niagara framework (javax.baja.workbench.mgr.folder): the model of a folder manager. */
package javax.baja.workbench.mgr.folder;

import javax.baja.workbench.mgr.MgrModel;

public abstract class FolderModel extends MgrModel
{
  public FolderModel(BFolderManager manager) { super(manager); }
}
