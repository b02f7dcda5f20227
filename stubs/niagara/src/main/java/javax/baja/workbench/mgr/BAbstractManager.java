/* Stand-in for the Niagara framework (javax.baja.workbench.mgr): a view managing a container's children through its model, controller and table. */
package javax.baja.workbench.mgr;

import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BWbView;

public abstract class BAbstractManager extends BWbView
{
  protected abstract MgrModel makeModel();
  protected abstract MgrController makeController();

  public MgrModel getModel() { return model; }

  /** Makes the model and controller and shows the loaded container's children in a BMgrTable. */
  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
    model = makeModel();
    makeController();
    BMgrTable table = new BMgrTable();
    table.container = (BComponent) value;
    setContent(table);
  }

  private MgrModel model;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractManager.class);
}
