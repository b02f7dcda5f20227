/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.space.BComponentSpace;

/**
 * A component: a node of the station tree with a handle, lifecycle callbacks, actions, topics,
 * links and subscribers.
 */
public class BComponent extends BComplex implements javax.baja.nav.BINavNode
{
  public boolean isComponent() { return true; }

  // ---------------------------------------------------------------- tree

  public BComponentSpace getComponentSpace() { return space; }
  public boolean isMounted() { return space != null; }
  public Object getSession() { return null; }

  public SlotPath getSlotPath()
  {
    if (space == null) return null;
    List<String> names = new ArrayList<>();
    BComplex c = this;
    while (c.getParent() != null) { names.add(0, c.getName()); c = c.getParent(); }
    StringBuilder sb = new StringBuilder("slot:");
    for (String n : names) sb.append('/').append(n);
    if (names.isEmpty()) sb.append('/');
    return new SlotPath(sb.toString());
  }

  public BOrd getSlotPathOrd() { SlotPath p = getSlotPath(); return p == null ? BOrd.NULL : p.toOrd(); }
  public static void lease(BComponent[] comps, int depth) { for (BComponent c : comps) c.lease(depth); }

  public BOrd getNavOrd()
  {
    SlotPath p = getSlotPath();
    return p == null ? BOrd.NULL : BOrd.make("station:|" + p);
  }
  public String getNavName() { return getName(); }
  public String getNavDisplayName(Context cx) { return getDisplayName(cx); }

  public BComponent[] getChildComponents() { return getChildren(BComponent.class); }

  @SuppressWarnings("unchecked")
  public <T> T[] getChildren(Class<T> cls)
  {
    List<T> out = new ArrayList<>();
    for (Entry e : entries())
      if (e.slot instanceof Property && cls.isInstance(e.value)) out.add(cls.cast(e.value));
    return out.toArray((T[]) java.lang.reflect.Array.newInstance(cls, out.size()));
  }

  // ---------------------------------------------------------------- legality

  public boolean isParentLegal(BComponent parent) { return true; }
  public boolean isChildLegal(BComponent child) { return true; }

  protected void checkAdd(String name, BValue v, int flags, BFacets facets, Context cx)
  {
    if (!(v instanceof BComponent)) return;
    BComponent child = (BComponent) v;
    if (!child.isParentLegal(this)) throw new IllegalParentException(child.getType() + " may not be added to " + getType());
    if (!isChildLegal(child)) throw new IllegalChildException(getType() + " does not accept " + child.getType());
  }

  // ---------------------------------------------------------------- lifecycle

  public boolean isRunning() { return running; }

  public void started() throws Exception {}
  public void descendantsStarted() throws Exception {}
  public void atSteadyState() throws Exception {}
  public void stopped() throws Exception {}
  public void changed(Property p, Context cx) {}
  public void added(Property p, Context cx) {}
  public void removed(Property p, BValue old, Context cx) {}

  /** Mounts this component (and its child components) into the space, giving each a handle. */
  public void mount(BComponentSpace space)
  {
    if (this.space != null) return;
    this.space = space;
    space.register(this);
    for (BComponent c : getChildComponents()) c.mount(space);
  }

  void unmount()
  {
    for (BComponent c : getChildComponents()) c.unmount();
    if (running) stop();
    if (space != null) space.unregister(this);
    space = null;
  }

  /** Called when this component was put into a parent: mount and start it like its parent. */
  void parented()
  {
    BComponent p = getParentComponent();
    if (p == null || p.space == null) return;
    mount(p.space);
    if (p.running) start();
  }

  /** Starts this component and its descendants: started() top down, then descendantsStarted(). */
  public void start()
  {
    if (running) return;
    running = true;
    call("started");
    for (BComponent c : getChildComponents()) c.start();
    call("descendantsStarted");
  }

  public void stop()
  {
    if (!running) return;
    for (BComponent c : getChildComponents()) c.stop();
    running = false;
    call("stopped");
  }

  /** Calls atSteadyState() on this component and its descendants. */
  public void steadyState()
  {
    if (!running) return;
    call("atSteadyState");
    for (BComponent c : getChildComponents()) c.steadyState();
  }

  private void call(String callback)
  {
    try
    {
      switch (callback)
      {
        case "started": started(); break;
        case "descendantsStarted": descendantsStarted(); break;
        case "atSteadyState": atSteadyState(); break;
        default: stopped(); break;
      }
    }
    catch (Exception e)
    {
      LOG.log(Level.SEVERE, callback + " failed on " + getSlotPath(), e);
    }
  }

  // ---------------------------------------------------------------- actions and topics

  public BValue invoke(Action action, BValue arg) { return invoke(action, arg, null); }

  /** Calls do&lt;Action&gt;(...) by reflection and returns its result. */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    String name = action.getName();
    String m = "do" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
    if (arg == null && action.getParameterDefault() != null) arg = action.getParameterDefault();
    for (Method method : getClass().getMethods())
    {
      if (!method.getName().equals(m)) continue;
      Class<?>[] pt = method.getParameterTypes();
      Object[] args;
      if (pt.length == 0) args = new Object[0];
      else if (pt.length == 1 && pt[0] == Context.class) args = new Object[] { cx };
      else if (pt.length == 1 && (arg == null || pt[0].isInstance(arg))) args = new Object[] { arg };
      else if (pt.length == 2 && pt[1] == Context.class && (arg == null || pt[0].isInstance(arg))) args = new Object[] { arg, cx };
      else continue;
      try
      {
        Object r = method.invoke(this, args);
        for (Link l : links) if (l.sourceSlot == action) l.deliver(arg);
        return r instanceof BValue ? (BValue) r : null;
      }
      catch (java.lang.reflect.InvocationTargetException e)
      {
        Throwable t = e.getCause();
        if (t instanceof RuntimeException) throw (RuntimeException) t;
        if (t instanceof Error) throw (Error) t;
        throw new BajaRuntimeException(t);
      }
      catch (IllegalAccessException e)
      {
        throw new BajaRuntimeException(e);
      }
    }
    throw new NoSuchSlotException("No method " + m + " for action " + name + " on " + getType());
  }

  public void fire(Topic topic, BValue event, Context cx)
  {
    for (Link l : links) if (l.sourceSlot == topic) l.deliver(event);
    event(BComponentEvent.TOPIC_FIRED, topic, event, cx);
  }

  // ---------------------------------------------------------------- links

  public void linkTo(BComponent source, Slot sourceSlot, Slot targetSlot) { linkTo(null, source, sourceSlot, targetSlot); }

  /** Links a slot of the source to a slot of this component. */
  public void linkTo(String name, BComponent source, Slot sourceSlot, Slot targetSlot)
  {
    // The name argument is ignored, and the link is kept only in the source's private list.
    // Niagara instead adds a BLink property to this target component, so the link shows as a slot
    // there.
    source.links.add(new Link(this, sourceSlot, targetSlot));
  }

  private static final class Link
  {
    Link(BComponent target, Slot sourceSlot, Slot targetSlot)
    {
      this.target = target; this.sourceSlot = sourceSlot; this.targetSlot = targetSlot;
    }

    void deliver(BValue value)
    {
      if (targetSlot instanceof Action) target.invoke((Action) targetSlot, value, null);
      else if (targetSlot instanceof Property && value != null) target.set((Property) targetSlot, value.newCopy(), null);
    }

    final BComponent target;
    final Slot sourceSlot, targetSlot;
  }

  // ---------------------------------------------------------------- events

  /** A property of this component changed (directly or inside a struct it holds). */
  void componentChanged(Property p, Context cx)
  {
    changed(p, cx);
    for (Link l : links) if (l.sourceSlot == p) l.deliver(get(p));
    event(BComponentEvent.PROPERTY_CHANGED, p, get(p), cx);
  }


  void event(int id, Slot slot, BValue value, Context cx)
  {
    BComponentEvent ev = null;
    BComponent c = this;
    for (int depth = 0; c != null; depth++, c = c.getParentComponent())
    {
      for (Subscriber.Entry s : c.subscribers)
      {
        if (s.depth < depth) continue;
        if (ev == null) ev = new BComponentEvent(id, this, slot, value, cx);
        s.subscriber.event(ev);
      }
    }
  }

  final List<Subscriber.Entry> subscribers = new CopyOnWriteArrayList<>();
  private final List<Link> links = new CopyOnWriteArrayList<>();
  private volatile boolean running;
  private BComponentSpace space;

  private static final Logger LOG = Logger.getLogger("sys.component");

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BComponent.class);
}
