/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import java.util.List;

public class SlotCursor<S extends Slot> implements Cursor<S>
{
  SlotCursor(BComplex owner, List<S> slots) { this.owner = owner; this.slots = slots; }

  public boolean next() { return ++index < slots.size(); }
  public S get() { return slots.get(index); }
  public Slot slot() { return slots.get(index); }
  public Property property() { return (Property) slots.get(index); }
  public BValue getValue() { return owner.get(property()); }
  public BComponent getComponent() { return (BComponent) getValue(); }
  public S[] toArray(S[] a) { return slots.toArray(a); }
  public void close() {}

  private final BComplex owner;
  private final List<S> slots;
  private int index = -1;
}
