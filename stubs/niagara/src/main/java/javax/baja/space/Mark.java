/* Stand-in for the Niagara framework (javax.baja.space): a set of components, with names, to move or copy together. */
package javax.baja.space;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;

public class Mark
{
  public Mark(BComponent[] values, String[] names) { this.values = values.clone(); this.names = names.clone(); }

  /** Moves each component out of its parent into the container under its name. */
  public void moveTo(BComponent container, Context cx)
  {
    for (int i = 0; i < values.length; i++)
    {
      BComplex parent = values[i].getParent();
      if (parent != null) parent.remove(values[i].getPropertyInParent(), cx);
      container.add(names[i], values[i], 0, cx);
    }
  }

  private final BComponent[] values;
  private final String[] names;
}
