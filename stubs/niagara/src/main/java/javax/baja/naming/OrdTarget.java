/* Stand-in for the Niagara framework (javax.baja.naming): only the members the parts call. */
package javax.baja.naming;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

/** What an ord resolved to: the object, its owning component and the property path to it. */
public class OrdTarget
{
  public OrdTarget(BOrd ord, BObject object, Context cx) { this(ord, object, cx, null); }
  public OrdTarget(BOrd ord, BObject object, Context cx, String view)
  {
    this.ord = ord; this.object = object; this.cx = cx; this.view = view;
  }

  public BOrd getOrd() { return ord; }
  public BObject get() { return object; }
  public Context getContext() { return cx; }
  /** The view named by a view: query, or null. */
  public String getView() { return view; }

  public BComponent getComponent()
  {
    if (object instanceof BComponent) return (BComponent) object;
    if (object instanceof BComplex) return ((BComplex) object).getParentComponent();
    return owner;
  }

  /** The properties from the owning component down to the target, or null if it is a component. */
  public Property[] getPropertyPath()
  {
    if (object instanceof BComponent || getComponent() == null) return null;
    java.util.List<Property> path = new java.util.ArrayList<>();
    if (ownerProperty != null) path.add(ownerProperty);
    BObject o = object;
    while (o instanceof BComplex && !(o instanceof BComponent))
    {
      BComplex c = (BComplex) o;
      if (c.getPropertyInParent() == null) break;
      path.add(0, c.getPropertyInParent());
      o = c.getParent();
    }
    return path.toArray(new Property[0]);
  }

  public Property getPropertyInParent()
  {
    Property[] p = getPropertyPath();
    return p == null || p.length == 0 ? (object instanceof BComplex ? ((BComplex) object).getPropertyInParent() : null) : p[p.length - 1];
  }

  public BComplex getParent()
  {
    if (object instanceof BComplex && ((BComplex) object).getParent() != null) return ((BComplex) object).getParent();
    return owner;
  }

  public BFacets getFacets()
  {
    Property[] p = getPropertyPath();
    if (p == null || p.length == 0) return BFacets.NULL;
    BComplex parent = getParent();
    return parent == null ? BFacets.NULL : parent.getSlotFacets(p[p.length - 1]);
  }


  /** For simples reached through a property: the component and property that hold them. */
  void setOwner(BComplex owner, Property p) { this.owner = owner instanceof BComponent ? (BComponent) owner : owner.getParentComponent(); this.ownerProperty = p; this.ownerComplex = owner; }
  BComplex ownerComplex() { return ownerComplex; }

  private final BOrd ord;
  private final BObject object;
  private final Context cx;
  private final String view;
  private BComponent owner;
  private BComplex ownerComplex;
  private Property ownerProperty;
}
