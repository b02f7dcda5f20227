package station.report;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;

import javax.baja.naming.BOrd;
import javax.baja.security.BPassword;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.calbetra.envas.reports.BINvReport;
import com.calbetra.envas.reports.BNvReportExporter;
import com.calbetra.envas.reports.ftp.BFtpRecipient;

import station.ExampleStation;
import station.TestStation;

/** E11: the example station's report exporter stores the report on an FTP server (Apache FtpServer). */
public class ReportExportTest
{
  static ExampleStation station;
  static FtpServer ftp;
  static int ftpPort;
  static File home;
  BNvReportExporter exporter;
  BFtpRecipient recipient;

  @BeforeClass
  public static void start() throws Exception
  {
    home = Files.createTempDirectory("ftphome").toFile();
    new File(home, "reports").mkdir();
    FtpServerFactory factory = new FtpServerFactory();
    ListenerFactory listener = new ListenerFactory();
    listener.setServerAddress("127.0.0.1");
    listener.setPort(0);
    factory.addListener("default", listener.createListener());
    BaseUser user = new BaseUser();
    user.setName("report");
    user.setPassword("secret");
    user.setHomeDirectory(home.getPath());
    user.setAuthorities(Collections.singletonList(new WritePermission()));
    factory.getUserManager().save(user);
    ftp = factory.createServer();
    ftp.start();
    ftpPort = factory.getListener("default").getPort();
    station = TestStation.start(false);
  }

  @AfterClass
  public static void stop()
  {
    station.stop();
    ftp.stop();
  }

  @Before
  public void recipient()
  {
    exporter = (BNvReportExporter) station.get("/Components/ReportExporter");
    recipient = (BFtpRecipient) exporter.get("FtpRecipient");
    recipient.setHostname("localhost");
    recipient.setPort(ftpPort);
    recipient.setUsername("report");
    recipient.setPassword(BPassword.make("secret"));
    recipient.setPath("/reports/");
    new File(home, "reports/components.csv").delete();
  }

  @Test
  public void generateStoresTheReportOnTheFtpServer() throws Exception
  {
    exporter.generate();
    assertEquals("", exporter.getFaultCause());
    assertEquals("", recipient.getFaultCause());
    byte[] expected = ((BINvReport) station.get("/Components/Report")).generate().getContent();
    assertArrayEquals(expected, Files.readAllBytes(new File(home, "reports/components.csv").toPath()));
  }

  @Test
  public void failuresStoreNothingAndShowTheirCause()
  {
    File stored = new File(home, "reports/components.csv");
    recipient.setPassword(BPassword.make("wrong"));
    exporter.generate();
    assertTrue(recipient.getFaultCause(), recipient.getFaultCause().contains("530"));
    assertFalse(stored.exists());

    recipient.setPassword(BPassword.make("secret"));
    recipient.setPort(closedPort());
    exporter.generate();
    assertTrue(recipient.getFaultCause(), recipient.getFaultCause().contains("Connection refused"));
    assertFalse(stored.exists());

    recipient.setPort(ftpPort);
    recipient.setFaultCause("");
    exporter.setReportOrd(BOrd.make("station:|slot:/Components/CsvExport"));
    try
    {
      exporter.generate();
    }
    finally
    {
      exporter.setReportOrd(BOrd.make("station:|slot:/Components/Report"));
    }
    assertEquals("java.lang.Exception: ORD is not Envas Report", exporter.getFaultCause());
    assertEquals("", recipient.getFaultCause());
    assertFalse(stored.exists());
  }

  private static int closedPort()
  {
    try (ServerSocket s = new ServerSocket(0)) { return s.getLocalPort(); }
    catch (IOException e) { throw new AssertionError(e); }
  }
}
