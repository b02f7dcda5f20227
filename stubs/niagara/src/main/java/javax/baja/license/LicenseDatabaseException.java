/* Stand-in for the Niagara framework (javax.baja.license): only the members the parts call. */
package javax.baja.license;

public class LicenseDatabaseException extends LicenseException
{
  public LicenseDatabaseException(String msg) { super(msg); }
}
