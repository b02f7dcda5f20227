/* Stand-in for the Niagara framework (javax.baja.workbench.mgr): what a manager shows and adds. */
package javax.baja.workbench.mgr;

import javax.baja.sys.Context;
import javax.baja.ui.CommandArtifact;

public abstract class MgrModel
{
  public MgrModel(BAbstractManager manager) { this.manager = manager; }

  protected String makeTableTitle() { return manager.getType().getDisplayName(null); }
  protected abstract MgrColumn[] makeColumns();

  /** The types that can be added. */
  public MgrTypeInfo[] getNewTypes() { return new MgrTypeInfo[0]; }

  /** Adds the new rows' components to their add container. */
  public CommandArtifact addInstances(MgrEditRow[] rows, Context cx) throws Exception
  {
    for (MgrEditRow r : rows) r.getEdit().getAddContainer().add(r.getName(), r.getTarget(), 0, cx);
    return null;
  }

  private final BAbstractManager manager;
}
