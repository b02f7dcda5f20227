/*
 * Builds the popup widget for boolean point components: a tab sheet whose data tab shows the
 * converted value, a hand/auto status and three command buttons, plus trend and alarm tabs only
 * when the component enables them, with a buttons panel underneath. createWidgetContent calls init
 * before it reads conv, comp, perm or lex. createDataPanel creates the two labels that
 * updateContent writes to, so it must run before the first updateContent call. Each command button
 * runs an action on the point and then calls toLive. updateContent refreshes the labels from the
 * point's override, hand and alarm state and passes the event on to the alarm tab.
 */
package ch.renrira.components.ui.booleanpoint;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.booleanpoint.BAbstractBooleanPoint;
import ch.renrira.components.booleanpoint.BBooleanPoint;
import ch.renrira.components.converters.ConverterUtils;
import ch.renrira.components.ui.BAbstractBooleanComponentPopupView;
import ch.renrira.components.ui.alarm.AlarmLayout;
import ch.renrira.components.ui.chart.ChartLayout;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.ui.widget.NvWidgetProperties;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

import java.io.Serializable;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BConverter;
import javax.baja.util.BNullConverter;

/**
 * Registers this view as an agent on the plain, virtual and proxy boolean point types, and
 * requires read permission "r".
 */
@NiagaraType(agent = @AgentOn(types = {"renriraComponents:BooleanPoint", "renriraComponents:VirtualBooleanPoint",
        "renriraComponents:BooleanPointProxy"}, requiredPermissions = "r"))
public class BBooleanPointPopupView extends BAbstractBooleanComponentPopupView {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        return TYPE;
    }

    // The Niagara type is loaded once per class and returned by getType.
    public static final Type TYPE = Sys.loadType(BBooleanPointPopupView.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    private Label valValue;
    // Gets the uppercased ein, aus or auto lex label that updateContent picks from the hand
    // override flags.
    private Label valStatus;
    // Resolved from comp on each createWidgetContent call; updateContent needs it, so it must be
    // set before the first update.
    private BConverter valConverter;

    @Override
    public Component createWidgetContent(NvUI nvUI, NvWidgetProperties props) {
        init(nvUI, props);

        // Only when no real converter was configured is an image converter looked up from the
        // component; any other converter is kept as given.
        if (conv instanceof BNullConverter)
        {
            conv = ConverterUtils.getImageConverter(comp, null);
        }

        valConverter = ConverterUtils.getValueConverter(comp);

        TabSheet tabSheet = new TabSheet();
        tabSheet.setWidth(100, Sizeable.Unit.PERCENTAGE);
        tabSheet.setSizeFull();
        tabSheet.addStyleName("framed");

        VerticalLayout dataTabLayout = new VerticalLayout();
        dataTabLayout.addComponent(createDataPanel());
        // The comment panel is editable only when the permission allows writing comments.
        dataTabLayout.addComponent(createCommentPanel(perm.canWriteComment()));
        dataTabLayout.setMargin(true);
        dataTabLayout.setSpacing(true);
        tabSheet.addTab(dataTabLayout, lex.lexTabsData());
        // The trend tab is added only when history is visible; otherwise chartTabLayout is not
        // assigned here.
        if (comp.getHistoryVisible()) {
            chartTabLayout = new ChartLayout(comp);
            tabSheet.addTab(chartTabLayout, lex.lexTabsTrend());
        }

        // Without this tab alarmTabLayout is not assigned here, which is why updateContent checks
        // it for null before forwarding events.
        if (comp.getAlarmVisible()) {
            alarmTabLayout = new AlarmLayout(comp, perm);
            tabSheet.addTab(alarmTabLayout, lex.lexTabsAlarm());
        }

        VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.addComponent(tabSheet);
        mainLayout.addComponent(createButtonsPanel(props, perm.canSave()));

        // A null event asks for a full refresh; it runs after createDataPanel has created valValue
        // and valStatus, which it writes to.
        updateContent(null);

        return mainLayout;
    }

    @Override
    protected BAbstractComponent makeComp() {
        return new BBooleanPoint();
    }

    protected Panel createDataPanel() {

        Panel panel = new Panel();

        // One column, three rows, so the ein, aus and auto buttons stack vertically.
        GridLayout buttonContent = new GridLayout(1, 3);
        GridLayout imageContent = new GridLayout(1, 3);
        // Two columns in one row: value and status on the left, command buttons on the right.
        GridLayout commandContent = new GridLayout(2, 1);

        HorizontalLayout valValueWrapper = new HorizontalLayout();
        HorizontalLayout valStatusWrapper = new HorizontalLayout();

        valValue = new Label();
        valStatus = new Label();

        valValueWrapper.setMargin(true);
        valStatusWrapper.setMargin(true);

        valValueWrapper.addComponent(valValue);
        valStatusWrapper.addComponent(valStatus);

        imageContent.addComponent(valValueWrapper);
        imageContent.addComponent(valStatusWrapper);
        imageContent.setSizeFull();
        imageContent.setMargin(true);
        imageContent.setComponentAlignment(valValueWrapper, Alignment.MIDDLE_CENTER);
        imageContent.setComponentAlignment(valStatusWrapper, Alignment.MIDDLE_CENTER);

        Button einButton = new Button(lex.lexLabelEin());
        Button ausButton = new Button(lex.lexLabelAus());
        Button autoButton = new Button(lex.lexLabelAuto());

        autoButton.setSizeFull();
        // The intersection cast makes the lambda Serializable, which Vaadin needs to serialize
        // session state; every click sends the command and then calls toLive.
        autoButton.addClickListener((Button.ClickListener & Serializable) event -> {
                ((BAbstractBooleanPoint) comp).auto();
                toLive();
            });

        ausButton.setSizeFull();
        ausButton.addClickListener((Button.ClickListener & Serializable) event -> {
                ((BAbstractBooleanPoint) comp).aus();
                toLive();
            });

        einButton.setSizeFull();
        einButton.addClickListener((Button.ClickListener & Serializable) event -> {
                ((BAbstractBooleanPoint) comp).ein();
                toLive();
            });

        buttonContent.addComponent(einButton);
        buttonContent.addComponent(ausButton);
        buttonContent.addComponent(autoButton);
        buttonContent.setMargin(true);
        buttonContent.setSpacing(true);
        buttonContent.setSizeFull();

        commandContent.addComponent(imageContent);
        commandContent.addComponent(buttonContent);
        commandContent.setSizeFull();
        commandContent.setComponentAlignment(buttonContent, Alignment.MIDDLE_CENTER);

        // Without the switch permission the buttons stay visible but disabled.
        einButton.setEnabled(perm.canSwitchOnOffAuto());
        ausButton.setEnabled(perm.canSwitchOnOffAuto());
        autoButton.setEnabled(perm.canSwitchOnOffAuto());

        panel.setContent(commandContent);

        return panel;
    }

    @Override
    protected void saveContent() throws NumberFormatException {
        // After the inherited save, toLive sends the changes on.
        super.saveContent();
        toLive();
    }

    @Override
    protected void updateContent(final BComponentEvent event) {
        // The cast relies on comp being a boolean point, as makeComp supplies for this view.
        BAbstractBooleanPoint bc = (BAbstractBooleanPoint) comp;

        super.updateContent(event);

        // String.valueOf turns a null converter result into the text "null" instead of throwing.
        String val = String.valueOf(valConverter.convert(comp, null, context));
        valValue.setValue(val);
        // Example: override true and inHand true gives the ein label, override true and inHand
        // false gives aus, and override false gives auto whatever inHand holds.
        if (bc.getHandOverride().getValue()) {
            if (bc.getInHand().getValue()) {
                valStatus.setValue(lex.lexLabelEin().toUpperCase());
            } else {
                valStatus.setValue(lex.lexLabelAus().toUpperCase());
            }
        } else {
            valStatus.setValue(lex.lexLabelAuto().toUpperCase());
        }

        // An active alarm colours the value red; otherwise the shared Messwert style is applied.
        if (bc.getAlarmState().isInAlarm()) {
            valValue.setStyleName("title-red");
        } else {
            valValue.setStyleName(getMesswertStyle());
        }

        // The alarm tab gets the same event only when it was created.
        if (alarmTabLayout != null) {
            alarmTabLayout.updateContent(event);
        }
    }

}
