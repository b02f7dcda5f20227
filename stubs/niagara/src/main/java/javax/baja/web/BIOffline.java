/* Stand-in for the Niagara framework (javax.baja.web): marks a web type that works without a station connection. */
package javax.baja.web;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIOffline extends BInterface
{
  Type TYPE = Sys.loadType(BIOffline.class);
}
