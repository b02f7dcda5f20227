/* Stand-in for the Niagara framework (javax.baja.web): marks a view in the mini (field editor sized) form factor. */
package javax.baja.web;

import javax.baja.sys.BInterface;

public interface BIFormFactorMini extends BInterface
{
}
