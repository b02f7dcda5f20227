/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public interface BInterface
{
  Type getType();
  Type TYPE = Sys.loadType(BInterface.class);
}
