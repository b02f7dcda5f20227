/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public class IllegalChildException extends BajaRuntimeException
{
  public IllegalChildException(String msg) { super(msg); }
}
