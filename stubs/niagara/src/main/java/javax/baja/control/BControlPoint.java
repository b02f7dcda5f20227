/* Stand-in for the Niagara framework (javax.baja.control): a point with out, facets and point extensions. */
package javax.baja.control;

import javax.baja.status.BStatusValue;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BFacets;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * A control point: the subclass declares "out"; execute() runs the point's own step and then
 * onExecute of each running child BPointExtension. While running, the point executes on every
 * change of one of its own properties other than out and its extensions. The change comes through
 * the core's component events, so it works even where a subclass overrides changed() without
 * calling super.
 */
public abstract class BControlPoint extends BComponent
{
  public static final Property facets = newProperty(0, BFacets.NULL, null);
  public BFacets getFacets() { return (BFacets) get(facets); }
  public void setFacets(BFacets v) { set(facets, v, null); }

  public BControlPoint() { inputWatch.subscribe(this); }

  public Property getOutProperty() { return getProperty("out"); }
  public BStatusValue getOutStatusValue() { return (BStatusValue) get(getOutProperty()); }

  public void descendantsStarted() throws Exception { execute(); }

  /** Computes out (onExecute) and hands it to the running extensions. */
  public synchronized void execute()
  {
    if (!isRunning()) return;
    BStatusValue out = getOutStatusValue();
    onExecute(out, null);
    for (BPointExtension ext : getChildren(BPointExtension.class))
      if (ext.isRunning()) ext.onExecute(out, null);
  }

  /** The point's own step on out; plain points keep the value they were given. */
  protected void onExecute(BStatusValue out, Context cx) {}

  /** Called on each change of a property of this point: executes unless it was out or a component. */
  protected void pointPropertyChanged(Property p, Context cx)
  {
    if (p != getOutProperty() && !(get(p) instanceof BComponent)) execute();
  }

  /** Writes the highest-priority non-null of in1..in16, else fallback, into out (writable points). */
  static void writeActiveInput(BControlPoint p, BStatusValue out)
  {
    BStatusValue v = (BStatusValue) p.get("fallback");
    for (int i = 1; i <= 16; i++)
    {
      BStatusValue in = (BStatusValue) p.get("in" + i);
      if (!in.isNull()) { v = in; break; }
    }
    out.setValueValue(v.getValueValue());
    out.setStatus(v.getStatus());
  }

  private final Subscriber inputWatch = new Subscriber()
  {
    public void event(BComponentEvent e)
    {
      if (e.getId() == BComponentEvent.PROPERTY_CHANGED && e.getSourceComponent() == BControlPoint.this && isRunning())
        pointPropertyChanged((Property) e.getSlot(), e.getContext());
    }
  };

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BControlPoint.class);
}
