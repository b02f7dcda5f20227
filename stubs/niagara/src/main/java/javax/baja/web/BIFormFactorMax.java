/* Stand-in for the Niagara framework (javax.baja.web): marks a view in the max (full page) form factor. */
package javax.baja.web;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIFormFactorMax extends BInterface
{
  Type TYPE = Sys.loadType(BIFormFactorMax.class);
}
