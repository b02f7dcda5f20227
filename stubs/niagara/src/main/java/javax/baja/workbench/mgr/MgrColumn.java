/* Stand-in for the Niagara framework (javax.baja.workbench.mgr): a column of a manager's table. */
package javax.baja.workbench.mgr;

import javax.baja.sys.Property;

public abstract class MgrColumn
{
  /** The component's name. */
  public static class Name extends MgrColumn {}

  /** A property reached by a path of properties from the row's component. */
  public static class PropPath extends MgrColumn
  {
    /**
     * Path and flags are ignored, unlike Niagara, where they pick the column's property.
     */
    public PropPath(Property[] path, int flags) {}
  }
}
