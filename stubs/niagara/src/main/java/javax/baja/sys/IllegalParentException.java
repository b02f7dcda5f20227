/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public class IllegalParentException extends BajaRuntimeException
{
  public IllegalParentException(String msg) { super(msg); }
}
