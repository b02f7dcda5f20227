/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public class Topic extends Slot
{
  Topic(int flags, Type eventType, BFacets facets) { super(flags, facets); this.eventType = eventType; }

  public boolean isTopic() { return true; }

  final Type eventType;
}
