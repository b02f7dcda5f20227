/* Stand-in for the Niagara framework (javax.baja.web): marks a view in the max (full page) form factor. */
package javax.baja.web;

import javax.baja.sys.BInterface;

public interface BIFormFactorMax extends BInterface
{
}
