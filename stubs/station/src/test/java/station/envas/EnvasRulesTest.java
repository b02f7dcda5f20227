package station.envas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static station.envas.Browser.in;
import static station.envas.EnvasJobsTest.addApp;
import static station.envas.EnvasJobsTest.service;
import static station.envas.EnvasJobsTest.xp;

import java.util.Date;
import java.util.Locale;

import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;

import org.junit.Test;

import ch.renrira.components.service.BRenriraService;

import com.calbetra.envas.BNvAppServlet;
import com.calbetra.envas.NvUI;
import com.calbetra.envas.charts.enums.BNvChartTypeEnum;
import com.calbetra.envas.ui.fieldeditors.NvBooleanFE;
import com.calbetra.envas.ui.fieldeditors.NvFrozenEnumFE;
import com.calbetra.envas.ui.fieldeditors.NvRelTimeFE;
import com.calbetra.envas.ui.fieldeditors.agent.BNvFE;
import com.vaadin.data.util.converter.Converter;
import com.vaadin.data.util.converter.ConverterFactory;

import station.LicensedStationTest;

/** The rules the envas jobs rest on: conversions, the choice of the UI, the demo hit limit. */
public class EnvasRulesTest extends LicensedStationTest
{
  @Test
  public void convertersBothWays() throws Exception
  {
    Browser b = new Browser(station, "admin:admin");
    b.open("nvwidget", xp("{\"widget\":\"envas:NvNullWidget\"}"));
    NvUI ui = b.ui(service().getWidgetApp());
    in(ui, () -> {
      ConverterFactory f = ui.getSession().getConverterFactory();
      Converter<String, BDouble> d = f.createConverter(String.class, BDouble.class);
      assertEquals(BDouble.make(3.5), d.convertToModel("3,5", BDouble.class, Locale.GERMAN));
      assertEquals(BDouble.make(Double.NEGATIVE_INFINITY), d.convertToModel("-INF", BDouble.class, Locale.ENGLISH));
      assertEquals("3.5", d.convertToPresentation(BDouble.make(3.5), String.class, null));
      assertEquals("", d.convertToPresentation(null, String.class, null));
      assertNull(d.convertToModel("", BDouble.class, Locale.ENGLISH)); // a cleared field
      Converter<String, BInteger> i = f.createConverter(String.class, BInteger.class);
      assertEquals(BInteger.make(Integer.MAX_VALUE), i.convertToModel("+inf", BInteger.class, Locale.ENGLISH));
      assertEquals("12", i.convertToPresentation(BInteger.make(12), String.class, null));
      Converter<Integer, BDouble> id = f.createConverter(Integer.class, BDouble.class);
      assertEquals(BDouble.make(3), id.convertToModel(3, BDouble.class, null));
      assertEquals(Integer.valueOf(3), id.convertToPresentation(BDouble.make(3.7), Integer.class, null));
      Converter<Boolean, BBoolean> bool = f.createConverter(Boolean.class, BBoolean.class);
      assertEquals(BBoolean.TRUE, bool.convertToModel(true, BBoolean.class, null));
      assertEquals(Boolean.FALSE, bool.convertToPresentation(BBoolean.FALSE, Boolean.class, null));
      try
      {
        bool.convertToModel(null, BBoolean.class, null);
        fail("an empty check box converted");
      }
      catch (Converter.ConversionException expected) {}
      Converter<Date, BAbsTime> t = f.createConverter(Date.class, BAbsTime.class);
      assertEquals(BAbsTime.make(1700000000000L), t.convertToModel(new Date(1700000000000L), BAbsTime.class, null));
      assertEquals(new Date(1700000000000L), t.convertToPresentation(BAbsTime.make(1700000000000L), Date.class, null));
      Converter<String, BBoolean> simple = f.createConverter(String.class, BBoolean.class);
      assertEquals(BBoolean.TRUE, simple.convertToModel("true", BBoolean.class, null));
      assertEquals("false", simple.convertToPresentation(BBoolean.FALSE, String.class, null));
      Converter<BDouble, String> reversed = f.createConverter(BDouble.class, String.class);
      assertEquals(BDouble.make(2), reversed.convertToPresentation("2", BDouble.class, Locale.ENGLISH));
      return null;
    });
  }

  @Test
  public void fieldEditorByType() throws Exception
  {
    Browser b = new Browser(station, "admin:admin");
    b.open("nvwidget", xp("{\"widget\":\"envas:NvNullWidget\"}"));
    in(b.ui(service().getWidgetApp()), () -> {
      assertTrue(BNvFE.makeFor(BBoolean.TRUE) instanceof NvBooleanFE);
      assertTrue(BNvFE.makeFor(BRelTime.DEFAULT) instanceof NvRelTimeFE);
      assertTrue(BNvFE.makeFor(BNvChartTypeEnum.bar) instanceof NvFrozenEnumFE);
      assertTrue(BNvFE.makeFor(BBoolean.TRUE, BFacets.make("nvFieldEditor", BString.make("envas:NvBooleanFE"))) instanceof NvBooleanFE);
      assertNull(BNvFE.makeFor(BOrd.NULL));
      return null;
    });
  }

  @Test
  public void uiSelectionByUserAgentAndDevice() throws Exception
  {
    BNvAppServlet app = addApp("selection");
    try
    {
      app.setApplication(new EnvasJobsTest.BMobileApp());
      String firefoxMobile = "Mozilla/5.0 (Android 13; Mobile; rv:120.0) Gecko/120.0 Firefox/120.0";
      String iosApp = "Envas/1.0 CFNetwork/1410.0.3 Darwin/22.6.0 Mobile";
      String[][] cases = {
        { EnvasJobsTest.PHONE, "?device=desktop", "enwid" }, { EnvasJobsTest.DESKTOP, "?device=Mobile", "envas" },
        { firefoxMobile, "", "enwid" }, { firefoxMobile, "?device=mobile", "enwid" }, { iosApp, "", "envas" }, { null, "", "enwid" } };
      for (String[] c : cases)
      {
        String page = new Browser(station, "admin:admin", c[0]).get("/selection/" + c[1])[1];
        assertTrue(c[0] + c[1], page.matches("(?s).*\"theme\": ?\"" + c[2] + "\".*"));
      }
    }
    finally
    {
      service().remove("selection");
    }
  }

  /** Unlicensed, each app servlet serves about an hour of client requests: 3600 s over the poll, else heartbeat, interval. */
  @Test
  public void demoHitLimitWhenUnlicensed() throws Exception
  {
    BComponent services = station.get("/Services");
    services.remove("RenriraService");
    service().fw(15, null, null, null, null);
    BNvAppServlet polling = addApp("polling"), heartbeat = addApp("heartbeat");
    try
    {
      polling.setPollInterval(1800);
      heartbeat.setPollInterval(-1);
      heartbeat.setHeartbeatInterval(1200);
      Browser b = new Browser(station, "admin:admin");
      for (int hit = 1; hit <= 3; hit++)
        assertEquals("hit " + hit, hit <= 2, b.get("/polling/")[1].contains("vaadin.initApplication"));
      for (int hit = 1; hit <= 4; hit++)
        assertEquals("hit " + hit, hit <= 3, b.get("/heartbeat/")[1].contains("vaadin.initApplication"));
      assertTrue(b.get("/polling/")[1].contains("Your demo period expired"));

      services.add("RenriraService", new BRenriraService());
      service().fw(15, null, null, null, null);
      polling.reloadApplication();
      assertTrue(b.get("/polling/")[1].contains("vaadin.initApplication"));
    }
    finally
    {
      if (services.get("RenriraService") == null) services.add("RenriraService", new BRenriraService());
      service().remove("polling");
      service().remove("heartbeat");
    }
  }
}
