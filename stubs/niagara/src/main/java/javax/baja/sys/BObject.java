/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import javax.baja.agent.AgentList;

public abstract class BObject
{
  public abstract Type getType();

  public boolean isSimple() { return false; }
  public boolean isNull() { return false; }
  /** The value as data (the object itself for plain values). */
  public BObject toDataValue() { return this; }
  public boolean isComplex() { return false; }
  public boolean isComponent() { return false; }

  public boolean equivalent(Object obj) { return equals(obj); }

  public String toString(Context cx) { return toString(); }

  public BIcon getIcon() { return getType().getIcon(); }

  public AgentList getAgents() { return getAgents(null); }
  public AgentList getAgents(Context cx) { return Sys.getRegistry().getAgents(getType().getTypeInfo()); }

  /** Framework callback; id 15 is sent once to each service when the station has started. */
  public Object fw(int id, Object a, Object b, Object c, Object d) { return null; }

  public static final Type TYPE = Sys.loadType(BObject.class);
}
