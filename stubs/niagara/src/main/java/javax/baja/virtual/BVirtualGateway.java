/* Stand-in for the Niagara framework (javax.baja.virtual): the component that makes and fills virtual components. */
package javax.baja.virtual;

import javax.baja.naming.OrdResolver;
import javax.baja.naming.SlotPath;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A gateway owns a virtual space: its root is made on first use, mounted in its own
 * BVirtualComponentSpace and started. The ord scheme virtual:/a/b, resolved against the gateway,
 * walks that space, loading each component's slots on the way.
 */
public abstract class BVirtualGateway extends javax.baja.sys.BComponent
{
  public synchronized BVirtualComponent getRootComponent()
  {
    if (root == null)
    {
      BVirtualComponent r = makeRootComponent();
      r.mount(new BVirtualComponentSpace(r, this));
      r.start();
      root = r;
    }
    return root;
  }

  /** A new, empty root for the virtual space. */
  protected abstract BVirtualComponent makeRootComponent();

  /** Fills (or refreshes) the slots of a virtual component of this gateway. */
  public abstract void loadVirtualSlots(BVirtualComponent component);

  public void stopped() throws Exception
  {
    BVirtualComponent r;
    synchronized (this) { r = root; root = null; }
    if (r != null) r.stop();
  }

  private BVirtualComponent root;

  static
  {
    OrdResolver.register("virtual", (base, q, cx) -> {
      if (!(base instanceof BVirtualGateway)) throw new UnresolvedException("virtual: needs a virtual gateway as base, not " + base);
      BVirtualGateway g = (BVirtualGateway) base;
      BValue cur = g.getRootComponent();
      for (String n : new SlotPath("slot:" + q.getBody()).getNames())
      {
        if (!(cur instanceof BComplex)) throw new UnresolvedException(q.toString());
        BComplex parent = (BComplex) cur;
        parent.loadSlots();
        cur = parent.get(n);
        // a child added on the far side since the slots were loaded: load them again
        if (cur == null && parent instanceof BVirtualComponent) { g.loadVirtualSlots((BVirtualComponent) parent); cur = parent.get(n); }
        if (cur == null) throw new UnresolvedException(q.toString());
      }
      if (cur instanceof BComplex) ((BComplex) cur).loadSlots();
      return cur;
    });
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualGateway.class);
}
