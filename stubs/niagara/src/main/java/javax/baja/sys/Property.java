/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public class Property extends Slot
{
  Property(int flags, BValue def, BFacets facets) { super(flags, facets); this.def = def; }

  public boolean isProperty() { return true; }
  public BValue getDefaultValue() { return def; }
  public Type getType() { return def.getType(); }

  final BValue def;
}
