package ch.renrira.components.service;

import javax.baja.license.LicenseException;
import javax.baja.license.LicenseManager;
import javax.baja.sys.Sys;

/**
 * The Class BLicenseService.
 */

public final class BLicenseService
{
  
  /**
   * Instantiates a new license service.
   */
  private BLicenseService()
  {
  }

  /**
   * Gets the single instance of BLicenseService.
   *
   * @return single instance of BLicenseService
   */
  public static BLicenseService INSTANCE()
  {
    // Lazy creation is not synchronized, so two threads can each build an instance; either one
    // gives the same licensing answer.
    if(licenseService == null)
      licenseService = new BLicenseService();
    return licenseService;
  }
  
  /**
   * Checks whether the licence feature is present; the result is cached.
   *
   * @return true, if licensed
   */
  public boolean isLicensed()
  {
    // The check runs once per instance; a licence installed later is not seen until a new instance
    // is used.
    if(licensed == null)
      checkLicense();
    return licensed;
  }
  
  /**
   * Check license.
   */
  private void checkLicense()
  {
    try
    {
      LicenseManager lm = Sys.getLicenseManager();
      // Any LicenseException, whether the feature is missing or invalid, counts as unlicensed;
      // other runtime errors escape and leave licensed null.
      lm.checkFeature("Renrira", "alvassiALModule");
      licensed = true;
    }
    catch (LicenseException e)
    {
      licensed = false;
    }
  }
  
  private static BLicenseService licenseService = null;
  
  /**
   * Boxed Boolean so that null can mean "not checked yet".
   */
  private Boolean licensed = null;
}
