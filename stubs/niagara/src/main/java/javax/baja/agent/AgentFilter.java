/* Stand-in for the Niagara framework (javax.baja.agent): selects agents. */
package javax.baja.agent;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.Type;

public abstract class AgentFilter
{
  public abstract boolean include(TypeInfo agent);

  public static AgentFilter is(Type type)
  {
    return new AgentFilter() { public boolean include(TypeInfo agent) { return agent.is(type); } };
  }
}
