/* Stand-in for the Niagara framework (javax.baja.license): the licence manager. */
package javax.baja.license;

/**
 * Answers licence questions. The stand-in's own manager (NONE) licenses nothing: every feature
 * is "not licensed". Nothing in the stand-in grants a licence.
 */
public interface LicenseManager
{
  Feature getFeature(String vendor, String feature) throws FeatureNotLicensedException;

  default Feature checkFeature(String vendor, String feature) throws LicenseException
  {
    Feature f = getFeature(vendor, feature);
    f.check();
    return f;
  }

  LicenseManager NONE = (vendor, feature) -> {
    throw new FeatureNotLicensedException(vendor + ":" + feature + " is not licensed");
  };
}
