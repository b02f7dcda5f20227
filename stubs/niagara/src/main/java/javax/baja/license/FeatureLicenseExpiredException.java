/* Stand-in for the Niagara framework (javax.baja.license): only the members the parts call. */
package javax.baja.license;

public class FeatureLicenseExpiredException extends LicenseException
{
  public FeatureLicenseExpiredException(String msg) { super(msg); }
}
