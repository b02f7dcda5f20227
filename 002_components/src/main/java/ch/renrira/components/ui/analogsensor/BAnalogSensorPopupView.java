/*
 * Builds and refreshes a popup for analog sensor components, with a data tab (actual value,
 * operating mode, optional limit values, comment), optional trend and alarm tabs, and a button
 * bar. createWidgetContent builds the widgets once and stores them in fields. updateContent then
 * copies sensor slot values into those fields, either all of them (null event) or only the field
 * tied to the changed slot. saveContent checks the edited values and writes them back to the
 * sensor. The four limit-value fields exist only when getGwEnabled() is true, so every method that
 * touches them checks that flag again.
 */
package ch.renrira.components.ui.analogsensor;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.analogsensor.BAbstractAnalogSensor;
import ch.renrira.components.analogsensor.BAnalogSensor;
import ch.renrira.components.ui.BAbstractNumericComponentPopupView;
import ch.renrira.components.ui.alarm.AlarmLayout;
import ch.renrira.components.ui.chart.ChartLayout;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.ui.widget.NvWidgetProperties;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Notification;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.io.Serializable;

import javax.baja.converters.BObjectToString;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * Opens on the three listed sensor types, and the user needs read permission ("r") to open it.
 */
@NiagaraType(
        agent = @AgentOn(types = { "renriraComponents:AnalogSensor", "renriraComponents:VirtualAnalogSensor", "renriraComponents:AnalogSensorProxy" },
                requiredPermissions = "r"))
public class BAnalogSensorPopupView
        extends BAbstractNumericComponentPopupView 
{
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAnalogSensorPopupView.class);
  
  private Label lblHandwert;
  private Label lblStatus;
  private Label lblGrenzwertHH;
  private Label lblGrenzwertH;
  private Label lblGrenzwertL;
  private Label lblGrenzwertLL;
  
  // Editable inputs; the four Grenzwert fields stay null unless createGrenzwertePanel has run.
  private TextField valHandwert;
  private Label valStatus;
  private TextField valGrenzwertHH;
  private TextField valGrenzwertH;
  private TextField valGrenzwertL;
  private TextField valGrenzwertLL;
  
  // Mode switch buttons; once updateContent has run, at most one of them is enabled.
  private Button btnHandwert;
  private Button btnMesswert;
  
  @Override
  public Component createWidgetContent(NvUI nvUI, NvWidgetProperties props)
  {
    // init runs first because the panels below read comp, perm and lex, which this class never
    // assigns itself.
    init(nvUI, props);
    
    // TabSheet
    TabSheet tabSheet = new TabSheet();
    tabSheet.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
    tabSheet.setSizeFull();
    tabSheet.addStyleName("framed");
    
    // Data Tab
    VerticalLayout dataTabLayout = new VerticalLayout();
    dataTabLayout.addComponent(createIstWertPanel()); 
    dataTabLayout.addComponent(createBetriebsartPanel());
    // The limit panel is added only for sensors with getGwEnabled() true; otherwise its fields are
    // never created.
    if (((BAbstractAnalogSensor)comp).getGwEnabled()) {
      dataTabLayout.addComponent(createGrenzwertePanel());
    }
    dataTabLayout.addComponent(createCommentPanel(perm.canWriteComment()));
    dataTabLayout.setMargin(true);
    dataTabLayout.setSpacing(true);
    tabSheet.addTab(dataTabLayout, lex.lexTabsData());
    
    // Chart Tab
    if (comp.getHistoryVisible()) {
      chartTabLayout = new ChartLayout(comp);
      tabSheet.addTab(chartTabLayout, lex.lexTabsTrend());
    }
    
    // Alarm Tab
    if (comp.getAlarmVisible()) {
      // If the alarm tab is hidden, alarmTabLayout is not assigned here, and updateContent
      // forwards events to it only when it is non-null.
      alarmTabLayout = new AlarmLayout(comp, perm);
      tabSheet.addTab(alarmTabLayout, lex.lexTabsAlarm());
    }
    
    VerticalLayout mainLayout = new VerticalLayout();
    mainLayout.addComponent(tabSheet);
    mainLayout.addComponent(createButtonsPanel(props, perm.canSave()));
    // A null event makes updateContent fill every field, so the popup opens showing current values
    // rather than empty inputs.
    updateContent(null);

    return mainLayout;
  }
  
  // Supplies a BAnalogSensor instance when the base class asks for a component.
  @Override
  protected BAbstractComponent makeComp() {  
    return new BAnalogSensor(); 
  }

  private Panel createBetriebsartPanel()
  {
    Panel betriebsartPanel = new Panel(lex.lexLabelBetriebsart());
    
    // A GridLayout fills row by row, so the four adds below give two rows of label and value: hand
    // value, then input status.
    GridLayout betriebsartContent = new GridLayout(2, 2);
    GridLayout buttonContent = new GridLayout(2, 1);
    VerticalLayout betriebsartLayout = new VerticalLayout();
    
    lblHandwert = new Label(lex.lexLabelHandwert());
    lblStatus = new Label(lex.lexLabelInputStatus());
    valHandwert = new TextField();
    valStatus = new Label();
    valHandwert.setSizeFull();
    valStatus.setSizeFull();
    lblHandwert.addStyleName("title-black");
    lblStatus.addStyleName("title-black");
    
    // The intersection cast makes the lambda serializable, so the listener can be stored with the
    // serialized UI. The click switches the sensor to hand mode through hand().
    btnHandwert = new Button(lex.lexLabelHandwert(), (Button.ClickListener & Serializable) event -> {
      ((BAbstractAnalogSensor)comp).hand();
      toLive();
    });
    
    btnMesswert = new Button(lex.lexLabelMesswert(), (Button.ClickListener & Serializable) event -> {
      ((BAbstractAnalogSensor)comp).auto();
      toLive();
    });
    
    betriebsartContent.addComponent(lblHandwert);
    betriebsartContent.addComponent(valHandwert);
    betriebsartContent.addComponent(lblStatus);
    betriebsartContent.addComponent(valStatus);
    betriebsartContent.setSizeFull();
    betriebsartContent.setSpacing(true);
    
    buttonContent.addComponent(btnHandwert);
    buttonContent.addComponent(btnMesswert);
    buttonContent.setSizeFull();
    
    betriebsartLayout.addComponent(betriebsartContent);
    betriebsartLayout.addComponent(buttonContent);
    betriebsartLayout.setMargin(true);
    betriebsartLayout.setSizeFull();
    betriebsartLayout.setSpacing(true);
    
    betriebsartPanel.setContent(betriebsartLayout);
    betriebsartPanel.setSizeFull();
    
    // Without the switch permission the hand value and both buttons are disabled. updateContent
    // also ANDs in this permission, so later refreshes keep them disabled.
    if(!perm.canSwitchHandAuto())
    {
      valHandwert.setEnabled(false);
      btnHandwert.setEnabled(false);
      btnMesswert.setEnabled(false);
    }
    
    return betriebsartPanel;
  }  
  
  private Panel createGrenzwertePanel()
  {
    Panel grenzwertPanel = new Panel(lex.lexLabelGrenzwerte());
    
    // Two columns by four rows, filled in order HH, H, L, LL, each as a label and its text field.
    GridLayout grenzwertContent = new GridLayout(2, 4);
    VerticalLayout grenzwertLayout = new VerticalLayout();
    
    lblGrenzwertHH = new Label(lex.lexLabelGrenzwertHH());
    lblGrenzwertH = new Label(lex.lexLabelGrenzwertH());
    lblGrenzwertL = new Label(lex.lexLabelGrenzwertL());
    lblGrenzwertLL = new Label(lex.lexLabelGrenzwertLL());
    
    valGrenzwertHH = new TextField();
    valGrenzwertH = new TextField();
    valGrenzwertL = new TextField();
    valGrenzwertLL = new TextField();
    
    valGrenzwertHH.setSizeFull();
    valGrenzwertH.setSizeFull();
    valGrenzwertL.setSizeFull();
    valGrenzwertLL.setSizeFull();
    
    lblGrenzwertHH.addStyleName("title-black");
    lblGrenzwertH.addStyleName("title-black");
    lblGrenzwertL.addStyleName("title-black");
    lblGrenzwertLL.addStyleName("title-black");
    
    grenzwertContent.addComponent(lblGrenzwertHH);
    grenzwertContent.addComponent(valGrenzwertHH);
    grenzwertContent.addComponent(lblGrenzwertH);
    grenzwertContent.addComponent(valGrenzwertH);
    grenzwertContent.addComponent(lblGrenzwertL);
    grenzwertContent.addComponent(valGrenzwertL);
    grenzwertContent.addComponent(lblGrenzwertLL);
    grenzwertContent.addComponent(valGrenzwertLL);
    grenzwertContent.setSizeFull();
    grenzwertContent.setSpacing(true);
        
    grenzwertLayout.addComponent(grenzwertContent);
    grenzwertLayout.setMargin(true);    
    grenzwertLayout.setSizeFull();
    
    grenzwertPanel.setContent(grenzwertLayout);
    grenzwertPanel.setSizeFull();
    
    // Without set-point permission all four limit fields are read-only; saveContent still reads
    // and writes their current values.
    if(!perm.canSetPoint())
    {
      valGrenzwertH.setEnabled(false);
      valGrenzwertHH.setEnabled(false);
      valGrenzwertLL.setEnabled(false);
      valGrenzwertL.setEnabled(false);
    }
    
    return grenzwertPanel; 
  }
  
  @Override
  protected void updateContent(BComponentEvent event)
  {
    BAbstractAnalogSensor analogSensor = (BAbstractAnalogSensor)comp;
    // The two converters render the out and inHand slots through BFormat patterns, so the text
    // shown follows the sensor's own value formatting rather than a raw double.
    BObjectToString messwertConverter = new BObjectToString();
    BObjectToString handwertConverter = new BObjectToString();
    messwertConverter.setFormat(BFormat.make("%out.value%"));
    handwertConverter.setFormat(BFormat.make("%inHand.value%"));
    
    // The status label shows the upper-cased lexicon text for hand or measured value, depending on
    // the handOverride flag.
    if(analogSensor.getHandOverride().getValue())
    {
      valStatus.setValue(lex.lexLabelHandwert().toUpperCase());
    } else {
      valStatus.setValue(lex.lexLabelMesswert().toUpperCase());
    }
    // With permission, exactly one button is enabled. When not in hand mode only "Handwert" can be
    // pressed; in hand mode only "Messwert" can.
    btnHandwert.setEnabled(perm.canSwitchHandAuto() && !analogSensor.getHandOverride().getBoolean());
    btnMesswert.setEnabled(perm.canSwitchHandAuto() && analogSensor.getHandOverride().getBoolean());
    // Status, buttons, the measured value and its label style are refreshed on every event,
    // whichever slot changed.
    valMesswert.setValue(String.valueOf(messwertConverter.convert(analogSensor, null, context)));
    
    if (analogSensor.getAlarmState().isInAlarm()) {
      lblMesswert.setStyleName("title-red");
    } else {
      lblMesswert.setStyleName(getMesswertStyle());
    }

    // For a non-null event, only the field whose slot name matches is rewritten. An input the user
    // is editing is not overwritten by changes to other slots.
    if (event == null || event.getSlotName().equals(BAbstractAnalogSensor.handOverride.getName())) {
      // The hand value can only be edited while hand override is active and the user may switch
      // modes.
      valHandwert.setEnabled(perm.canSwitchHandAuto() && analogSensor.getHandOverride().getBoolean()); 
    }
    
    if (event == null || event.getSlotName().equals(BAbstractAnalogSensor.highLimit.getName())) {
      valAlarmwertH.setValue(String.valueOf(analogSensor.getHighLimit()));
    }
    
    if (event == null || event.getSlotName().equals(BAbstractAnalogSensor.lowLimit.getName())) {
      valAlarmwertL.setValue(String.valueOf(analogSensor.getLowLimit()));
    }
    
    if (event == null || event.getSlotName().equals(BAbstractAnalogSensor.inHand.getName())) {
      valHandwert.setValue(String.valueOf(handwertConverter.convert(analogSensor, null, context)));
    }
    
    // Checked again because the limit fields are null when the limit panel was not built.
    if (((BAbstractAnalogSensor)comp).getGwEnabled()) {
      if (event == null || event.getSlotName().equals(BAbstractAnalogSensor.gwHighHigh.getName())) {
        valGrenzwertHH.setValue(String.valueOf(analogSensor.getGwHighHigh()));
      }
      
      if (event == null || event.getSlotName().equals(BAbstractAnalogSensor.gwHigh.getName())) {
        valGrenzwertH.setValue(String.valueOf(analogSensor.getGwHigh()));
      }
      
      if (event == null || event.getSlotName().equals(BAbstractAnalogSensor.gwLow.getName())) {
        valGrenzwertL.setValue(String.valueOf(analogSensor.getGwLow()));
      }
    
      if (event == null || event.getSlotName().equals(BAbstractAnalogSensor.gwLowLow.getName())) {
        valGrenzwertLL.setValue(String.valueOf(analogSensor.getGwLowLow()));
      }
    }
    
    // Passes the same event on so the alarm tab refreshes together with the data tab.
    if (alarmTabLayout != null) {
      alarmTabLayout.updateContent(event);
    }
  }
  
  @Override
  protected void saveContent()
  throws NumberFormatException
  {
    // The base class saves first, so its changes stay stored even if a check below rejects the
    // input and returns.
    super.saveContent();
    
    BAbstractAnalogSensor analogSensor = (BAbstractAnalogSensor)comp;
    double alarmH = stringToDouble(valAlarmwertH.getValue());
    double alarmL = stringToDouble(valAlarmwertL.getValue());
    
    
    // Equal values pass. For example, H=50 and L=50 are saved, while H=20 and L=80 show the error
    // and write nothing from this method.
    if (alarmH < alarmL) {
      Notification.show(lex.lexAlarmNotifyHighLow(), Notification.Type.ERROR_MESSAGE);
      return;
    }
    if (alarmL > alarmH) {
      Notification.show(lex.lexAlarmNotifyLowHigh(), Notification.Type.ERROR_MESSAGE);
      return;
    }
    
    // Alarm limits are stored before the limit-value check below, so they remain saved if that
    // check fails.
    analogSensor.setHighLimit(alarmH);
    analogSensor.setLowLimit(alarmL);
    
    if (((BAbstractAnalogSensor)comp).getGwEnabled()) {
      double grenzwertHH = stringToDouble(valGrenzwertHH.getValue());
      double grenzwertH = stringToDouble(valGrenzwertH.getValue());
      double grenzwertLL = stringToDouble(valGrenzwertLL.getValue());
      double grenzwertL = stringToDouble(valGrenzwertL.getValue());
      
      // The limits must not increase from HH down to LL. For example, 90/80/20/10 passes, while
      // 90/70/75/10 fails because H (70) is below L (75).
      if (!(grenzwertHH >= grenzwertH && grenzwertH >= grenzwertL &&  grenzwertL >= grenzwertLL)) {
        Notification.show(lex.lexAlarmNotifyGrenzwerte(), Notification.Type.ERROR_MESSAGE);
        return;
      }
      
      analogSensor.setGwHighHigh(grenzwertHH);
      analogSensor.setGwHigh(grenzwertH);
      analogSensor.setGwLow(grenzwertL);
      analogSensor.setGwLowLow(grenzwertLL);
    }
    
    // The hand value is written only in hand mode; in measured mode the text in the field is
    // ignored.
    if (analogSensor.getHandOverride().getValue()) {
      double value = stringToDouble(valHandwert.getValue());
      analogSensor.setInHand(new BStatusNumeric(value));
    }
    
    // A full refresh shows the values as the sensor now holds them, including any it adjusted.
    updateContent(null);
    toLive();
  }
}
