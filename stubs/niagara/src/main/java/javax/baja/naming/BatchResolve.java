/* Stand-in for the Niagara framework (javax.baja.naming): resolves several ords at once. */
package javax.baja.naming;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;

public class BatchResolve
{
  public BatchResolve(BOrd[] ords) { this.ords = ords.clone(); targets = new OrdTarget[ords.length]; }

  public BatchResolve resolve(BObject base) { return resolve(base, null); }
  public BatchResolve resolve(BObject base, Context cx)
  {
    for (int i = 0; i < ords.length; i++)
    {
      try { targets[i] = ords[i].resolve(base, cx); } catch (RuntimeException e) { targets[i] = null; }
    }
    return this;
  }
  /** The component of each resolved target (unresolved ords are left out). */
  public javax.baja.sys.BComponent[] getTargetComponents()
  {
    java.util.List<javax.baja.sys.BComponent> out = new java.util.ArrayList<>();
    for (OrdTarget t : targets) if (t != null && t.getComponent() != null) out.add(t.getComponent());
    return out.toArray(new javax.baja.sys.BComponent[0]);
  }
  public int size() { return ords.length; }
  public BOrd getOrd(int i) { return ords[i]; }
  public OrdTarget getTarget(int i) { return targets[i]; }
  public BObject get(int i) { return targets[i] == null ? null : targets[i].get(); }

  private final BOrd[] ords;
  private final OrdTarget[] targets;
}
