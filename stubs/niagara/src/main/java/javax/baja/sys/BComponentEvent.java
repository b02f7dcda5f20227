/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public class BComponentEvent
{
  /**
   * Only the property-changed and topic-fired ids are declared here. Niagara's class also defines
   * ids for added, removed and renamed properties, which this stub never raises.
   */
  public static final int PROPERTY_CHANGED = 0;
  public static final int TOPIC_FIRED = 10;

  private static final String[] DISPLAY = { "propertyChanged", "propertyAdded", "propertyRemoved", "propertyRenamed",
    "propertyReordered", "parentRenamed", "flagsChanged", "facetsChanged", "recategorized", "componentRenamed", "topicFired" };

  public BComponentEvent(int id, BComponent source, Slot slot, BValue value, Context cx)
  {
    this.id = id; this.source = source; this.slot = slot; this.value = value; this.cx = cx;
  }

  public static String[] getDisplayStrings() { return DISPLAY.clone(); }
  public int getId() { return id; }
  public BComponent getSourceComponent() { return source; }
  public Slot getSlot() { return slot; }
  public String getSlotName() { return slot == null ? null : slot.getName(); }
  public BValue getValue() { return value; }
  public Context getContext() { return cx; }
  public String toString() { return DISPLAY[id] + " " + source.getSlotPath() + " " + getSlotName(); }

  private final int id;
  private final BComponent source;
  private final Slot slot;
  private final BValue value;
  private final Context cx;
}
