package station.envas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static station.envas.Browser.enc;
import static station.envas.Browser.in;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.alarm.ext.offnormal.BOutOfRangeAlgorithm;
import javax.baja.file.BFileSystem;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.user.BUser;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;
import javax.baja.workbench.mgr.MgrEdit;
import javax.baja.workbench.mgr.MgrEditRow;

import org.junit.Test;

import ch.renrira.components.numericpoint.BNumericPoint;

import com.calbetra.envas.BNvAppService;
import com.calbetra.envas.BNvAppServlet;
import com.calbetra.envas.NvBinding;
import com.calbetra.envas.NvMobileUI;
import com.calbetra.envas.NvOrdResource;
import com.calbetra.envas.NvUI;
import com.calbetra.envas.charts.enums.BNvChartTypeEnum;
import com.calbetra.envas.charts.providers.NvAbstractHistoryChartConfigProvider;
import com.calbetra.envas.charts.utils.BNvHistoryChartInfo;
import com.calbetra.envas.charts.utils.BNvHistoryChartInfoList;
import com.calbetra.envas.charts.utils.BNvHistoryChartInfoListFE;
import com.calbetra.envas.charts.utils.NvHistoryRecord;
import com.calbetra.envas.charts.utils.NvHistoryTraces;
import com.calbetra.envas.charts.utils.NvHistoryUtils;
import com.calbetra.envas.data.property.NvBoundProperty;
import com.calbetra.envas.data.property.converter.NvConverterFactory;
import com.calbetra.envas.extensions.CSValidator;
import com.calbetra.envas.ui.fieldeditors.NvDoubleFE;
import com.calbetra.envas.ui.fieldeditors.agent.BNvFE;
import com.calbetra.envas.ui.fields.MaskedTextField;
import com.calbetra.envas.ui.fields.NumberField;
import com.calbetra.envas.ui.inputmask.Alias;
import com.calbetra.envas.ui.hx.BNvHxApp;
import com.calbetra.envas.ui.inputmask.NvInputMask;
import com.calbetra.envas.ui.wb.BNvAppDropDown;
import com.calbetra.envas.ui.wb.BNvAppManager;
import com.calbetra.envas.ui.wb.BNvApplicationFE;
import com.calbetra.envas.ui.wb.BStackedOrdListFE;
import com.calbetra.envas.ui.widget.BNvWidgetApp;
import com.calbetra.envas.ui.widget.BNvWidgetFE;
import com.tridium.bql.util.BDynamicTimeRange;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.ComponentContainer;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextField;

import station.LicensedStationTest;

/** Jobs E1 to E10 and E12: the envas applications and widgets as the example station serves them. */
public class EnvasJobsTest extends LicensedStationTest
{
  static BNvAppService service() { return (BNvAppService) Sys.getService(BNvAppService.TYPE); }

  static String xp(String json) { return "x-params=" + enc(json); }

  static final String TEST_WIDGET = xp("{\"widget\":\"envas:NvTestWidget\",\"ord\":\"station:|slot:/Components/NumericPoint/point\"}");

  /** A servlet as a user adds it to the NvAppService. */
  static BNvAppServlet addApp(String name)
  {
    BNvAppServlet app = new BNvAppServlet();
    app.setServletName(name);
    service().add(name, app);
    return app;
  }

  static BOutOfRangeAlgorithm limits() { return (BOutOfRangeAlgorithm) point().getPoint().getAlarmExt().getOffnormalAlgorithm(); }
  static BNumericPoint point() { return (BNumericPoint) station.get("/Components/NumericPoint"); }

  static String find(String regex, String s)
  {
    Matcher m = Pattern.compile(regex).matcher(s);
    assertTrue(regex + " in " + s, m.find());
    return m.group(1);
  }

  /** Waits up to two seconds for the UI to show what the station changed. */
  static <T> void eventually(T expected, NvUI ui, Supplier<T> actual) throws InterruptedException
  {
    for (int i = 0; i < 40 && !expected.equals(in(ui, actual::get)); i++) Thread.sleep(50);
    assertEquals(expected, in(ui, actual::get));
  }

  @Test
  public void e1AppServletsServeApplications() throws Exception
  {
    Browser b = new Browser(station, "admin:admin");
    String[] page = b.get("/nvwidget/");
    assertTrue(page[1], page[1].contains("\"widgetset\":\"com.calbetra.envas.widgets.DefaultWidgetset\"") && page[1].contains("\"theme\":\"enwid\""));
    assertTrue(b.get("/nvwidget/VAADIN/widgetsets/com.calbetra.envas.widgets.DefaultWidgetset/com.calbetra.envas.widgets.DefaultWidgetset.nocache.js")[1].contains("function"));
    assertTrue(b.get("/nvwidget/VAADIN/themes/enwid/styles.css")[1].contains("reindeer"));
    String[] missing = b.get("/nvwidget/VAADIN/themes/enwid/favicon.ico");
    assertEquals("404", missing[0]);
    assertFalse(missing[1].contains("Oooooops"));

    File themes = new File(BFileSystem.getStationHome(), "e1themes"), css = new File(themes, "VAADIN/themes/mine/styles.css");
    css.getParentFile().mkdirs();
    Files.writeString(css.toPath(), ".mine {}");
    BNvAppServlet app = addApp("e1app");
    try
    {
      app.setThemeDirs(BOrdList.make(BOrd.make("file:^e1themes")));
      assertEquals(".mine {}", b.get("/e1app/VAADIN/themes/mine/styles.css")[1]);
      assertTrue(b.get("/e1app/VAADIN/themes/envas/styles.css")[1].contains("reindeer"));
      b.open("e1app", TEST_WIDGET);
      NvUI ui = b.ui(app);
      assertEquals(1, ui.getNvBinder().getComponents().length);
      app.reloadApplication();
      assertEquals(0, ui.getNvBinder().getComponents().length);
      String[] error = b.post("/e1app/UIDL/?v-uiId=x", "{}");
      assertEquals("404", error[0]);
      assertTrue(error[1], error[1].contains("Oooooops") && error[1].contains("For input string"));
      app.setEnabled(false);
      assertEquals("404", b.get("/e1app/")[0]);
      app.setEnabled(true);
      assertEquals("200", b.get("/e1app/")[0]);
    }
    finally
    {
      service().remove("e1app");
      Files.walk(themes.toPath()).sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
    }
  }

  /** An application with a UI and theme of its own for mobile devices, as a user's module declares it. */
  @NiagaraType
  public static class BMobileApp extends BNvWidgetApp
  {
    public NvUI getMobileUI() { return new MobileUI(); }
    public String getMobileTheme() { return "envas"; }
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BMobileApp.class);
  }

  public static class MobileUI extends NvMobileUI
  {
    protected void init(VaadinRequest request) { super.init(request); setContent(new Label("mobile")); }
  }

  static final String PHONE = "Mozilla/5.0 (iPhone; CPU iPhone OS 16_0 like Mac OS X) AppleWebKit/605.1.15 Mobile/15E148";
  static final String DESKTOP = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 Chrome/120.0 Safari/537.36";

  @Test
  public void e2DesktopOrMobileUiPerRequest() throws Exception
  {
    BNvAppServlet app = addApp("e2app");
    try
    {
      app.setApplication(new BMobileApp());
      Browser phone = new Browser(station, "admin:admin", PHONE);
      assertTrue(phone.get("/e2app/")[1].matches("(?s).*\"theme\": ?\"envas\".*"));
      phone.open("e2app", "");
      assertTrue(phone.ui(app) instanceof MobileUI);
      Browser desktop = new Browser(station, "admin:admin", DESKTOP);
      assertTrue(desktop.get("/e2app/")[1].matches("(?s).*\"theme\": ?\"enwid\".*"));
      desktop.open("e2app", xp("{\"widget\":\"envas:NvNullWidget\"}"));
      assertFalse(desktop.ui(app) instanceof MobileUI);
    }
    finally
    {
      service().remove("e2app");
    }
  }

  @Test
  public void e3SessionOfEachUi() throws Exception
  {
    BUser operator = (BUser) station.get("/Services/UserService/operator");
    operator.setLanguage("de");
    BNvAppServlet app = addApp("e3app");
    try
    {
      app.setPollInterval(2);
      Browser b = new Browser(station, "operator:operator");
      b.open("e3app", xp("{\"widget\":\"envas:NvNullWidget\"}"));
      NvUI ui = b.ui(app);
      assertEquals(operator, ui.getUser());
      assertEquals(operator, ui.getContext().getUser());
      assertEquals("de", ui.getLocale().getLanguage());
      assertTrue(ui.getSession().getConverterFactory() instanceof NvConverterFactory);
      assertEquals(2000, ui.getPollInterval());

      app.setCloseIdleSessions(true);
      app.setMaxInactiveInterval(1);
      assertTrue(b.uidl("e3app", "[]").contains("\"syncId\": 1"));
      VaadinSession session = ui.getSession(); // the UI leaves its session once the closed session is cleaned up
      in(ui, () -> { session.setLastRequestTimestamp(System.currentTimeMillis() - 5000); return null; });
      assertTrue(b.uidl("e3app", "[]").contains("Session Expired"));
      assertNotEquals(VaadinSession.State.OPEN, session.getState());
    }
    finally
    {
      service().remove("e3app");
      operator.setLanguage("");
    }
  }

  @Test
  public void e4LiveUpdatesArePushed() throws Exception
  {
    Browser b = new Browser(station, "admin:admin");
    b.get("/nvwidget/");
    service().getHxpxApp().reloadApplication();
    b.get("/nvhxpx/"); // another servlet started last: each UI still loads the script of its own
    String init = b.open("nvwidget", TEST_WIDGET);
    assertTrue(init.contains("\\\"codeLocation\\\":\\\"/nvwidget/icepush.js\\\""));
    assertTrue(b.get("/nvwidget/icepush.js")[1].contains("/nvwidget/listen.icepush"));
    String group = find("\\\\\"group\\\\\":\\\\\"([-0-9a-f]+)", init);
    String pushId = b.post("/nvwidget/create-push-id.icepush", "")[1].trim();
    b.post("/nvwidget/add-group-member.icepush", "group=" + group + "&id=" + enc(pushId));
    CompletableFuture<String> listen = b.postAsync("/nvwidget/listen.icepush", "ice.pushid=" + enc(pushId) + "&ice.sendConfiguration=");
    point().getInAuto().setValue(21.5);
    assertTrue(listen.get(5, TimeUnit.SECONDS).contains("<notified-pushids>" + pushId));
    assertTrue(b.uidl("nvwidget", "[]").contains("21.5 °C {ok}"));

    // a binding with depth also covers the children, and unbinding it drops them too
    NvUI ui = b.ui(service().getWidgetApp());
    List<String> seen = new CopyOnWriteArrayList<>();
    NvBinding deep = new NvBinding(point(), event -> seen.add("deep"), 1);
    in(ui, () -> {
      ui.registerForComponentEvents(deep);
      ui.registerForComponentEvents(point().getPoint(), event -> seen.add("child"));
      ui.unregisterForComponentEvents(deep);
      return null;
    });
    point().getInAuto().setValue(22.5);
    eventually(true, ui, () -> seen.contains("child"));
    assertFalse(seen.contains("deep"));
  }

  @Test
  public void e5WidgetServlet() throws Exception
  {
    Browser b = new Browser(station, "admin:admin");
    assertTrue(b.open("nvwidget", TEST_WIDGET).contains("Congratulation, your EnvasWidget API works"));
    assertTrue(b.open("nvwidget", xp("{\"ord\":\"station:|slot:/Components/NumericPoint\",\"environment\":\"browser\"}")).contains("Handwert"));
    String error = b.open("nvwidget", xp("{\"widget\":\"envas:NvTestWidget\",\"ord\":\"station:|slot:/Components/Nothing\"}"));
    assertTrue(error.contains("Cannot create widget instance") && error.contains("station:|slot:/Components/Nothing"));
    NvUI ui = b.ui(service().getWidgetApp());
    in(ui, () -> { ((ComponentContainer) ui.getContent()).addComponent(new Image(null, new NvOrdResource(BOrd.make("file:^logo.png")))); return null; });
    assertTrue(b.uidl("nvwidget", "[]").contains("/ord?file:^logo.png"));
  }

  @Test
  public void e6HxViewBootsTheHxApplication() throws Exception
  {
    Browser b = new Browser(station, "admin:admin");
    String[] page = b.get("/ord?station:%7Cslot:/Components/NumericPoint/point%7Cview:components:ExampleHxView");
    assertTrue(page[1], page[1].contains("src=\"/ord?module://envas/VAADIN/envasHxWidget.js\""));
    String key = find("window.envas.runApp\\('ENVAS-[a-z]+','com.calbetra.envas.widgets.DefaultWidgetset','15','enwid','components:ExampleHxView','(\\w+)'\\);", page[1]);
    assertTrue(b.get("/ord?module://envas/VAADIN/envasHxWidget.js")[1].contains("/nvhxpx/"));
    assertTrue(b.get("/ord?module://envas/VAADIN/envasBootstrap.js")[1].contains("initApplication"));
    point().getInAuto().setValue(3);
    assertTrue(b.open("nvhxpx", "x-widget=components%3AExampleHxView&x-hxop=" + key).contains("point: 3.0 {ok}"));
    point().getInAuto().setValue(4);
    eventually("point: 4.0 {ok}", b.ui(service().getHxpxApp()), () -> ((Label) ((CssLayout) NvUI.getCurrent().getContent()).getComponent(0)).getValue());
    assertTrue(b.open("nvhxpx", "x-widget=components%3AExampleHxView&x-hxop=" + key).contains("HxOp not found in the session"));
  }

  @Test
  public void e7FieldsBoundToSlots() throws Exception
  {
    Browser b = new Browser(station, "admin:admin");
    b.open("nvwidget", xp("{\"widget\":\"envas:NvNullWidget\"}"));
    NvUI ui = b.ui(service().getWidgetApp());
    TextField field = in(ui, () -> {
      TextField f = new TextField();
      new NvBoundProperty<BDouble>(limits(), BOutOfRangeAlgorithm.highLimit).bind(f);
      ((CssLayout) ui.getContent()).addComponent(f);
      f.setValue("120.5");
      return f;
    });
    assertEquals(120.5, limits().getHighLimit(), 0);
    limits().setHighLimit(99);
    eventually("99.0", ui, field::getValue);
  }

  @Test
  public void e8FieldEditorsChosenByType() throws Exception
  {
    Browser b = new Browser(station, "admin:admin");
    b.open("nvwidget", xp("{\"widget\":\"envas:NvNullWidget\"}"));
    NvUI ui = b.ui(service().getWidgetApp());
    NvDoubleFE fe = in(ui, () -> {
      NvDoubleFE e = (NvDoubleFE) BNvFE.makeFor(BDouble.make(0));
      new NvBoundProperty<BDouble>(limits(), BOutOfRangeAlgorithm.lowLimit).bind(e);
      ((CssLayout) ui.getContent()).addComponent(e);
      ((TextField) e.iterator().next()).setValue("-12,5");
      return e;
    });
    assertEquals(-12.5, limits().getLowLimit(), 0);
    limits().setLowLimit(-7);
    eventually("-7.0", ui, () -> ((TextField) fe.iterator().next()).getValue());
  }

  @Test
  public void e9InputHelpers() throws Exception
  {
    Browser b = new Browser(station, "admin:admin");
    b.open("nvwidget", xp("{\"widget\":\"envas:NvNullWidget\"}"));
    NvUI ui = b.ui(service().getWidgetApp());
    List<String> completed = new CopyOnWriteArrayList<>();
    NvInputMask mask = new NvInputMask(Alias.DATE);
    MaskedTextField masked = in(ui, () -> {
      MaskedTextField m = new MaskedTextField();
      m.setMask("##-##");
      TextField date = new TextField();
      mask.extend(date);
      mask.addOnCompleteListener(() -> completed.add(date.getValue()));
      CSValidator validator = new CSValidator();
      validator.extend(date);
      validator.setRegExp("[0-9./]*");
      NumberField number = new NumberField();
      number.setMax(10);
      ((CssLayout) ui.getContent()).addComponents(m, date, number);
      return m;
    });
    String uidl = b.uidl("nvwidget", "[]");
    for (String s : new String[] { "\"mask\":\"##-##\"", "\"alias\":\"date\"", "\"regexp\":\"[0-9./]*\"", "\"max\":10", "vaadin://inputmask/inputmask.date.extensions.min.js" })
      assertTrue(s, uidl.contains(s));
    assertTrue(b.get("/nvwidget/VAADIN/inputmask/inputmask.date.extensions.min.js")[1].contains("Inputmask"));
    b.uidl("nvwidget", "[[\"" + masked.getConnectorId() + "\",\"com.calbetra.envas.widgets.shared.ui.fields.MaskedTextFieldServerRpc\",\"setValue\",[\"12-34\"]],"
      + "[\"" + mask.getConnectorId() + "\",\"com.calbetra.envas.widgets.shared.ui.inputmask.InputMaskServerRpc\",\"onComplete\",[]]]");
    assertEquals("12-34", in(ui, masked::getValue));
    assertEquals(1, completed.size());
  }

  @Test
  public void e10HistoryChartData() throws Exception
  {
    point().getPoint().getHistoryExt().setEnabled(true);
    point().getInAuto().setValue(10);
    point().getInAuto().setValue(20);
    List<BNvHistoryChartInfo> infos = NvHistoryUtils.getChartInfos(point().getPoint());
    assertEquals(1, infos.size());
    assertEquals(BNvChartTypeEnum.line, infos.get(0).getChartType());
    NvHistoryTraces traces = new NvAbstractHistoryChartConfigProvider<Object>() { public Object generateConfig() { return null; } }
      .getHistoryTraces(infos, BDynamicTimeRange.TODAY);
    List<NvHistoryRecord> records = traces.getTraces().get(0).getHistoryRecords();
    assertEquals(BDouble.make(20), records.get(records.size() - 1).getValue());

    BNvHistoryChartInfoList list = BNvHistoryChartInfoList.make(infos.get(0), BNvHistoryChartInfo.make(BOrd.make("history:/example/Other"), BNvChartTypeEnum.bar));
    assertEquals(list, BNvHistoryChartInfoList.make(list.encodeToString()));
    assertEquals(BNvHistoryChartInfoList.DEFAULT, BNvHistoryChartInfoList.make(BNvHistoryChartInfoList.DEFAULT.encodeToString()));
    BNvHistoryChartInfoListFE fe = (BNvHistoryChartInfoListFE) BWbFieldEditor.makeFor(list);
    fe.loadValue(list);
    fe.addHistoryInfo(new BWidgetEvent());
    assertTrue(fe.isModified());
    assertEquals(BNvHistoryChartInfoList.add(list, BNvHistoryChartInfo.NULL), fe.saveValue(null));
  }

  @Test
  public void e12WorkbenchAdministration() throws Exception
  {
    BNvAppManager manager = (BNvAppManager) Sys.getRegistry().getAgents(BNvAppService.TYPE.getTypeInfo()).get(0).getInstance();
    manager.loadValue(service());
    assertEquals("envas:NvAppServlet", manager.getModel().getNewTypes()[0].toString());
    BNvAppServlet app = new BNvAppServlet();
    app.setServletName("e12app");
    app.setApplication(new BNvHxApp());
    manager.getModel().addInstances(new MgrEditRow[] { new MgrEditRow(new MgrEdit(service()), "e12app", app) }, null);
    try
    {
      BNvApplicationFE appFE = (BNvApplicationFE) BWbFieldEditor.makeFor(app.getApplication());
      appFE.loadValue(app.getApplication());
      ((BNvAppDropDown) appFE.getContent()).getList().setSelectedItem(BNvWidgetApp.TYPE.getTypeInfo());
      appFE.saveValue(null);
      assertEquals(BNvWidgetApp.TYPE, app.getApplication().getType());

      BWbFieldEditor themeDirsFE = (BWbFieldEditor) Sys.getRegistry().getType(app.getSlotFacets(BNvAppServlet.themeDirs).get(BFacets.FIELD_EDITOR).toString()).getInstance();
      themeDirsFE.loadValue(BOrdList.make(BOrd.make("file:^themes")));
      ((BStackedOrdListFE) themeDirsFE).addComp(new BWidgetEvent());
      assertEquals(BOrdList.make(new BOrd[] { BOrd.make("file:^themes"), BOrd.NULL }), themeDirsFE.saveValue(null));

      BNvWidgetFE widgetFE = new BNvWidgetFE();
      widgetFE.loadValue(BString.make("envas:NvTestWidget"));
      assertEquals(BString.make("envas:NvTestWidget"), widgetFE.saveValue(null));

      Browser b = new Browser(station, "admin:admin");
      b.open("e12app", TEST_WIDGET);
      StringWriter spy = new StringWriter();
      app.spy(new SpyWriter(spy));
      assertTrue(spy.toString(), spy.toString().contains("instantiated: com.calbetra.envas.NvAppServlet") && spy.toString().contains("http://localhost:" + station.getPort() + "/e12app/"));
    }
    finally
    {
      service().remove("e12app");
    }
  }
}
