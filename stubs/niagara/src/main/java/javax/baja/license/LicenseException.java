/* Stand-in for the Niagara framework (javax.baja.license): only the members the parts call. */
package javax.baja.license;

public class LicenseException extends javax.baja.sys.BajaRuntimeException
{
  public LicenseException(String msg) { super(msg); }
}
