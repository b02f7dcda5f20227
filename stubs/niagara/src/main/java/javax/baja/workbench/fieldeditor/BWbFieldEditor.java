/* Stand-in for the Niagara framework (javax.baja.workbench.fieldeditor): an editor of one value, chosen by the value's type agents. */
package javax.baja.workbench.fieldeditor;

import javax.baja.agent.AgentList;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.BWbPlugin;

public abstract class BWbFieldEditor extends BWbPlugin
{
  /** A new instance of the nearest concrete field editor registered as an agent on the value's type, or null. */
  public static BWbFieldEditor makeFor(BObject value)
  {
    AgentList agents = value.getAgents(null);
    for (int i = 0; i < agents.size(); i++)
    {
      TypeInfo t = agents.get(i);
      if (!t.isAbstract() && BWbFieldEditor.class.isAssignableFrom(t.getTypeClass())) return (BWbFieldEditor) t.getInstance();
    }
    return null;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbFieldEditor.class);
}
