/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public interface BIEnum extends BInterface
{
  BEnum getEnum();
  Type TYPE = Sys.loadType(BIEnum.class);
}
