/* Stand-in for the Niagara framework (javax.baja.nav): a node of the navigation tree. */
package javax.baja.nav;

import javax.baja.naming.BOrd;
import javax.baja.sys.BInterface;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BINavNode extends BInterface
{
  String getNavName();
  String getNavDisplayName(Context cx);
  BOrd getNavOrd();

  Type TYPE = Sys.loadType(BINavNode.class);
}
