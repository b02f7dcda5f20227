/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import java.util.HashSet;
import java.util.Set;

import javax.baja.spy.SpyWriter;

/** Receives BComponentEvents of the components it subscribed to, down to the given depth. */
public abstract class Subscriber
{
  public abstract void event(BComponentEvent event);

  public void subscribe(BComponent c) { subscribe(c, 0, null); }
  public void subscribe(BComponent c, int depth) { subscribe(c, depth, null); }
  /**
   * This stub only records the entry; Niagara also calls the component's subscribed() callback on
   * its first subscriber.
   */
  public void subscribe(BComponent c, int depth, Context cx)
  {
    unsubscribe(c);
    c.subscribers.add(new Entry(this, depth));
    synchronized (subscribed) { subscribed.add(c); }
  }
  public void subscribe(BComponent[] cs, int depth, Context cx) { for (BComponent c : cs) subscribe(c, depth, cx); }

  public void unsubscribe(BComponent c) { unsubscribe(c, null); }
  public void unsubscribe(BComponent c, Context cx)
  {
    c.subscribers.removeIf(e -> e.subscriber == this);
    synchronized (subscribed) { subscribed.remove(c); }
  }
  public void unsubscribe(BComponent[] cs, Context cx) { for (BComponent c : cs) unsubscribe(c, cx); }
  public void unsubscribeAll() { for (BComponent c : getComponents()) unsubscribe(c); }

  public BComponent[] getComponents() { synchronized (subscribed) { return subscribed.toArray(new BComponent[0]); } }

  public void spy(SpyWriter out) { out.prop("subscribed", String.valueOf(getComponents().length)); }

  static final class Entry
  {
    Entry(Subscriber subscriber, int depth) { this.subscriber = subscriber; this.depth = depth; }
    final Subscriber subscriber;
    final int depth;
  }

  private final Set<BComponent> subscribed = new HashSet<>();
}
