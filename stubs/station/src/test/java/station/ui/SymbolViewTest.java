package station.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.util.List;

import javax.baja.agent.AgentFilter;
import javax.baja.agent.AgentList;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.status.BStatusBoolean;
import javax.baja.alarm.ext.BAlarmState;
import javax.baja.status.BStatusEnum;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.ui.BCheckBox;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BValueBinding;
import javax.baja.util.BFormat;
import javax.baja.ui.BWidget;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.ui.pane.BEdgePane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.web.js.BIJavaScript;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

import org.junit.Test;

import com.tridium.kitpx.BBoundLabel;
import com.tridium.kitpx.BBoundLabelBinding;
import com.tridium.kitpx.BPopupProfile;
import com.tridium.kitpx.enums.BStatusEffect;
import com.tridium.workbench.shell.BNiagaraWbDialog;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.converters.ConverterUtils;
import ch.renrira.components.counter.BCounter;
import ch.renrira.components.counter.BCounterSelector;
import ch.renrira.components.motor.BMotor;
import ch.renrira.components.numericpoint.BNumericPoint;
import ch.renrira.components.service.BHandBackgroundColor;
import ch.renrira.components.service.BRenriraService;
import ch.renrira.components.analogsensor.BAnalogSensor;
import ch.renrira.components.booleanpoint.BBooleanPoint;
import ch.renrira.components.bypassklappe.BBypassklappe;
import ch.renrira.components.enums.BAnalogSensorTypeEnum;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.enums.BKlappeTypeEnum;
import ch.renrira.components.enums.BSchiebungTypeEnum;
import ch.renrira.components.enums.BStatusVavEnum;
import ch.renrira.components.enums.BVentilTypeEnum;
import ch.renrira.components.klappe.BKlappe;
import ch.renrira.components.regler.BRegler;
import ch.renrira.components.schalter.BSchalter;
import ch.renrira.components.schiebung.BSchiebung;
import ch.renrira.components.ui.BAbstractComponentView;
import ch.renrira.components.ui.BAbstractPopupView;
import ch.renrira.components.ui.analogsensor.BAnalogSensorView;
import ch.renrira.components.ui.booleanpoint.BBooleanPointView;
import ch.renrira.components.ui.bypassklappe.BBypassklappeView;
import ch.renrira.components.ui.counter.BCounterView;
import ch.renrira.components.ui.enums.BImageDirection2Enum;
import ch.renrira.components.ui.enums.BImageDirection4Enum;
import ch.renrira.components.ui.klappe.BKlappeView;
import ch.renrira.components.ui.numericpoint.BNumericPointView;
import ch.renrira.components.ui.regler.BReglerView;
import ch.renrira.components.ui.schalter.BSchalterView;
import ch.renrira.components.ui.schiebung.BSchiebungView;
import ch.renrira.components.ui.vav.BVavView;
import ch.renrira.components.ui.ventil.BVentilView;
import ch.renrira.components.vav.BVav;
import ch.renrira.components.ventil.BVentil;
import ch.renrira.components.ui.hx.BComponentPicture;
import ch.renrira.components.ui.popup.BComponentPopupBinding;
import ch.renrira.components.ui.popup.BPopupView;

import station.LicensedStationTest;
import station.TestStation;

/** U4..U7 symbol views, converters, hand background and popup launch; U9 the counter units editor. */
public class SymbolViewTest extends LicensedStationTest
{
  static final String[] KINDS = { "Motor", "Klappe", "NumericPoint", "BooleanPoint", "Bypassklappe", "Ventil", "Vav",
    "AnalogSensor", "Regler", "Schalter", "Schiebung", "Counter" };

  /** U4: each kind's view agent, loaded with the component: BMK label, status-coloured value label, state image, popup binding. */
  @Test
  public void viewsShowTheirComponents() throws Exception
  {
    for (String kind : KINDS)
    {
      BAbstractComponent c = (BAbstractComponent) station.get("/Components/" + kind);
      c.setBMK(kind + "1");
      BAbstractComponentView v = view(c);
      BEdgePane pane = (BEdgePane) v.getContent();
      List<BWidget> labels = List.of(part(pane, BGridPane.class).getChildren(BWidget.class));
      assertEquals(kind, kind + "1", ((BBoundLabel) labels.get(0)).getText());
      // the value label (Regler: its out among setpoint and controlled variable); none for a Schalter, a blank for a Schiebung
      BWidget value = kind.equals("Regler") ? ((BGridPane) labels.get(1)).getChildren(BWidget.class)[5] : labels.get(1);
      if (kind.equals("Schalter")) assertTrue(value instanceof BNullWidget);
      else if (kind.equals("Schiebung")) assertEquals(" ", ((BBoundLabel) value).getText());
      else
      {
        String slot = kind.equals("Counter") ? "leistung" : kind.equals("Vav") ? "inActual" : "out";
        assertEquals(kind, BFormat.make("%" + slot + ".value%").format(c), ((BBoundLabel) value).getText());
        assertEquals(kind, BStatusEffect.color, ((BBoundLabelBinding) value.get("v")).getStatusEffect());
      }

      BComponentPicture picture = part(pane, BComponentPicture.class);
      BObject image = ConverterUtils.getImageConverter(c, v).convert(c, null, null);
      assertEquals(kind, image, picture.getImage());
      BComponentPopupBinding popup = (BComponentPopupBinding) picture.get("popup");
      assertEquals(kind, c.getNavOrd() + "|view:renriraComponents:PopupView", popup.getOrd().toString());
      assertEquals(kind, kind + "1", popup.getTitle());
    }
  }

  /** U5: the Motor's state gives its picture's image; the images exist under those names. */
  @Test
  public void imageFollowsTheState() throws Exception
  {
    BMotor m = (BMotor) station.get("/Components/Motor");
    m.setLaufzeitStarten(BRelTime.make(60000));
    BAbstractComponentView v = view(m);
    BComponentPicture picture = part((BEdgePane) v.getContent(), BComponentPicture.class);
    assertEquals("motor/VentilatorRightOffM.png", name(picture.getImage()));
    m.starten();
    Popup.await(() -> status(m).equals("amStarten"));
    ((BValueBinding) picture.get("i")).update(); // as the binding does on a change of the component
    assertEquals("motor/VentilatorRightStartingM.png", name(picture.getImage()));
    m.setDIBetriebsRM(new BStatusBoolean(true));
    Popup.await(() -> status(m).equals("gestartet"));
    ((BValueBinding) picture.get("i")).update();
    assertEquals("motor/VentilatorRightOnM.png", name(picture.getImage()));
  }

  /** Image name rules of the converters, with their views' settings; each image exists. */
  @Test
  public void imageNameRules() throws Exception
  {
    BVentil ventil = new BVentil();
    BVentilView ventilView = new BVentilView();
    ventil.set("out", new BStatusNumeric(40));
    assertEquals("ventil/Ventil50HM.png", image(ventil, ventilView, null));
    ventil.set("ventilTyp", BVentilTypeEnum.dreiweg);
    ventil.set("out", new BStatusNumeric(0));
    ventilView.setImageDirection(BImageDirection4Enum.oben);
    ventilView.setImageSize(BImageSize.s);
    assertEquals("ventil/Ventil3wB0OS.png", image(ventil, ventilView, null));
    ventil.set("ventilTyp", BVentilTypeEnum.dreiwegTypB);
    ventil.set("out", new BStatusNumeric(100));
    assertEquals("ventil/Ventil3wAB100OS.png", image(ventil, ventilView, null));

    BBypassklappe bypass = new BBypassklappe();
    BBypassklappeView bypassView = new BBypassklappeView();
    bypassView.setImageDirection(BImageDirection2Enum.horizontal);
    for (String[] c : new String[][] { { "0", "Geschlossen" }, { "50", "AmOeffnen" }, { "100", "Offen" } })
    {
      bypass.set("out", new BStatusNumeric(Double.parseDouble(c[0])));
      assertEquals("klappe/BypassklappeHorizontal" + c[1] + "M.png", image(bypass, bypassView, null));
    }

    BKlappe klappe = new BKlappe();
    klappe.set("klappeTyp", BKlappeTypeEnum.brandschutzKlappe);
    String[] damper = { "Offen", "AmOeffnen", "Geschlossen", "AmOeffnen", "Fault" };
    for (int state = 0; state < damper.length; state++)
    {
      klappe.set("out", new BStatusEnum(BDynamicEnum.make(state)));
      assertEquals("klappe/BrandschutzklappeVertikal" + damper[state] + "M.png", image(klappe, new BKlappeView(), null));
    }

    BVav vav = new BVav();
    String[] vavImages = { "0", "100", "0-100", "Fault" };
    for (int state = 0; state < vavImages.length; state++)
    {
      vav.set("status", BStatusVavEnum.make(state));
      assertEquals("vav/VavVertikal" + vavImages[state] + "M.png", image(vav, new BVavView(), null));
    }

    BAnalogSensor sensor = new BAnalogSensor();
    sensor.set("sensorTyp", BAnalogSensorTypeEnum.druckSensor);
    sensor.set("alarmState", BAlarmState.highLimit);
    assertEquals("analogsensor/DruckFaultS.png", image(sensor, new BAnalogSensorView(), null));
    sensor.set("alarmState", BAlarmState.normal);
    assertEquals("analogsensor/DruckOkS.png", image(sensor, new BAnalogSensorView(), null));

    BNumericPoint numeric = new BNumericPoint();
    numeric.set("alarmState", BAlarmState.offnormal);
    assertEquals("shapes/CircleRedS.png", image(numeric, new BNumericPointView(), null));
    BBooleanPoint bool = new BBooleanPoint();
    bool.set("out", new BStatusBoolean(false));
    assertEquals("shapes/SquareWhiteS.png", image(bool, new BBooleanPointView(), null));
    // a counter's shape is always of size M, whatever the view's size
    assertEquals("shapes/SquareWhiteM.png", image(new BCounter(), new BCounterView(), null));

    BSchalter schalter = new BSchalter();
    schalter.set("ausDO", new BStatusBoolean(true));
    assertEquals("schalter/anlagenSchalterAusM.png", image(schalter, new BSchalterView(), null));
    schalter.set("autoDO", new BStatusBoolean(true)); // not exactly one output on: the default image
    assertEquals("schalter/anlagenSchalterHandM.png", image(schalter, new BSchalterView(), null));

    // a popup's Schiebung image has no size
    BSchiebung schiebung = new BSchiebung();
    schiebung.set("schiebungTyp", BSchiebungTypeEnum.fallend);
    assertEquals("schiebung/schiebungFallendM.png", image(schiebung, new BSchiebungView(), null));
    assertEquals("schiebung/schiebungFallend.png", image(schiebung, null, new BasicContext((Context) null, BAbstractPopupView.imgFacets)));
    BReglerView reglerView = new BReglerView();
    reglerView.setImageSize(BImageSize.l);
    assertEquals("regler/ReglerL.png", image(new BRegler(), reglerView, null));
  }

  /** U6: the BMK label's background is the service's hand colour while handOverride is true, else transparent. */
  @Test
  public void handBackground() throws Exception
  {
    BNumericPoint n = (BNumericPoint) station.get("/Components/NumericPoint");
    n.handwert(BDouble.make(5));
    BAbstractComponentView v = view(n);
    BBoundLabel bmk = (BBoundLabel) part((BEdgePane) v.getContent(), BGridPane.class).getChildren(BWidget.class)[0];
    BHandBackgroundColor hand = ((BRenriraService) Sys.getService(BRenriraService.TYPE)).getHandBackgroundColor();
    assertEquals(BBrush.makeSolid(BColor.make(hand.getR(), hand.getG(), hand.getB())), bmk.getBackground());
    n.messwert();
    ((BValueBinding) bmk.get("v")).update();
    assertEquals(BBrush.makeSolid(BColor.transparent), bmk.getBackground());
  }

  /** U7: a click on the Motor's symbol opens a dialog on its popup view: the registered BPopupView, whose script embeds /nvwidget/ for the ord. */
  @Test
  public void clickOpensThePopupDialog() throws Exception
  {
    BMotor m = (BMotor) station.get("/Components/Motor");
    m.setBMK("M7");
    BAbstractComponentView v = view(m);
    new BWbShell().add("view", v);
    v.start();
    BComponentPicture picture = part((BEdgePane) v.getContent(), BComponentPicture.class);
    BNiagaraWbDialog.getOpened().clear();
    picture.fire(BWidget.mouseEvent, new BMouseEvent(504, picture, 0), null);
    picture.fire(BWidget.mouseEvent, new BMouseEvent(502, picture, InputEvent.BUTTON1_DOWN_MASK), null);
    BNiagaraWbDialog dialog = BNiagaraWbDialog.getOpened().get(0);
    assertEquals(BPopupProfile.TYPE, dialog.getProfile());
    assertEquals("M7", dialog.getTitle());
    assertEquals(((BRenriraService) Sys.getService(BRenriraService.TYPE)).getPopupSize().getMotor(), dialog.getSize());

    OrdTarget target = dialog.getOrd().resolve();
    assertSame(m, target.get());
    BObject view = Sys.getRegistry().getType(target.getView()).getInstance();
    assertTrue(view instanceof BPopupView);
    String script = TestStation.get(station, "/ord?" + ((BIJavaScript) view).getJsInfo(null).getJsOrd(), "admin:admin")[1];
    assertTrue(script.contains("'nmodule/envas/rc/EnvasWidget'") && script.contains("getNavOrd()"));
    assertTrue(TestStation.get(station, "/ord?module://envas/rc/EnvasWidget.js", "admin:admin")[1].contains("/nvwidget/"));
    assertTrue(new Popup(station, "admin:admin", m.getSlotPath().getBody()).texts().contains("Hand Start"));
  }

  /** U9: the Counter's "Einheiten" editor loads and saves its six units, each box marking it modified; the popup shows the chosen ones. */
  @Test
  public void counterUnitsEditor() throws Exception
  {
    BCounter counter = (BCounter) station.get("/Components/Counter");
    BWbFieldEditor fe = BWbFieldEditor.makeFor(counter.getEinheiten());
    BCheckBox[] boxes = fe.getContent().getChildren(BCheckBox.class);
    assertEquals(6, boxes.length);
    for (BCheckBox box : boxes)
    {
      fe.loadValue(counter.getEinheiten());
      assertFalse(fe.isModified());
      box.setSelected(!box.getSelected());
      assertTrue(fe.isModified());
    }
    fe.loadValue(BCounterSelector.make(false, true, false, false, true, false));
    boxes[0].setSelected(true);
    counter.setEinheiten((BCounterSelector) fe.saveValue(null));
    assertEquals("true,true,false,false,true,false", counter.getEinheiten().encodeToString());
    List<String> texts = new Popup(station, "admin:admin", "/Components/Counter").texts();
    assertTrue(texts.toString(), texts.containsAll(List.of("Durchfluss", "Leistung", "Energie")) && !texts.contains("Volumen"));
  }

  private static String status(BMotor m) { return ((BStatusEnum) m.get("out")).getValue().getTag(); }

  /** The image's name under module://renriraComponents/images/; its file exists. */
  private static String image(BComponent c, BAbstractComponentView view, Context cx)
  {
    return name((BImage) ConverterUtils.getImageConverter(c, view).convert(c, null, cx));
  }

  private static String name(BImage image)
  {
    BOrd ord = image.getOrdList().get(0);
    assertNotNull(ord.toString(), ord.get());
    return ord.toString().substring("module://renriraComponents/images/".length());
  }

  /** The widget of the class on a side of the pane (the labels and the picture sit by the label position). */
  static <T> T part(BEdgePane pane, Class<T> cls)
  {
    for (BWidget w : new BWidget[] { pane.getLeft(), pane.getRight(), pane.getTop(), pane.getBottom() })
      if (cls.isInstance(w)) return cls.cast(w);
    throw new AssertionError("no " + cls.getSimpleName());
  }

  /** The view agent of the component, loaded with it. */
  private static BAbstractComponentView view(BAbstractComponent c) throws Exception
  {
    AgentList agents = c.getAgents(null).filter(AgentFilter.is(BAbstractComponentView.TYPE));
    assertEquals(c.getName(), 1, agents.size());
    BAbstractComponentView v = (BAbstractComponentView) agents.get(0).getInstance();
    v.loadValue(c);
    return v;
  }
}
