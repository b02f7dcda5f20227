/* Stand-in for the Niagara framework (com.tridium.nv): a virtual component mirroring a component of a remote station. */
package com.tridium.nv;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.tridium.nd.virtual.BNiagaraVirtualDeviceExt;

import javax.baja.fox.BFoxProxySession;
import javax.baja.naming.BOrd;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;
import javax.baja.virtual.BVirtualComponent;

/**
 * Mirrors the remote component at its info's slot ord. Its properties are copies of the remote
 * properties (remote child components become virtual components of their virtual type, flagged
 * VIRTUAL_FLAG with the remote type in the nVirtualTS facet); the remote actions can be invoked
 * through it. Remote changes are copied in (it subscribes to the remote component; they arrive
 * through BFoxProxySession.deliver); a property changed locally is written back to the remote
 * component, unless it is read-only or hidden there (then it takes the remote value again).
 */
public class BNiagaraVirtualComponent extends BVirtualComponent
{
  /** Flag of the slots that hold virtual child components. */
  private static final int VIRTUAL_FLAG = Flags.USER_DEFINED_1;
  /** Facet of those slots: the remote type spec. */
  private static final String VIRTUAL_TYPE_FACET = "nVirtualTS";

  /**
   * A new virtual component for a remote one: an instance of the first agent on the remote type
   * that is a BNiagaraVirtualComponent (the parts' @AgentOn virtual types), else of this class.
   */
  public static BNiagaraVirtualComponent make(BComponent remote)
  {
    BNiagaraVirtualComponent v = null;
    try
    {
      for (TypeInfo a : Sys.getRegistry().getAgents(remote.getType().getTypeInfo()).list())
        if (BNiagaraVirtualComponent.class.isAssignableFrom(a.getTypeClass()) && !a.isAbstract()) { v = (BNiagaraVirtualComponent) a.getInstance(); break; }
    }
    catch (RuntimeException e)
    {
      // a remote type unknown to the registry has no virtual type of its own
    }
    if (v == null) v = new BNiagaraVirtualComponent();
    v.info.setSlotOrd(BOrd.make(remote.getSlotPath().toString()));
    v.info.setTypeSpec(BTypeSpec.make(remote.getType()));
    return v;
  }

  public BNiagaraVirtualComponentInfo getNiagaraVirtualCompInfo() { return info; }

  public BNiagaraVirtualDeviceExt getNiagaraVirtualGateway() { return (BNiagaraVirtualDeviceExt) getVirtualGateway(); }

  /** Copies the remote component's properties and actions in and subscribes to its changes. */
  public void loadFrom(BComponent remote)
  {
    this.remote = remote;
    for (Property p : remote.getPropertiesArray()) copyIn(remote, p);
    for (Action a : remote.getActionsArray())
      if (super.getAction(a.getName()) == null)
        actions.putIfAbsent(a.getName(), newAction(remote.getFlags(a), a.getParameterDefault(), remote.getSlotFacets(a)));
    subscriber.subscribe(remote);
  }

  /**
   * Mirrors one remote property. Only adding a slot holds this component's lock (so it is added
   * once); no remote component is locked and no event fires while it is held.
   */
  private void copyIn(BComponent from, Property rp)
  {
    BValue v = from.get(rp);
    Property mine = getProperty(rp.getName());
    if (mine == null)
    {
      int flags = from.getFlags(rp);
      BFacets facets = from.getSlotFacets(rp);
      BValue copy = v instanceof BComponent ? make((BComponent) v) : v.newCopy(true);
      if (v instanceof BComponent)
      {
        flags |= VIRTUAL_FLAG;
        facets = BFacets.make(facets, VIRTUAL_TYPE_FACET, BString.make(v.getType().toString()));
      }
      synchronized (this) { if (getProperty(rp.getName()) == null) add(rp.getName(), copy, flags, facets, REMOTE); }
    }
    else if (!(v instanceof BComponent) && !v.equivalent(get(mine))) set(mine, v.newCopy(true), REMOTE);
  }

  /** Writes a local change back to the remote property; one the remote does not take is undone here. */
  public void changed(Property p, Context cx)
  {
    BComponent r = remote;
    if (cx == REMOTE || r == null) return;
    BValue v = get(p);
    Property rp = r.getProperty(p.getName());
    if (v instanceof BComponent || rp == null) return;
    if ((r.getFlags(rp) & (Flags.READONLY | Flags.HIDDEN)) != 0) set(p, r.get(rp).newCopy(true), REMOTE);
    else r.set(rp, v.newCopy(true), null);
  }

  /** A frozen action, else a remote action mirrored here. */
  public Action getAction(String name)
  {
    Action a = super.getAction(name);
    return a != null ? a : actions.get(name);
  }

  /** A mirrored action is invoked on the remote component. */
  public BValue invoke(Action action, BValue arg, Context cx)
  {
    for (Map.Entry<String, Action> e : actions.entrySet())
      if (e.getValue() == action && remote != null)
        return remote.invoke(remote.getAction(e.getKey()), arg, cx);
    return super.invoke(action, arg, cx);
  }

  public void stopped() throws Exception { subscriber.unsubscribeAll(); }

  /** Context of the changes copied in from the remote component. */
  private static final Context REMOTE = new BasicContext();

  private final Subscriber subscriber = new Subscriber()
  {
    public void event(BComponentEvent e)
    {
      if (e.getId() == BComponentEvent.PROPERTY_CHANGED && e.getSlot() instanceof Property)
        BFoxProxySession.deliver(() -> copyIn(e.getSourceComponent(), (Property) e.getSlot()));
    }
  };

  private final BNiagaraVirtualComponentInfo info = new BNiagaraVirtualComponentInfo();
  private final Map<String, Action> actions = new ConcurrentHashMap<>();
  private volatile BComponent remote;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNiagaraVirtualComponent.class);
}
