package station.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.baja.status.BStatus;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ch.renrira.weather.openweathermap.BNvOwmReport;
import ch.renrira.weather.openweathermap.BRenriraWeatherProvider;
import owm.OwmServer;
import station.ExampleStation;
import station.TestStation;

/** R19: the station's Components/Weather report filled by its provider from the weather server. */
public class OwmReportTest
{
  static ExampleStation station;
  static OwmServer owm;

  @BeforeClass
  public static void start() throws Exception
  {
    owm = OwmServer.start(0);
    System.setProperty("owm.url", owm.getBaseUrl());
    try { station = TestStation.start(false); }
    finally { System.clearProperty("owm.url"); }
  }

  @AfterClass
  public static void stop() { station.stop(); owm.stop(); }

  @Test
  public void updateFillsTheReportFromTheServer()
  {
    BNvOwmReport report = (BNvOwmReport) station.get("/Components/Weather");
    report.update();
    assertEquals("", report.getFaultCause());
    assertEquals(BStatus.ok, report.getStatus());
    assertEquals(8.4, report.getTemperature(), 0);
    assertEquals(81, report.getHumidity(), 0);
    assertEquals(1019, report.getPressure(), 0);
    assertEquals(2.6, report.getWindSpeed(), 0);
    assertEquals(240, report.getWindDirection(), 0);
    assertEquals("light rain", report.getDescription());
    assertTrue(report.getLastUpdate().getMillis() > 0);
  }

  @Test
  public void unknownLocationOrUnreachableServerLeavesTheReportAtFault() throws Exception
  {
    BNvOwmReport report = (BNvOwmReport) station.get("/Components/Weather");
    BRenriraWeatherProvider provider = (BRenriraWeatherProvider) report.getProvider();
    String url = provider.getBaseUrl();
    try
    {
      report.setLocation("Atlantis");
      report.update();
      assertEquals(BStatus.fault, report.getStatus());
      assertTrue(report.getFaultCause(), report.getFaultCause().contains("404 city not found"));

      report.setLocation("Bern,CH");
      java.net.ServerSocket closed = new java.net.ServerSocket(0);
      closed.close();
      provider.setBaseUrl("http://localhost:" + closed.getLocalPort());
      report.update();
      assertEquals(BStatus.fault, report.getStatus());
      assertTrue(report.getFaultCause(), report.getFaultCause().contains("ConnectException"));
    }
    finally
    {
      report.setLocation("Zurich,CH");
      provider.setBaseUrl(url);
    }
  }
}
