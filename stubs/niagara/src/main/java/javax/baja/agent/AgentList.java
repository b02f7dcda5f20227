/* Stand-in for the Niagara framework (javax.baja.agent): the agents on a type, nearest first. */
package javax.baja.agent;

import java.util.ArrayList;
import java.util.List;

import javax.baja.registry.TypeInfo;

public class AgentList
{
  public AgentList(List<TypeInfo> agents) { this.agents = new ArrayList<>(agents); }

  public int size() { return agents.size(); }
  public TypeInfo get(int i) { return agents.get(i); }
  public TypeInfo getDefault() { return agents.isEmpty() ? null : agents.get(0); }
  public void add(TypeInfo t) { if (!agents.contains(t)) agents.add(t); }
  public void remove(TypeInfo t) { agents.remove(t); }
  public void remove(String spec) { agents.removeIf(t -> t.toString().equals(spec)); }
  public void toTop(String spec) { for (TypeInfo t : agents) if (t.toString().equals(spec)) { agents.remove(t); agents.add(0, t); return; } }
  public void toTop(TypeInfo t) { if (agents.remove(t)) agents.add(0, t); }
  public TypeInfo[] list() { return agents.toArray(new TypeInfo[0]); }

  public AgentList filter(AgentFilter f)
  {
    List<TypeInfo> out = new ArrayList<>();
    for (TypeInfo t : agents) if (f.include(t)) out.add(t);
    return new AgentList(out);
  }

  private final List<TypeInfo> agents;
}
