/* Stand-in for the Niagara framework (javax.baja.license): a licensed feature of a vendor. */
package javax.baja.license;

import javax.baja.sys.BAbsTime;

public interface Feature
{
  /** Throws FeatureLicenseExpiredException past the expiry date. */
  void check() throws FeatureLicenseExpiredException;
  BAbsTime getExpiration();
  String[] list();
  String get(String attr);
  boolean getb(String attr, boolean def);
}
