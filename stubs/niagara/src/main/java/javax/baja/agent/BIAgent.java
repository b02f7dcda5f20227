/* Stand-in for the Niagara framework (javax.baja.agent): marker of agent types. */
package javax.baja.agent;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BIAgent extends BInterface
{
  Type TYPE = Sys.loadType(BIAgent.class);
}
