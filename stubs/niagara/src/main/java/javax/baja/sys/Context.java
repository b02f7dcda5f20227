/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import javax.baja.user.BUser;

public interface Context
{
  Context decoding = new BasicContext();

  BUser getUser();
  BFacets getFacets();
  BObject getFacet(String name);
  String getLanguage();
  /** The context's language as a BCP 47 tag (the station default without a context). */
  static String getLanguageTag(Context cx) { return cx == null ? Sys.getLanguage() : cx.getLanguage(); }
}
