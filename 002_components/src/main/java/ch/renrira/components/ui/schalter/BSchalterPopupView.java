/*
 * Builds the popup for switch components (Schalter, VirtualSchalter, SchalterProxy). A tab sheet
 * holds a data tab, optional trend and alarm tabs, and a buttons panel below it. The data tab
 * shows a status image beside Hand, Aus and Auto buttons, plus a comment panel. Each mode button
 * writes a true status into one intern slot of the component, cast to BAbstractSchalter, and then
 * calls toLive. Saving also calls toLive after the base save. Permissions from perm decide whether
 * the mode buttons, comment and save controls are usable.
 */
package ch.renrira.components.ui.schalter;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.schalter.BAbstractSchalter;
import ch.renrira.components.schalter.BSchalter;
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
import com.vaadin.ui.Image;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

import java.io.Serializable;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(agent = @AgentOn(types = { "renriraComponents:Schalter", "renriraComponents:VirtualSchalter",
		"renriraComponents:SchalterProxy" }, requiredPermissions = "r"))
public class BSchalterPopupView extends BAbstractBooleanComponentPopupView {

	/*-
	 ////////////////////////////////////////////////////////////////
	 // NiagaraType
	 ////////////////////////////////////////////////////////////////
	 */

	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BSchalterPopupView.class);

	@Override
	public Component createWidgetContent(NvUI nvUI, NvWidgetProperties props) {
		// init runs before anything else because every later step reads comp, perm and lex.
		init(nvUI, props);

		final TabSheet tabSheet = new TabSheet();
		tabSheet.setWidth(100, Sizeable.Unit.PERCENTAGE);
		tabSheet.setSizeFull();
		tabSheet.addStyleName("framed");

		VerticalLayout dataTabLayout = new VerticalLayout();

		dataTabLayout.addComponent(createDataPanel());
		dataTabLayout.addComponent(createCommentPanel(perm.canWriteComment()));
		dataTabLayout.setMargin(true);
		dataTabLayout.setSpacing(true);

		tabSheet.addTab(dataTabLayout, lex.lexTabsData());

		// Trend and alarm tabs are added only when the component's flags ask for them; otherwise
		// chartTabLayout and alarmTabLayout are not assigned here.
		if (comp.getHistoryVisible()) {
			chartTabLayout = new ChartLayout(comp);
			tabSheet.addTab(chartTabLayout, lex.lexTabsTrend());
		}

		if (comp.getAlarmVisible()) {
			alarmTabLayout = new AlarmLayout(comp, perm);
			tabSheet.addTab(alarmTabLayout, lex.lexTabsAlarm());
		}
		// ///////////////////////////
		// Main Layout
		// ///////////////////////////
		final VerticalLayout mainLayout = new VerticalLayout();
		mainLayout.addComponent(tabSheet);
		// The buttons panel sits below the tab sheet, outside every tab, so it stays visible on
		// any tab; the content refresh that follows runs only after every widget, img included,
		// exists.
		mainLayout.addComponent(createButtonsPanel(props, perm.canSave()));

		// update content
		updateContent(null);

		return mainLayout;
	}

	@Override
	protected BAbstractComponent makeComp() {
		// Supplies a new BSchalter as the component instance for the base class.
		return new BSchalter();
	}

	/*-
	 ////////////////////////////////////////////////////////////////
	 // Vaadin Components
	 ////////////////////////////////////////////////////////////////
	 */
	@SuppressWarnings("serial")
	protected Panel createDataPanel() {

		// Lays out a two-column grid with the status image on the left and the three mode buttons
		// on the right, stacked Hand, Aus, Auto from top to bottom and centred vertically.
		Panel panel = new Panel();
		GridLayout buttonContent = new GridLayout(1, 3);
		GridLayout imageContent = new GridLayout(1, 1);
		GridLayout commandContent = new GridLayout(2, 1);

		// Create current image
		img = new Image(null);
		imageContent.addComponent(img);
		imageContent.setSizeFull();
		imageContent.setMargin(true);
		imageContent.setComponentAlignment(img, Alignment.MIDDLE_CENTER);

		Button handButton = new Button(lex.lexLabelHand());
		Button ausButton = new Button(lex.lexLabelAus());
		Button autoButton = new Button(lex.lexLabelAuto());

		autoButton.setSizeFull();
		// Each listener sets exactly one of the intern AUTO, AUS or HAND slots to a true status
		// before calling toLive; the intersection cast makes the lambda Serializable so it can be
		// serialized along with the button.
		autoButton.addClickListener((Button.ClickListener & Serializable) event -> {
			((BAbstractSchalter) comp).setInternAUTO(new BStatusBoolean(true));
			toLive();
		});

		ausButton.setSizeFull();
		ausButton.addClickListener((Button.ClickListener & Serializable) event -> {
			((BAbstractSchalter) comp).setInternAUS(new BStatusBoolean(true));
			toLive();
		});

		handButton.setSizeFull();
		handButton.addClickListener((Button.ClickListener & Serializable) event -> {
			((BAbstractSchalter) comp).setInternHAND(new BStatusBoolean(true));
			toLive();
		});

		buttonContent.addComponent(handButton);
		buttonContent.addComponent(ausButton);
		buttonContent.addComponent(autoButton);

		buttonContent.setMargin(true);
		buttonContent.setSpacing(true);
		buttonContent.setSizeFull();

		commandContent.addComponent(imageContent);
		commandContent.addComponent(buttonContent);

		commandContent.setSizeFull();
		commandContent.setComponentAlignment(buttonContent, Alignment.MIDDLE_CENTER);
		panel.setContent(commandContent);

		// The buttons are built enabled and switched off afterwards only when the user lacks the
		// hand/auto permission; they stay visible either way.
		if (!perm.canSwitchHandAuto()) {
			handButton.setEnabled(false);
			ausButton.setEnabled(false);
			autoButton.setEnabled(false);
		}

		return panel;
	}

	@Override
	protected void saveContent() throws NumberFormatException {
		// The base save runs first, then toLive.
		super.saveContent();
		toLive();
	}

}
