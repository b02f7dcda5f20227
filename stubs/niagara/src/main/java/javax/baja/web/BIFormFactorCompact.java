/* Stand-in for the Niagara framework (javax.baja.web): marks a view in the compact form factor. */
package javax.baja.web;

import javax.baja.sys.BInterface;

public interface BIFormFactorCompact extends BInterface
{
}
