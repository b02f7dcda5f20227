/*
 * Builds the Vaadin popup for a valve component. Its data tab holds the output value, hand value,
 * mode status and Hand/Messwert switch buttons, an image panel and a comment panel, with optional
 * trend and alarm tabs. createWidgetContent builds all widgets before calling updateContent(null),
 * which fills them from the out, handOverride and inHand slots. Later events refresh the mode
 * controls and the hand value only when their own slot changed. The buttons flip handOverride
 * directly and saveContent writes the typed hand value, each followed by toLive.
 */
package ch.renrira.components.ui.ventil;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.ui.BAbstractPopupView;
import ch.renrira.components.ui.alarm.AlarmLayout;
import ch.renrira.components.ui.chart.ChartLayout;
import ch.renrira.components.ui.popup.ImagePanel;
import ch.renrira.components.ventil.BAbstractVentil;
import ch.renrira.components.ventil.BVentil;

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
 * The Class BVentilPopupView.
 *
 */
@NiagaraType(agent = @AgentOn(requiredPermissions = { "r" }, types = { "renriraComponents:Ventil",
		"renriraComponents:VentilProxy", "renriraComponents:VirtualVentil" }))
public class BVentilPopupView extends BAbstractPopupView {

	@Override
	public Type getType() {
		return TYPE;
	}

	/** The Constant TYPE. */
	public static final Type TYPE = Sys.loadType(BVentilPopupView.class);

	@Override
	public Component createWidgetContent(NvUI nvUI, NvWidgetProperties props) {
		init(nvUI, props);

		TabSheet tabSheet = new TabSheet();
		tabSheet.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		tabSheet.setSizeFull();
		tabSheet.addStyleName("framed");

		VerticalLayout dataTabLayout = new VerticalLayout();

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
		// Must follow createBetriebsartPanel, since the full refresh dereferences the labels, text
		// field and buttons it creates.
		updateContent(null);
		return mainLayout;
	}

	@Override
	protected BAbstractComponent makeComp() {
		return new BVentil();
	}


	/**
	 * Creates the betriebsart panel.
	 *
	 * @return the component
	 */
	private Component createBetriebsartPanel() {
		// Cast once here and captured by both button listeners below.
		BAbstractVentil ventil = (BAbstractVentil) comp;
		Panel betriebsartPanel = new Panel(lex.lexLabelBetriebsart());

		// Eight components are added to this 2x2 grid. Vaadin's GridLayout adds rows when the
		// cursor runs past the last one, giving four rows. The empty label fills the first column
		// so the buttons sit in the value column.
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
		lblStatus.addStyleName(getMesswertStyle());

		// The buttons set handOverride on the valve directly and then call toLive; the hand value
		// itself is written only by saveContent.
		btnHandwert = new Button(lex.lexLabelHandwertShort(), (Button.ClickListener & Serializable) event -> {
			ventil.getHandOverride().setValue(true);
			toLive();
		});
		btnMesswert = new Button(lex.lexLabelMesswertShort(), (Button.ClickListener & Serializable) event -> {
			ventil.getHandOverride().setValue(false);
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
		betriebsartGrid.addComponent(new Label(""));
		betriebsartGrid.addComponent(buttonContent);
		betriebsartGrid.setSizeFull();
		betriebsartGrid.setSpacing(true);
		// The label column gets 40% of the spare width and the value column 60%.
		betriebsartGrid.setColumnExpandRatio(0, 0.40f);
		betriebsartGrid.setColumnExpandRatio(1, 0.6f);


		betriebsartLayout.addComponent(betriebsartGrid);
		betriebsartLayout.setMargin(true);
		betriebsartLayout.setSizeFull();
		betriebsartLayout.setSpacing(true);
		betriebsartPanel.setContent(betriebsartLayout);
		betriebsartPanel.setSizeFull();

		// Disabled permanently without hand/auto permission, as updateContent only changes these
		// states when the permission is granted.
		if (!this.perm.canSwitchHandAuto()) {
			this.valHandwert.setEnabled(false);
			this.btnHandwert.setEnabled(false);
			this.btnMesswert.setEnabled(false);
		}
		return betriebsartPanel;
	}

	@Override
	protected void saveContent() throws NumberFormatException {
		super.saveContent();
		BAbstractVentil ventil = (BAbstractVentil) comp;
		// Only in hand mode is the text parsed and written into the existing inHand status value.
		// A parse failure throws NumberFormatException before toLive.
		if (ventil.getHandOverride().getValue()) {
			ventil.getInHand().setValue(stringToDouble(this.valHandwert.getValue()));
		}
		toLive();
	}

	@Override
	protected void updateContent(BComponentEvent event) {

		BAbstractVentil ventil = (BAbstractVentil) comp;

		BObjectToString convert = new BObjectToString();
		convert.setFormat(BFormat.make("%out.value%"));
		// The output value refreshes on every call, formatted with the inherited imgFacets.
		this.valStellwert.setValue(String.valueOf(convert.convert(ventil, null, imgFacets)));

		// Mode text and controls change only on a full refresh or a handOverride event. Hand mode
		// shows the Handwert label and enables Messwert and the text field; auto mode does the
		// reverse.
		if (event == null || event.getSlotName().equals(BAbstractVentil.handOverride.getName())) {
			if (ventil.getHandOverride().getValue()) {
				this.valStatus.setValue(" " + this.lex.lexLabelHandwert().toUpperCase());
				if (this.perm.canSwitchHandAuto()) {
					this.btnHandwert.setEnabled(false);
					this.btnMesswert.setEnabled(true);
					this.valHandwert.setEnabled(true);
				}
			} else {
				this.valStatus.setValue(" " + this.lex.lexLabelMesswert().toUpperCase());
				if (this.perm.canSwitchHandAuto()) {
					this.btnHandwert.setEnabled(true);
					this.btnMesswert.setEnabled(false);
					this.valHandwert.setEnabled(false);
				}
			}
		}
		// Restyled on every update, whatever slot changed.
		lblStatus.setStyleName(getMesswertStyle());

		// Reloaded only on a full refresh or an inHand event, so typing is not overwritten by
		// events on other slots.
		if (event == null || event.getSlotName().equals(BAbstractVentil.inHand.getName())) {
			this.valHandwert.setValue(String.valueOf((ventil).getInHand().getValue()));
		}

		imgPanel.setImageSource();

		if (alarmTabLayout != null)
			alarmTabLayout.updateContent(event);
	}

	Label lblStellwert, lblHandwert, lblStatus;
	Label valStellwert, valStatus;
	TextField valHandwert;
	Button btnHandwert, btnMesswert;
	// Created in createWidgetContent; updateContent needs it non-null.
	ImagePanel imgPanel;
}
