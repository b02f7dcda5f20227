/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public interface BINumeric extends BInterface
{
  double getNumeric();
  BFacets getNumericFacets();
  Type TYPE = Sys.loadType(BINumeric.class);
}
