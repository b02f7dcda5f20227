/*
 * Builds a Vaadin popup for a controller component: a tab sheet with a data tab (status, commands,
 * parameter and comment panels), a trend tab and an alarm tab when the component enables them, and
 * a button bar below. The widgets live in fields so that updateContent can refill them from the
 * component and switch which controls are enabled from the hand-override and parameter-override
 * flags. It refills everything on a null event, or only the fields tied to a changed slot. Button
 * clicks flip those flags on the component, refresh the view and call toLive. saveContent writes
 * edited text back only for whichever override is active.
 */
package ch.renrira.components.ui.regler;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.regler.BAbstractRegler;
import ch.renrira.components.regler.BRegler;
import ch.renrira.components.ui.BAbstractPopupView;
import ch.renrira.components.ui.alarm.AlarmLayout;
import ch.renrira.components.ui.chart.ChartLayout;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.ui.widget.NvWidgetProperties;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.io.Serializable;

import javax.baja.converters.BObjectToString;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BDouble;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * Popup View on the Standard Vaadin Framework.
 * Overrides createWidgetContent to build the data, trend and alarm tabs.
 **/

@NiagaraType(agent = @AgentOn(
		types = {"renriraComponents:Regler", "renriraComponents:VirtualRegler", "renriraComponents:ReglerProxy"},
		requiredPermissions = "r"

	))
public class BReglerPopupView
    extends BAbstractPopupView
{

  @Override
  public Type getType()
  {
    return TYPE;
  }

  // Niagara type handle registered for this class and returned by getType.
  public static final Type TYPE = Sys.loadType(BReglerPopupView.class);

  // Widgets built by the create*Panel methods and read later by updateContent and saveContent, so
  // every panel must exist before either of those runs.
  private Button                btnHandwert;
  private Button                btnMesswert;
  private Button                btnExtern;
  private Button                btnIntern;
  private Label                 lblSollwert;
  private Label                 lblIstwert;
  private Label                 lblStellwert;
  private Label                 lblPropConst;
  private Label                 lblDerConst;
  private Label                 lblIntConst;
  private Label                 lblHandwert;
  private Label                 valSollwert;
  private Label                 valIstwert;
  private Label                 valStellwert;
  private TextField             valPropConst;
  private TextField             valDerConst;
  private TextField             valIntConst;
  private TextField             valHandwert;

  @Override
  public Component createWidgetContent(NvUI nvUi, NvWidgetProperties props)
  {
    // init runs before the panels are built, because every panel and the tab checks below read
    // comp, perm or lex.
    init(nvUi, props);

    TabSheet tabSheet = new TabSheet();
    tabSheet.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
    tabSheet.setSizeFull();
    tabSheet.addStyleName("framed");

    VerticalLayout dataTabLayout = new VerticalLayout();
    dataTabLayout.addComponent(createStatusPanel());
    // The commands panel must be built before the parameters panel, which touches valHandwert,
    // btnHandwert and btnMesswert and would meet null fields otherwise.
    dataTabLayout.addComponent(createCommandsPanel());
    dataTabLayout.addComponent(createParametersPanel());
    dataTabLayout.addComponent(createCommentPanel(perm.canWriteComment()));
    dataTabLayout.setMargin(true);
    dataTabLayout.setSpacing(true);
    tabSheet.addTab(dataTabLayout, lex.lexTabsData());

    // The trend and alarm tabs are optional; when alarms are hidden, alarmTabLayout is not
    // assigned here, and updateContent skips the alarm refresh when it is null.
    if (comp.getHistoryVisible())
    {
      chartTabLayout = new ChartLayout(comp);
      tabSheet.addTab(chartTabLayout, lex.lexTabsTrend());
    }
    if (comp.getAlarmVisible())
    {
      alarmTabLayout = new AlarmLayout(comp, perm);
      tabSheet.addTab(alarmTabLayout, lex.lexTabsAlarm());
    }

    VerticalLayout mainLayout = new VerticalLayout();
    mainLayout.addComponent(tabSheet);
    mainLayout.addComponent(createButtonsPanel(props, perm.canSave()));

    // One full refresh with a null event fills every value field and sets the initial enabled
    // state of the override buttons; it has to come after all panels are built.
    updateContent(null);
    return mainLayout;
  }

  @Override
  protected BAbstractComponent makeComp()
  {
    return new BRegler();
  }

  private Panel createCommandsPanel()
  {
    Panel panel = new Panel(lex.lexLabelBefehle());

    GridLayout statusGrid = new GridLayout(2, 2);
    VerticalLayout statusLayout = new VerticalLayout();
    HorizontalLayout buttonLayout = new HorizontalLayout();

    lblHandwert = new Label(lex.lexLabelHandwert());
    lblHandwert.addStyleName("title-black");
    valHandwert = new TextField();
    valHandwert.setWidth("90%");

    btnHandwert = new Button(lex.lexReglerHandwert());
    btnMesswert = new Button(lex.lexReglerMesswert());
    // The lambda is cast to also be Serializable because Vaadin keeps listeners in serializable
    // session state. Setting the hand override and then calling updateContent(null) swaps the
    // enabled state of the two buttons, so only one of them is usable at a time.
    btnHandwert.addClickListener((Button.ClickListener & Serializable) clickEvent ->
      {
        ((BAbstractRegler) comp).getHandOverride().setValue(true);
        updateContent(null);
        toLive();
      });
    btnMesswert.addClickListener((Button.ClickListener & Serializable) clickEvent ->
      {
        ((BAbstractRegler) comp).getHandOverride().setValue(false);
        updateContent(null);
        toLive();
      });
    buttonLayout.addComponent(btnHandwert);
    buttonLayout.addComponent(btnMesswert);
    buttonLayout.setSizeFull();

    // set position
    statusGrid.addComponent(lblHandwert);
    statusGrid.addComponent(valHandwert);
    statusGrid.addComponent(new Label(""));
    statusGrid.addComponent(buttonLayout);

    // set sizes
    statusGrid.setSizeFull();
    statusGrid.setSpacing(true);
    // Label column gets 40% of the spare width and the value column 60%, the same split as the
    // parameter grid.
    statusGrid.setColumnExpandRatio(0, 0.4f);
    statusGrid.setColumnExpandRatio(1, 0.6f);

    // set final layout
    statusLayout.addComponent(statusGrid);
    statusLayout.setMargin(true);
    statusLayout.setSizeFull();

    // set content
    panel.setContent(statusLayout);
    panel.setSizeFull();

    // set permission
    if (!perm.canSwitchHandAuto())
    {
      valHandwert.setEnabled(false);
      btnHandwert.setEnabled(false);
      btnMesswert.setEnabled(false);
    }

    return panel;
  }

  /**
   * Create the Status Box
   * 
   * @return Panel
   */
  private Panel createStatusPanel()
  {
    Panel panel = new Panel(lex.lexLabelZustand());

    // Three rows of label and value pairs: setpoint, controlled variable and output, filled in
    // that order.
    GridLayout statusGrid = new GridLayout(2, 3);
    VerticalLayout statusLayout = new VerticalLayout();

    lblSollwert = new Label(lex.lexLabelSollwert());
    lblIstwert = new Label(lex.lexLabelIstwert());
    lblStellwert = new Label(lex.lexLabelStellwert());
    lblSollwert.addStyleName("title-black");
    lblIstwert.addStyleName("title-black");
    lblStellwert.addStyleName("title-black");
    valSollwert = new Label();
    valIstwert = new Label();
    valStellwert = new Label();
    // The value labels are display-only; updateContent sets their text on every call.
    valSollwert.setReadOnly(true);
    valIstwert.setReadOnly(true);
    valStellwert.setReadOnly(true);

    // set position
    statusGrid.addComponent(lblSollwert);
    statusGrid.addComponent(valSollwert);
    statusGrid.addComponent(lblIstwert);
    statusGrid.addComponent(valIstwert);
    statusGrid.addComponent(lblStellwert);
    statusGrid.addComponent(valStellwert);

    // set sizes
    statusGrid.setSizeFull();
    statusGrid.setSpacing(true);

    // set final layout
    statusLayout.addComponent(statusGrid);
    statusLayout.setMargin(true);
    statusLayout.setSizeFull();

    // set content
    panel.setContent(statusLayout);
    panel.setSizeFull();

    return panel;
  }

  private Panel createParametersPanel()
  {
    Panel panel = new Panel(lex.lexLabelParameter());

    GridLayout paramGrid = new GridLayout(2, 4);
    VerticalLayout paramLayout = new VerticalLayout();
    HorizontalLayout buttonLayout = new HorizontalLayout();

    lblPropConst = new Label(lex.lexLabelPanteil());
    lblIntConst = new Label(lex.lexLabelIanteil());
    lblDerConst = new Label(lex.lexLabelDanteil());
    lblPropConst.addStyleName("title-black");
    lblDerConst.addStyleName("title-black");
    lblIntConst.addStyleName("title-black");
    valPropConst = new TextField();
    valIntConst = new TextField();
    valDerConst = new TextField();
    valPropConst.setWidth("90%");
    valDerConst.setWidth("90%");
    valIntConst.setWidth("90%");

    btnExtern = new Button(lex.lexReglerExtern());
    // parameterExtern and parameterIntern act on the component; the refresh that follows flips
    // which of the two buttons is enabled and whether the three constant fields can be edited.
    btnExtern.addClickListener((Button.ClickListener & Serializable) clickEvent ->
      {
        ((BAbstractRegler) comp).parameterExtern();
        updateContent(null);
        toLive();
      });
    btnIntern = new Button(lex.lexReglerIntern());
    btnIntern.addClickListener((Button.ClickListener & Serializable) clickEvent ->
      {
        ((BAbstractRegler) comp).parameterIntern();
        updateContent(null);
        toLive();
      });
    buttonLayout.addComponent(btnExtern);
    buttonLayout.addComponent(btnIntern);
    buttonLayout.setSpacing(true);
    buttonLayout.setSizeFull();

    // set position
    paramGrid.addComponent(lblPropConst);
    paramGrid.addComponent(valPropConst);
    paramGrid.addComponent(lblIntConst);
    paramGrid.addComponent(valIntConst);
    paramGrid.addComponent(lblDerConst);
    paramGrid.addComponent(valDerConst);
    // Empty placeholder in column 0 of the fourth row, so the Extern/Intern buttons sit under the
    // value fields.
    paramGrid.addComponent(new Label(""));
    paramGrid.addComponent(buttonLayout);

    // set sizes
    paramGrid.setSizeFull();
    paramGrid.setSpacing(true);
    paramGrid.setSizeFull();
    paramGrid.setSpacing(true);
    paramGrid.setColumnExpandRatio(0, 0.4f);
    paramGrid.setColumnExpandRatio(1, 0.6f);
    // set final layout
    paramLayout.addComponent(paramGrid);
    paramLayout.setMargin(true);
    paramLayout.setSizeFull();

    // set content
    panel.setContent(paramLayout);
    panel.setSizeFull();

    // set permission
    if (!perm.canSwitchHandAuto())
    {
      valHandwert.setReadOnly(false);
      btnHandwert.setEnabled(false);
      btnMesswert.setEnabled(false);
    }
    // Without parameter permission the buttons and fields stay disabled, because the
    // parameter-override block in updateContent is skipped for users without it.
    if (!perm.canSetReglerParams())
    {
      btnExtern.setEnabled(false);
      btnIntern.setEnabled(false);
      valPropConst.setEnabled(false);
      valDerConst.setEnabled(false);
      valIntConst.setEnabled(false);

    }
    return panel;
  }

  /**
   * If an event is handed over, update only the corresponding value. 
   * If no event is handed over update all values.
   * The alarm tab is also updated at the end of this operation
   * 
   * @param event
   *          the event for the update 
   */
  @Override
  protected void updateContent(BComponentEvent event)
  {

    BAbstractRegler regler = (BAbstractRegler) comp;

    // The status labels are refreshed on every call, whatever the event. Each BFormat pattern
    // reads a slot path on the controller, such as setpoint.value, and the converter renders it as
    // text using the view's context.
    BObjectToString converter = new BObjectToString();
    converter.setFormat(BFormat.make("%setpoint.value%"));
    valSollwert.setValue(String.valueOf(converter.convert(regler, null, context)));
    converter.setFormat(BFormat.make("%controlledVariable.value%"));
    valIstwert.setValue(String.valueOf(converter.convert(regler, null, context)));
    converter.setFormat(BFormat.make("%out.value%"));
    valStellwert.setValue(String.valueOf(converter.convert(regler, null, context)));

    // The extern slot and the intern slot both map to one getter, so a change to either refreshes
    // the same field. For example, an event for integralConstantIntern refreshes only valIntConst
    // among the parameter fields.
    if (
      event == null || event.getSlotName().equals(BAbstractRegler.proportionalConstantExtern.getName())
          || event.getSlotName().equals(BAbstractRegler.proportionalConstantIntern.getName())
    )
    {
      valPropConst.setValue(String.valueOf((regler.getProportionalConstant())));
    }
    if (
      event == null || event.getSlotName().equals(BAbstractRegler.derivativeConstantExtern.getName())
          || event.getSlotName().equals(BAbstractRegler.derivativeConstantIntern.getName())
    )
    {
      valDerConst.setValue(String.valueOf((regler.getDerivativeConstant())));
    }
    if (
      event == null || event.getSlotName().equals(BAbstractRegler.integralConstantExtern.getName())
          || event.getSlotName().equals(BAbstractRegler.integralConstantIntern.getName())
    )
    {
      valIntConst.setValue(String.valueOf((regler.getIntegralConstant())));
    }
    if (event == null || event.getSlotName().equals(BAbstractRegler.handValue.getName()))
    {
      valHandwert.setValue(String.valueOf((regler.getHandValue().getValue())));
    }
    // While hand override is on, the hand value can be edited and only the Messwert button is
    // enabled. While it is off, the field is read-only and only the Handwert button is enabled. A
    // null event or a handOverride event applies this.
    if (
      perm.canSwitchHandAuto() &&
          (event == null || event.getSlotName().equals(BAbstractRegler.handOverride.getName()))
    )
    {
      if (regler.getHandOverride().getValue())
      {
        valHandwert.setReadOnly(false);
        btnHandwert.setEnabled(false);
        btnMesswert.setEnabled(true);
      }
      else
      {
        valHandwert.setReadOnly(true);
        btnHandwert.setEnabled(true);
        btnMesswert.setEnabled(false);
      }
    }
    // With parameter override on, the three constants become editable and only Intern is enabled.
    // With it off, they are locked and only Extern is enabled.
    if (
      perm.canSetReglerParams() &&
          (event == null || event.getSlotName().equals(BAbstractRegler.parameterOverride.getName()))
    )
    {
      if (regler.getParameterOverride().getValue())
      {
        btnExtern.setEnabled(false);
        btnIntern.setEnabled(true);
        valPropConst.setEnabled(true);
        valDerConst.setEnabled(true);
        valIntConst.setEnabled(true);
      }
      else
      {
        btnExtern.setEnabled(true);
        btnIntern.setEnabled(false);
        valPropConst.setEnabled(false);
        valDerConst.setEnabled(false);
        valIntConst.setEnabled(false);
      }
    }

    // The alarm tab gets the same event so it can apply its own filtering.
    if (alarmTabLayout != null)
    {
      alarmTabLayout.updateContent(event);
    }

  }

  /**
   * Overrides the super saveContent method to save the values given in the ui to 
   * the corresponding variable
   * 
   * @throws NumberFormatException - if value is no number
   */
  @Override
  protected void saveContent()
      throws NumberFormatException
  {

    // The base save runs first, then the controller-specific values are written.
    super.saveContent();
    BAbstractRegler regler = (BAbstractRegler) comp;

    if (regler.getHandOverride().getValue())
    {
      // Text that is not a number makes BDouble.make throw NumberFormatException, which
      // propagates, and the parameter writes below are then skipped.
      regler.getHandValue().setValue(BDouble.make(valHandwert.getValue()).getDouble());
    }

    // Edited constants are written only to the extern slots, and only while parameter override is
    // on; otherwise the text in the fields is ignored.
    if (regler.getParameterOverride().getValue())
    {
      regler.setProportionalConstantExtern(stringToDouble(valPropConst.getValue()));
      regler.setIntegralConstantExtern(stringToDouble(valIntConst.getValue()));
      regler.setDerivativeConstantExtern(stringToDouble(valDerConst.getValue()));
    }

    // The refresh after saving rewrites the fields from the component's values and re-applies the
    // enabled states.
    updateContent(null);
    toLive();

  }
}
