/* Stand-in for the Niagara framework (javax.baja.workbench.mgr): a column of a manager's table. */
package javax.baja.workbench.mgr;

import javax.baja.sys.Property;

public abstract class MgrColumn
{
  protected MgrColumn(String name, int flags) { this.name = name; this.flags = flags; }

  /** The component's name. */
  public static class Name extends MgrColumn
  {
    public Name() { super("name", 0); }
  }

  /** A property reached by a path of properties from the row's component. */
  public static class PropPath extends MgrColumn
  {
    public PropPath(Property[] path, int flags)
    {
      super(path[path.length - 1].getName(), flags);
      this.path = path.clone();
    }
    private final Property[] path;
  }

  private final String name;
  private final int flags;
}
