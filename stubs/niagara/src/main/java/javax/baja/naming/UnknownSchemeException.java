/* Stand-in for the Niagara framework (javax.baja.naming): only the members the parts call. */
package javax.baja.naming;

public class UnknownSchemeException extends javax.baja.sys.BajaRuntimeException
{
  public UnknownSchemeException() { super(); }
  public UnknownSchemeException(String msg) { super(msg); }
  public UnknownSchemeException(String msg, Throwable cause) { super(msg, cause); }
}
