/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import javax.baja.user.BUser;

public class BasicContext implements Context
{
  public BasicContext() { this(null, null, null, null); }
  public BasicContext(BUser user) { this(null, user, null, null); }
  public BasicContext(BUser user, String language) { this(null, user, null, language); }
  public BasicContext(Context base, BFacets facets) { this(base, null, facets, null); }
  public BasicContext(BUser user, BFacets facets) { this(null, user, facets, null); }

  private BasicContext(Context base, BUser user, BFacets facets, String language)
  {
    this.base = base; this.user = user; this.facets = facets; this.language = language;
  }

  public BUser getUser() { return user != null ? user : base != null ? base.getUser() : null; }
  public BFacets getFacets()
  {
    BFacets own = facets == null ? BFacets.NULL : facets;
    return base == null ? own : BFacets.make(base.getFacets(), own);
  }
  public BObject getFacet(String name) { return getFacets().get(name); }
  public String getLanguage()
  {
    if (lang != null) return lang;
    if (language != null) return language;
    if (base != null) return base.getLanguage();
    return user != null && !user.getLanguage().isEmpty() ? user.getLanguage() : Sys.getLanguage();
  }

  private final Context base;
  private final BUser user;
  private final BFacets facets;
  /** The language of this context (a subclass may fix it). */
  protected String lang;
  private final String language;
}
