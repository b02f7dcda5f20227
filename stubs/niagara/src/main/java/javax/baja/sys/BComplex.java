/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import java.util.ArrayList;
import java.util.List;

/**
 * A value made of slots. Each instance holds its own copies of complex defaults (simples are
 * shared); a change inside a struct fires changed() on the owning component.
 */
public abstract class BComplex extends BValue
{
  // ---------------------------------------------------------------- slot factories

  protected static Property newProperty(int flags, BValue def, BFacets facets) { return new Property(flags, def, facets); }
  protected static Property newProperty(int flags, boolean def, BFacets facets) { return new Property(flags, BBoolean.make(def), facets); }
  protected static Property newProperty(int flags, int def, BFacets facets) { return new Property(flags, BInteger.make(def), facets); }
  protected static Property newProperty(int flags, long def, BFacets facets) { return new Property(flags, BLong.make(def), facets); }
  protected static Property newProperty(int flags, float def, BFacets facets) { return new Property(flags, BFloat.make(def), facets); }
  protected static Property newProperty(int flags, double def, BFacets facets) { return new Property(flags, BDouble.make(def), facets); }
  protected static Property newProperty(int flags, String def, BFacets facets) { return new Property(flags, BString.make(def), facets); }
  protected static Action newAction(int flags, BFacets facets) { return new Action(flags, null, facets); }
  protected static Action newAction(int flags, BValue paramDefault, BFacets facets) { return new Action(flags, paramDefault, facets); }
  protected static Topic newTopic(int flags, BFacets facets) { return new Topic(flags, null, facets); }

  // ---------------------------------------------------------------- identity

  public boolean isComplex() { return true; }
  public BComplex getParent() { return parent; }
  public Property getPropertyInParent() { return propertyInParent; }
  public String getName() { return propertyInParent == null ? null : propertyInParent.getName(); }
  public String getDisplayName(Context cx) { return propertyInParent == null ? getType().getDisplayName(cx) : propertyInParent.getDisplayName(cx); }

  /** The property of the nearest component that holds this value (through structs). */
  public Property getPropertyInParentComponent()
  {
    BComplex c = this;
    while (c.parent != null && !(c.parent instanceof BComponent)) c = c.parent;
    return c.propertyInParent;
  }

  /** The nearest component at or above this value. */
  public BComponent getParentComponent()
  {
    BComplex c = parent;
    while (c != null && !(c instanceof BComponent)) c = c.parent;
    return (BComponent) c;
  }

  // ---------------------------------------------------------------- slots

  public void loadSlots() {}
  public void lease() {}
  public void lease(int depth) {}

  public Slot getSlot(String name) { Entry e = entry(name); return e == null ? null : e.slot; }
  public Property getProperty(String name) { Slot s = getSlot(name); return s instanceof Property ? (Property) s : null; }
  public Action getAction(String name) { Slot s = getSlot(name); return s instanceof Action ? (Action) s : null; }
  public Topic getTopic(String name) { Slot s = getSlot(name); return s instanceof Topic ? (Topic) s : null; }

  public SlotCursor<Slot> getSlots() { return new SlotCursor<>(this, slots(Slot.class, null)); }
  public Slot[] getSlotsArray() { return slots(Slot.class, null).toArray(new Slot[0]); }
  public Property[] getPropertiesArray() { return slots(Property.class, null).toArray(new Property[0]); }
  public Action[] getActionsArray() { return slots(Action.class, null).toArray(new Action[0]); }
  public Property[] getDynamicPropertiesArray() { return slots(Property.class, Boolean.FALSE).toArray(new Property[0]); }

  public int getFlags(Slot slot) { Entry e = entry(slot); return e == null ? slot.getDefaultFlags() : e.flags; }
  public void setFlags(Slot slot, int flags) { setFlags(slot, flags, null); }
  /**
   * Only the stored flags change here, and the Context is ignored. Niagara's BComponent also
   * reports a flags-changed event to its subscribers, which this stub never raises.
   */
  public void setFlags(Slot slot, int flags, Context cx) { Entry e = entry(slot); if (e != null) e.flags = flags; }

  public BFacets getSlotFacets(Slot slot)
  {
    Entry e = entry(slot);
    return e != null && e.facets != null ? e.facets : slot.getFacets();
  }
  /**
   * As with setFlags, nothing is notified here. Niagara's BComponent raises a facets-changed event
   * for this change.
   */
  public void setFacets(Slot slot, BFacets facets) { Entry e = entry(slot); if (e != null) e.facets = facets; }

  // ---------------------------------------------------------------- get

  public BValue get(Property p) { Entry e = entry(p); if (e == null) throw new NoSuchSlotException(String.valueOf(p)); return e.value; }
  public BValue get(String name) { Entry e = entry(name); return e == null || !(e.slot instanceof Property) ? null : e.value; }
  public boolean getBoolean(Property p) { return ((BBoolean) get(p)).getBoolean(); }
  public int getInt(Property p) { return ((BInteger) get(p)).getInt(); }
  public long getLong(Property p) { return ((BLong) get(p)).getLong(); }
  public float getFloat(Property p) { return ((BFloat) get(p)).getFloat(); }
  public double getDouble(Property p) { return ((BNumber) get(p)).getDouble(); }
  public String getString(Property p) { return get(p).toString(); }

  // ---------------------------------------------------------------- set

  public void set(Property p, BValue v) { set(p, v, null); }
  public void set(String name, BValue v) { set(name, v, null); }
  public void set(String name, BValue v, Context cx)
  {
    Property p = getProperty(name);
    if (p == null) throw new NoSuchSlotException(name);
    set(p, v, cx);
  }

  public void set(Property p, BValue v, Context cx)
  {
    Entry e = entry(p);
    if (e == null) throw new NoSuchSlotException(String.valueOf(p));
    if (v == null) throw new NullPointerException("value for " + p);
    if (v == e.value || (v.isSimple() && v.equals(e.value))) return;
    if (e.value instanceof BComplex && ((BComplex) e.value).parent == this) ((BComplex) e.value).parent = null;
    e.value = v;
    adopt(p, v);
    propertyChanged(p, cx);
  }

  public void setBoolean(Property p, boolean v, Context cx) { set(p, BBoolean.make(v), cx); }
  public void setBoolean(Property p, boolean v) { setBoolean(p, v, null); }
  public void setInt(Property p, int v, Context cx) { set(p, BInteger.make(v), cx); }
  public void setInt(Property p, int v) { setInt(p, v, null); }
  public void setDouble(Property p, double v, Context cx) { set(p, BDouble.make(v), cx); }
  public void setDouble(Property p, double v) { setDouble(p, v, null); }
  public void setString(Property p, String v, Context cx) { set(p, BString.make(v), cx); }
  public void setString(Property p, String v) { setString(p, v, null); }

  // ---------------------------------------------------------------- dynamic slots

  public Property add(String name, BValue v) { return add(name, v, 0, null, null); }
  public Property add(String name, BValue v, int flags) { return add(name, v, flags, null, null); }
  public Property add(String name, BValue v, int flags, Context cx) { return add(name, v, flags, null, cx); }
  public Property add(String name, BValue v, int flags, BFacets facets) { return add(name, v, flags, facets, null); }

  public Property add(String name, BValue v, int flags, BFacets facets, Context cx)
  {
    if (v == null) throw new NullPointerException("value");
    if (name == null) name = uniqueName(v.getType().getTypeName());
    if (name.endsWith("?")) name = uniqueName(name.substring(0, name.length() - 1));
    if (entry(name) != null) throw new DuplicateSlotException(name);
    checkAdd(name, v, flags, facets, cx);
    Property p = new Property(flags, v, facets);
    p.name = name;
    Entry e = new Entry(p, v, flags);
    entries().add(e);
    adopt(p, v);
    // Only the added() callback runs. This stub raises no property-added event for subscribers,
    // unlike Niagara, where a component's subscribers are told of each added property.
    added(p, cx);
    return p;
  }

  /** Called before a dynamic slot is added; a component checks parent and child legality. */
  protected void checkAdd(String name, BValue v, int flags, BFacets facets, Context cx) {}
  public void added(Property p, Context cx) {}
  public void removed(Property p, BValue old, Context cx) {}

  public void remove(Property p) { remove(p, null); }
  public void remove(String name) { remove(name, null); }
  public void remove(String name, Context cx) { Property p = getProperty(name); if (p != null) remove(p, cx); }
  public void remove(BValue v) { for (Entry e : new ArrayList<>(entries())) if (e.value == v) remove((Property) e.slot, null); }

  public void remove(Property p, Context cx)
  {
    Entry e = entry(p);
    if (e == null) throw new NoSuchSlotException(String.valueOf(p));
    if (p.isFrozen()) throw new BajaRuntimeException("Cannot remove frozen slot " + p);
    entries().remove(e);
    if (e.value instanceof BComplex)
    {
      BComplex c = (BComplex) e.value;
      if (c instanceof BComponent) ((BComponent) c).unmount();
      c.parent = null;
    }
    // Likewise, subscribers get no property-removed event in this stub, unlike Niagara.
    removed(p, e.value, cx);
  }

  public void rename(Property p, String newName) { rename(p, newName, null); }
  public void rename(Property p, String newName, Context cx)
  {
    if (p.isFrozen()) throw new BajaRuntimeException("Cannot rename frozen slot " + p);
    if (entry(newName) != null) throw new DuplicateSlotException(newName);
    // Only the name changes: there is no renamed callback and no event for subscribers, both of
    // which Niagara's component raises on a rename.
    p.name = newName;
  }

  private String uniqueName(String base)
  {
    if (entry(base) == null) return base;
    for (int i = 1; ; i++) if (entry(base + i) == null) return base + i;
  }

  // ---------------------------------------------------------------- copy

  public BValue newCopy(boolean exact)
  {
    BComplex copy = (BComplex) getType().getInstance();
    List<Entry> mine = entries();
    for (Entry e : mine)
    {
      if (!(e.slot instanceof Property)) continue;
      BValue v = e.value.newCopy(exact);
      if (e.slot.isFrozen())
      {
        Entry ce = copy.entry(e.slot);
        ce.value = v; ce.flags = e.flags; ce.facets = e.facets;
        copy.adopt((Property) ce.slot, v);
      }
      else
      {
        Property p = new Property(e.flags, v, e.slot.getFacets());
        p.name = e.slot.name;
        Entry ce = new Entry(p, v, e.flags);
        ce.facets = e.facets;
        copy.entries().add(ce);
        copy.adopt(p, v);
      }
    }
    return copy;
  }

  public boolean equivalent(Object o)
  {
    if (o == this) return true;
    if (o == null || o.getClass() != getClass()) return false;
    BComplex other = (BComplex) o;
    List<Entry> a = entries(), b = other.entries();
    if (a.size() != b.size()) return false;
    for (int i = 0; i < a.size(); i++)
    {
      Entry x = a.get(i), y = b.get(i);
      if (!x.slot.getName().equals(y.slot.getName())) return false;
      if (x.slot instanceof Property && !x.value.equivalent(y.value)) return false;
    }
    return true;
  }

  // ---------------------------------------------------------------- change propagation

  /** Walks up through structs to the owning component and tells it which of its properties changed. */
  void propertyChanged(Property p, Context cx)
  {
    BComplex c = this;
    Property top = p;
    while (!(c instanceof BComponent))
    {
      if (c.parent == null) return;
      top = c.propertyInParent;
      c = c.parent;
    }
    ((BComponent) c).componentChanged(top, cx);
  }

  private void adopt(Property p, BValue v)
  {
    if (v instanceof BComplex)
    {
      BComplex c = (BComplex) v;
      c.parent = this;
      c.propertyInParent = p;
      if (c instanceof BComponent) ((BComponent) c).parented();
    }
  }

  // ---------------------------------------------------------------- storage

  static final class Entry
  {
    Entry(Slot slot, BValue value, int flags) { this.slot = slot; this.value = value; this.flags = flags; }
    final Slot slot;
    BValue value;
    int flags;
    BFacets facets;
  }

  final synchronized List<Entry> entries()
  {
    if (entries == null)
    {
      List<Entry> list = new ArrayList<>();
      for (Slot s : getType().getSlots())
      {
        BValue v = null;
        if (s instanceof Property)
        {
          BValue def = ((Property) s).def;
          v = def instanceof BComplex ? def.newCopy(true) : def;
        }
        list.add(new Entry(s, v, s.getDefaultFlags()));
      }
      entries = list;
      for (Entry e : list) if (e.slot instanceof Property) adopt((Property) e.slot, e.value);
    }
    return entries;
  }

  final Entry entry(Slot s)
  {
    if (s == null) return null;
    for (Entry e : entries()) if (e.slot == s) return e;
    return s.getName() == null ? null : entry(s.getName());
  }

  final Entry entry(String name)
  {
    for (Entry e : entries()) if (e.slot.getName().equals(name)) return e;
    return null;
  }

  private <S extends Slot> List<S> slots(Class<S> kind, Boolean frozen)
  {
    List<S> out = new ArrayList<>();
    for (Entry e : entries())
      if (kind.isInstance(e.slot) && (frozen == null || frozen == e.slot.isFrozen())) out.add(kind.cast(e.slot));
    return out;
  }

  private List<Entry> entries;
  BComplex parent;
  Property propertyInParent;

  public static final Type TYPE = Sys.loadType(BComplex.class);
}
