package station.licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Collections;
import java.util.HexFormat;

import javax.baja.sys.BString;
import javax.baja.sys.Sys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.calbetra.envas.BNvAppService;
import com.calbetra.envas.BNvAppServlet;
import com.calbetra.envas.commons.license.NvLicense;
import com.calbetra.envas.commons.license.NvLicenseLocalManager;
import com.calbetra.envas.commons.license.util.LicenseUtils;

import licenseserver.LicenseServer;
import station.ExampleStation;
import station.TestStation;

/** E13: the Envas licence of the example station's NvAppService. */
public class EnvasLicenceTest
{
  ExampleStation station;
  BNvAppService service;
  LicenseServer server;
  File licenceFile;

  @Before
  public void start() throws Exception
  {
    System.setProperty("niagara.shared.user.home", Files.createTempDirectory("niagara").toString());
    licenceFile = new File(Sys.getNiagaraSharedUserHome(), Sys.getHostId() + ".l4e");
    server = LicenseServer.start(0);
    station = TestStation.start(false);
    service = (BNvAppService) station.get("/Services/NvAppService");
    service.setLicenseServerAddress("localhost");
    service.setLicenseServerPort(server.getPort());
  }

  @After
  public void stop() throws Exception
  {
    station.stop();
    server.close();
    System.clearProperty("niagara.shared.user.home");
  }

  @Test
  public void licensedThroughRenriraService()
  {
    assertTrue(service.checkLicenseOption("charts"));
    service.getLicense(BString.make("C-1"));
    assertTrue("a listed service asks no licence server", server.getRequests().isEmpty());
  }

  @Test
  public void withoutListedServiceUnlicensedDemoLimitedAndServerRefuses() throws Exception
  {
    withoutRenriraService();
    for (String option : new String[] { "charts", "mobile", "reports" })
      assertFalse(option, service.checkLicenseOption(option));

    BNvAppServlet widget = service.getWidgetApp();
    widget.setHeartbeatInterval(3600); // no polling: the limit is 3600 / heartbeat = 1 hit
    Method checkLicense = BNvAppServlet.class.getDeclaredMethod("checkLicense");
    checkLicense.setAccessible(true);
    checkLicense.invoke(widget); // service checks only when it makes its Vaadin servlet, made already here
    assertTrue(TestStation.get(station, "/nvwidget/", "admin:admin")[1].contains("DefaultWidgetset"));
    assertTrue(TestStation.get(station, "/nvwidget/", "admin:admin")[1].contains("Your demo period expired"));

    service.getLicense(BString.make("C-2"));
    assertEquals(1, server.getRequests().size());
    JSONObject request = server.getRequests().get(0);
    assertEquals("envas", request.getString("topic"));
    JSONObject parameters = request.getJSONObject("parameters");
    assertEquals(Sys.getHostId(), parameters.getString("hostid"));
    assertTrue(parameters.getBoolean("charts"));
    assertTrue(parameters.getBoolean("mobile"));
    assertEquals("C-2", parameters.getString("coupon"));
    assertFalse("a refusal writes no licence file", licenceFile.exists());
    service.fw(15, null, null, null, null);
    assertFalse(service.checkLicenseOption("charts"));
  }

  @Test
  public void licenceFileCountsOnlySignedUnexpiredAndForThisHost() throws Exception
  {
    KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
    generator.initialize(2048);
    KeyPair keys = generator.generateKeyPair();
    Field manager = BNvAppService.class.getDeclaredField("licenseManager");
    manager.setAccessible(true);
    manager.set(null, NvLicenseLocalManager.make(HexFormat.of().formatHex(keys.getPublic().getEncoded())));
    try
    {
      withoutRenriraService();
      NvLicense licence = licence(keys, Sys.getHostId(), "never", false);
      assertTrue(licensedBy(licence));
      assertTrue(service.checkLicenseOption("mobile"));
      assertFalse(service.checkLicenseOption("reports"));

      assertFalse("expired", licensedBy(licence(keys, Sys.getHostId(), "2020-01-31", false)));
      assertFalse("other host", licensedBy(licence(keys, "other-host", "never", false)));
      assertFalse("not signed by the key", licensedBy(licence(keys, Sys.getHostId(), "never", true)));
      licenceFile.delete();
      assertFalse("no file", licensedBy(null));
    }
    finally
    {
      manager.set(null, null);
    }
  }

  /** Removes the RenriraService and runs the service's licence check again (framework hook 15). */
  private void withoutRenriraService()
  {
    station.get("/Services").remove("RenriraService");
    service.fw(15, null, null, null, null);
  }

  /** Writes the licence file (unless null), checks the licence again: licensed? */
  private boolean licensedBy(NvLicense licence) throws Exception
  {
    if (licence != null)
      LicenseUtils.writeLicense(licence, licenceFile.getPath());
    service.fw(15, null, null, null, null);
    return service.checkLicenseOption("charts");
  }

  /** A calbetra:envas licence with options charts and mobile, signed with the test's own key (tampered: reports added after signing). */
  private static NvLicense licence(KeyPair keys, String hostId, String expiration, boolean tampered) throws Exception
  {
    NvLicense licence = new NvLicense();
    licence.setVendor("calbetra");
    licence.setFeature("envas");
    licence.setHostId(hostId);
    licence.setExpiration(expiration);
    licence.setOptions(Collections.singletonMap("charts", "true"));
    licence.getOptions().put("mobile", "true");
    Signature signer = Signature.getInstance("SHA256withDSA");
    signer.initSign(keys.getPrivate());
    signer.update(licence.signedText().getBytes(StandardCharsets.UTF_8));
    licence.setSignature(HexFormat.of().formatHex(signer.sign()));
    if (tampered)
      licence.getOptions().put("reports", "true");
    return licence;
  }
}
