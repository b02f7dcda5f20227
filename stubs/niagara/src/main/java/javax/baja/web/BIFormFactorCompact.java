/* Stand-in for the Niagara framework (javax.baja.web): marks a view in the compact form factor. */
package javax.baja.web;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFormFactorCompact extends BInterface
{
  Type TYPE = Sys.loadType(BIFormFactorCompact.class);
}
