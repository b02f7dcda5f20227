/* Stand-in for the Niagara framework (javax.baja.license): only the members the parts call. */
package javax.baja.license;

public class FeatureNotLicensedException extends LicenseException
{
  public FeatureNotLicensedException(String msg) { super(msg); }
}
