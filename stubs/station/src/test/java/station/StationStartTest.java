package station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.baja.alarm.BAlarmService;
import javax.baja.history.BHistoryService;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.user.BUserService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ch.renrira.components.motor.BMotor;
import ch.renrira.components.service.BRenriraService;

import com.calbetra.envas.BNvAppService;
import com.tridium.sys.station.Station;

/** S1 and R15: the example station starts without a licence and refuses the renrira components. */
public class StationStartTest
{
  static ExampleStation station;

  @BeforeClass
  public static void start() throws Exception { station = TestStation.start(false); }

  @AfterClass
  public static void stop() { station.stop(); }

  @Test
  public void servicesStartAndServletsAnswer() throws Exception
  {
    assertTrue(Station.atSteadyState);
    for (javax.baja.sys.Type t : new javax.baja.sys.Type[] { BUserService.TYPE, BAlarmService.TYPE, BHistoryService.TYPE, BRenriraService.TYPE, BNvAppService.TYPE })
      assertTrue(t.toString(), Sys.getService(t).isRunning());
    assertEquals("401", TestStation.get(station, "/nvwidget/", null)[0]);
    for (String servlet : new String[] { "/nvwidget/", "/nvhxpx/" })
    {
      String[] page = TestStation.get(station, servlet, "admin:admin");
      assertEquals(servlet, "200", page[0]);
      assertTrue(page[1].contains("com.calbetra.envas.widgets.DefaultWidgetset"));
    }
  }

  @Test
  public void unlicensedComponentIsRefusedAndStationGoesOn()
  {
    BComponent components = station.get("/Components");
    assertNull(components.get("Motor"));
    try
    {
      components.add("Motor2", new BMotor());
      throw new AssertionError("added without a licence");
    }
    catch (javax.baja.sys.BajaRuntimeException e)
    {
      assertEquals("Module is not licensed!", e.getMessage());
    }
    assertNull(components.get("Motor2"));
    assertTrue(station.get("/Components/CsvExport").isRunning());
  }
}
