/* Stand-in for the Niagara framework (javax.baja.space): the station's component space and its handles. */
package javax.baja.space;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.baja.sys.BComponent;

public class BComponentSpace
{
  public BComponentSpace(BComponent root) { this.root = root; }

  public BComponent getRootComponent() { return root; }
  public BComponent findByHandle(Object handle) { return handles.get(String.valueOf(handle)); }
  /** A child component of the root, by name, or null. */
  public javax.baja.nav.BINavNode getNavChild(String name) { javax.baja.sys.BValue v = root.get(name); return v instanceof BComponent ? (BComponent) v : null; }

  public String register(BComponent c)
  {
    String h = Integer.toHexString(next.incrementAndGet());
    handles.put(h, c);
    return h;
  }
  public void unregister(BComponent c) { handles.values().remove(c); }
  /** Brings proxies up to date with their masters: a local space holds no proxies. */
  public void sync() {}

  private final BComponent root;
  private final Map<String, BComponent> handles = new ConcurrentHashMap<>();
  private final AtomicInteger next = new AtomicInteger();
}
