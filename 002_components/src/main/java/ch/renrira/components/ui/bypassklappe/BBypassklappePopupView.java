/*
 * Builds the popup widget for Bypassklappe components: a data tab with a Betriebsart panel, an
 * ImagePanel and a comment panel, optional trend and alarm tabs, and a buttons panel. The
 * Betriebsart panel shows the Stellwert, an editable Handwert field, a status label, and two
 * buttons that switch the hand override flag on or off and then call toLive. saveContent writes
 * the Handwert text into inHand only while the override is on. updateContent rebuilds the
 * Stellwert text on every call, but touches status, buttons and the field only for a full refresh
 * or for events on the matching slot. imgPanel must exist before createBetriebsartPanel runs,
 * because that method calls updateContent, which refreshes the image.
 */
package ch.renrira.components.ui.bypassklappe;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.bypassklappe.BAbstractBypassklappe;
import ch.renrira.components.bypassklappe.BBypassklappe;
import ch.renrira.components.ui.BAbstractPopupView;
import ch.renrira.components.ui.alarm.AlarmLayout;
import ch.renrira.components.ui.chart.ChartLayout;
import ch.renrira.components.ui.popup.ImagePanel;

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
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * Registered on the plain, virtual and proxy Bypassklappe types, and requires read permission "r".
 */
@NiagaraType(agent = @AgentOn(types = { "renriraComponents:Bypassklappe", "renriraComponents:VirtualBypassklappe",
        "renriraComponents:BypassklappeProxy" }, requiredPermissions = "r"))
public class BBypassklappePopupView extends BAbstractPopupView {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BBypassklappePopupView.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    Label lblStellwert;
    Label lblHandwert;
    Label lblStatus;
    // Filled by updateContent from the out.value format of the klappe.
    Label valStellwert;
    // Editable only in hand mode with the switch permission; updateContent lifts read-only briefly
    // to write the current inHand value.
    TextField valHandwert;
    Label valStatus;
    // When the switch permission is granted, updateContent enables exactly one of these two
    // buttons, the one that changes the current mode.
    Button btnHandwert;
    Button btnMesswert;
    ImagePanel imgPanel;

    @Override
    public Component createWidgetContent(NvUI nvUI, NvWidgetProperties props) {

        init(nvUI, props);

        TabSheet tabSheet = new TabSheet();
        tabSheet.setWidth(100, Sizeable.Unit.PERCENTAGE);
        tabSheet.setSizeFull();
        tabSheet.addStyleName("framed");

        VerticalLayout dataTabLayout = new VerticalLayout();
        // Must be created before createBetriebsartPanel, whose updateContent call uses
        // imgPanel.setImageSource.
        imgPanel = new ImagePanel(ui, comp);
        dataTabLayout.addComponent(createBetriebsartPanel());
        dataTabLayout.addComponent(imgPanel);
        dataTabLayout.addComponent(createCommentPanel(perm.canWriteComment()));
        dataTabLayout.setMargin(true);
        dataTabLayout.setSpacing(true);
        tabSheet.addTab(dataTabLayout, lex.lexTabsData());
        if (comp.getHistoryVisible()) {
            chartTabLayout = new ChartLayout(comp);
            tabSheet.addTab(chartTabLayout, lex.lexTabsTrend());
        }

        if (comp.getAlarmVisible()) {
            alarmTabLayout = new AlarmLayout(comp, perm);
            tabSheet.addTab(alarmTabLayout, lex.lexTabsAlarm());
        }

        VerticalLayout mainLayout = new VerticalLayout();
        mainLayout.addComponent(tabSheet);
        mainLayout.addComponent(createButtonsPanel(props, perm.canSave()));

        // This second full refresh runs after alarmTabLayout exists, so the alarm tab also gets
        // its initial update.
        updateContent(null);

        return mainLayout;
    }

    @Override
    protected BAbstractComponent makeComp() {
        return new BBypassklappe();
    }

    private Component createBetriebsartPanel() {
        // Captured by the button lambdas, which change the override flag on this instance.
        BAbstractBypassklappe klappe = (BAbstractBypassklappe) comp;
        Panel betriebsartPanel = new Panel(lex.lexLabelBetriebsart());

        // addComponent fills cells left to right and adds rows as needed, so the eight components
        // end up as four label/value rows.
        GridLayout betriebsartGrid = new GridLayout(2, 2);
        HorizontalLayout buttonContent = new HorizontalLayout();
        VerticalLayout betriebsartLayout = new VerticalLayout();

        lblStellwert = new Label(lex.lexLabelStellwert());
        valStellwert = new Label();
        lblHandwert = new Label(lex.lexLabelHandwert());
        valHandwert = new TextField();
        lblStatus = new Label(lex.lexLabelInputStatus());
        valStatus = new Label();
        valStellwert.setWidth("80%");
        valHandwert.setWidth("80%");
        valStatus.setWidth("80%");
        lblStellwert.addStyleName("title-black");
        lblHandwert.addStyleName("title-black");
        lblStatus.addStyleName(this.getMesswertStyle());
        // Only the override flag is set here; the Handwert text reaches inHand only through
        // saveContent.
        btnHandwert = new Button(lex.lexLabelHandwertShort(), (Button.ClickListener & Serializable) event -> {
                klappe.getHandOverride().setValue(true);
                toLive();
            });
        btnMesswert = new Button(lex.lexLabelMesswertShort(), (Button.ClickListener & Serializable) event -> {
                klappe.getHandOverride().setValue(false);
                toLive();
            });
        buttonContent.addComponent(btnHandwert);
        buttonContent.addComponent(btnMesswert);
        buttonContent.setSizeFull();
        buttonContent.setSpacing(true);

        betriebsartGrid.addComponent(lblStellwert);
        betriebsartGrid.addComponent(valStellwert);
        betriebsartGrid.addComponent(lblHandwert);
        betriebsartGrid.addComponent(valHandwert);
        betriebsartGrid.addComponent(lblStatus);
        betriebsartGrid.addComponent(valStatus);
        // The empty label fills the left cell so that the button row lands in the value column.
        betriebsartGrid.addComponent(new Label(""));
        betriebsartGrid.addComponent(buttonContent);
        betriebsartGrid.setSizeFull();
        betriebsartGrid.setSpacing(true);
        // Labels get 40% of the spare width and values 60%.
        betriebsartGrid.setColumnExpandRatio(0, 0.4f);
        betriebsartGrid.setColumnExpandRatio(1, 0.6f);

        betriebsartLayout.addComponent(betriebsartGrid);
        betriebsartLayout.setMargin(true);
        betriebsartLayout.setSizeFull();
        betriebsartLayout.setSpacing(true);

        betriebsartPanel.setContent(betriebsartLayout);
        betriebsartPanel.setSizeFull();

        // These are the initial states; updateContent then enables just one button when permitted.
        btnMesswert.setEnabled(perm.canSwitchHandAuto());
        btnHandwert.setEnabled(perm.canSwitchHandAuto());
        // Without the switch permission the field stays read-only, even in hand mode.
        valHandwert.setReadOnly(!perm.canSwitchHandAuto());

        // Full refresh, which reads the klappe, the labels and imgPanel.
        updateContent(null);

        return betriebsartPanel;
    }

    @Override
    protected void saveContent() throws NumberFormatException {
        super.saveContent();

        BAbstractBypassklappe klappe = (BAbstractBypassklappe) comp;
        // In Messwert mode the field text is ignored; if stringToDouble throws the declared
        // NumberFormatException, toLive is not reached.
        if (klappe.getHandOverride().getValue()) {
            klappe.getInHand().setValue(stringToDouble(valHandwert.getValue()));
        }

        toLive();
    }

    @Override
    protected void updateContent(final BComponentEvent event) {
        final BAbstractBypassklappe klappe = (BAbstractBypassklappe) comp;

        // A new converter is built on each update and formats the out.value slot of the klappe as
        // text.
        final BObjectToString converter = new BObjectToString();
        converter.setFormat(BFormat.make("%out.value%"));
        valStellwert.setValue(String.valueOf(converter.convert(klappe, null, context)));

        // A null event means a full refresh; any other event updates the status only when it
        // concerns the handOverride slot.
        if ((event == null) || event.getSlotName().equals(BAbstractBypassklappe.handOverride.getName())) {
            // Example: override true shows the Handwert label, disables btnHandwert and enables
            // btnMesswert and the field; override false does the reverse.
            if (klappe.getHandOverride().getValue()) {
                valStatus.setValue(lex.lexLabelHandwert().toUpperCase());
                // Without the permission, the buttons and field keep the states set in
                // createBetriebsartPanel.
                if (perm.canSwitchHandAuto()) {
                    btnHandwert.setEnabled(false);
                    btnMesswert.setEnabled(true);
                    valHandwert.setEnabled(true);
                }
            } else {
                valStatus.setValue(lex.lexLabelMesswert().toUpperCase());
                if (perm.canSwitchHandAuto()) {
                    btnHandwert.setEnabled(true);
                    btnMesswert.setEnabled(false);
                    valHandwert.setEnabled(false);
                }
            }
        }

        lblStatus.setStyleName(this.getMesswertStyle());

        // The field is rewritten only on a full refresh or an inHand change, so text the user is
        // typing survives other events.
        if ((event == null) || event.getSlotName().equals(BAbstractBypassklappe.inHand.getName())) {
            // A read-only Vaadin field rejects a programmatic setValue, so the flag is saved,
            // lifted for the write and then restored.
            boolean oldState = valHandwert.isReadOnly();
            valHandwert.setReadOnly(false);
            valHandwert.setValue(String.valueOf(klappe.getInHand().getValue()));
            valHandwert.setReadOnly(oldState);
        }

        // The image is refreshed on every event, whatever slot changed.
        imgPanel.setImageSource();

        // The event goes on to the alarm tab only when it was created.
        if (alarmTabLayout != null) {
            alarmTabLayout.updateContent(event);
        }
    }

}
