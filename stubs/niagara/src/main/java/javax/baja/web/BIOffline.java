/* Stand-in for the Niagara framework (javax.baja.web): marks a web type that works without a station connection. */
package javax.baja.web;

import javax.baja.sys.BInterface;

public interface BIOffline extends BInterface
{
}
