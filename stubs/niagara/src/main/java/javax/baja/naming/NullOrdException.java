/* Stand-in for the Niagara framework (javax.baja.naming): only the members the parts call. */
package javax.baja.naming;

public class NullOrdException extends javax.baja.sys.BajaRuntimeException
{
  public NullOrdException() { super(); }
  public NullOrdException(String msg) { super(msg); }
  public NullOrdException(String msg, Throwable cause) { super(msg, cause); }
}
