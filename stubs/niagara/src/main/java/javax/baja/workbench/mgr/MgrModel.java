/* Stand-in for the Niagara framework (javax.baja.workbench.mgr): what a manager shows and adds. */
package javax.baja.workbench.mgr;

import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;

public abstract class MgrModel
{
  public MgrModel(BAbstractManager manager) {}

  protected abstract String makeTableTitle();
  protected abstract MgrColumn[] makeColumns();

  /** The types that can be added. */
  public abstract MgrTypeInfo[] getNewTypes();

  /** Adds the new rows' components to their add container. */
  public abstract CommandArtifact addInstances(MgrEditRow[] rows, Context cx) throws Exception;
}
