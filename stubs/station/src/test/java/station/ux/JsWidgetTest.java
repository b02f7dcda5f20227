package station.ux;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.baja.sys.Sys;
import javax.baja.web.js.BIJavaScript;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import station.ExampleStation;
import station.TestStation;

/** X1: the bajaux JS widget types name module envas's scripts, which the station serves with the example page. */
public class JsWidgetTest
{
  static ExampleStation station;

  @BeforeClass
  public static void start() throws Exception { station = TestStation.start(false); }

  @AfterClass
  public static void stop() { station.stop(); }

  @Test
  public void widgetTypesNameTheirServedScripts() throws Exception
  {
    String widget = "module://envas/rc/EnvasWidget.js", bound = "module://envas/rc/EnvasBoundWidget.js";
    String[][] types = {
      { "envas:NvJsWidgetMax", widget }, { "envas:NvJsWidgetCompact", widget }, { "envas:NvJsWidgetMini", widget },
      { "envas:NvJsBoundWidgetMax", bound }, { "envas:NvJsBoundWidgetCompact", bound }, { "envas:NvJsBoundWidgetMini", bound },
      { "envas:NvJsBoundWidget", bound }, { "envas:NvWidgetMax", bound }, { "renriraComponents:PopupView", bound } };
    for (String[] t : types)
    {
      BIJavaScript js = (BIJavaScript) Sys.getRegistry().getType(t[0]).getInstance();
      String ord = js.getJsInfo(null).getJsOrd().toString();
      assertEquals(t[0], t[1], ord);
      String[] script = TestStation.get(station, "/ord?" + ord, "admin:admin");
      assertEquals(ord, "200", script[0]);
      assertTrue(ord, script[1].contains("define("));
    }
    String[] page = TestStation.get(station, "/ord?module://bajaux/rc/envasWidgets.html", "admin:admin");
    assertEquals("200", page[0]);
    for (String file : new String[] { "require.js", "Widget.js" })
      assertEquals(file, "200", TestStation.get(station, "/ord?module://bajaux/rc/" + file, "admin:admin")[0]);
  }
}
