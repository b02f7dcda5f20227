/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

/** A slot: frozen ones are static fields named by Sys.loadType, dynamic ones are added per instance. */
public abstract class Slot
{
  Slot(int flags, BFacets facets) { this.flags = flags; this.facets = facets == null ? BFacets.NULL : facets; }

  public String getName() { return name; }
  /**
   * This stub only unescapes the name; the real Slot looks in the lexicon first.
   */
  public String getDisplayName(Context cx) { return name == null ? null : javax.baja.naming.SlotPath.unescape(name); }
  public int getDefaultFlags() { return flags; }
  public BFacets getFacets() { return facets; }
  public boolean isFrozen() { return frozen; }

  public boolean isProperty() { return false; }
  public boolean isAction() { return false; }
  public boolean isTopic() { return false; }

  public String toString() { return name; }

  String name;
  Type declaringType;
  boolean frozen;
  final int flags;
  BFacets facets;

}
