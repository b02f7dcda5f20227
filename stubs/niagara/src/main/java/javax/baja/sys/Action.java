/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public class Action extends Slot
{
  Action(int flags, BValue paramDefault, BFacets facets) { super(flags, facets); this.paramDefault = paramDefault; }

  public boolean isAction() { return true; }
  public BValue getParameterDefault() { return paramDefault; }

  final BValue paramDefault;
}
