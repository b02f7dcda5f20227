/* Stand-in for the Niagara framework (javax.baja.workbench.mgr): one row of an add or edit: its name and component. */
package javax.baja.workbench.mgr;

import javax.baja.sys.BValue;

public class MgrEditRow
{
  public MgrEditRow(MgrEdit edit, String name, BValue target) { this.edit = edit; this.name = name; this.target = target; }

  public MgrEdit getEdit() { return edit; }
  public String getName() { return name; }
  public BValue getTarget() { return target; }

  private final MgrEdit edit;
  private final String name;
  private final BValue target;
}
