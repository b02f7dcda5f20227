/* Stand-in for the Niagara framework (javax.baja.nav): a node of the navigation tree. */
package javax.baja.nav;

import javax.baja.sys.BInterface;

public interface BINavNode extends BInterface
{
}
