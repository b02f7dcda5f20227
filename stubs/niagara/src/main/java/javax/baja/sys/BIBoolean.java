/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public interface BIBoolean extends BInterface
{
  boolean getBoolean();
  Type TYPE = Sys.loadType(BIBoolean.class);
}
