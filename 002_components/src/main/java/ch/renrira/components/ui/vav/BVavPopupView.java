/*
 * Builds the Vaadin popup for a VAV component. Its data tab shows the actual value and setpoint,
 * the hand/auto mode with a hand-value input, an image panel and a comment panel. Trend and alarm
 * tabs are added when the component enables them. createWidgetContent creates every widget and
 * only then calls updateContent(null), which fills them from the handOverride, inActual, inHand
 * and inAuto slots; later events refresh some parts only for the slot that changed. The mode
 * buttons and saveContent write back to the component and then call toLive.
 */
package ch.renrira.components.ui.vav;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.ui.BAbstractNumericComponentPopupView;
import ch.renrira.components.ui.alarm.AlarmLayout;
import ch.renrira.components.ui.chart.ChartLayout;
import ch.renrira.components.ui.popup.ImagePanel;
import ch.renrira.components.vav.BAbstractVav;
import ch.renrira.components.vav.BVav;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.ui.widget.NvWidgetProperties;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import java.io.Serializable;

import javax.baja.converters.BObjectToString;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * The Class BVavPopupView.
 *
 */
@NiagaraType(agent = @AgentOn(requiredPermissions = { "r" }, types = { "renriraComponents:Vav",
		"renriraComponents:VavProxy", "renriraComponents:VirtualVav" }))
public class BVavPopupView extends BAbstractNumericComponentPopupView {

	@Override
	public Type getType() {
		return TYPE;
	}

	/** The Constant TYPE. */
	public static final Type TYPE = Sys.loadType(BVavPopupView.class);

	@Override
	public Component createWidgetContent(NvUI nvUI, NvWidgetProperties props) {
		init(nvUI, props);

		TabSheet tabSheet = new TabSheet();
		tabSheet.setWidth(100.0f, Sizeable.Unit.PERCENTAGE);
		tabSheet.setSizeFull();
		tabSheet.addStyleName("framed");

		VerticalLayout dataTabLayout = new VerticalLayout();

		imgPanel = new ImagePanel(ui, comp);
		dataTabLayout.addComponent(createStatusPanel());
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
		// Must stay after the panel builders, because the full refresh dereferences the labels,
		// text field, buttons and image panel they create.
		updateContent(null);
		return mainLayout;
	}

	@Override
	protected BAbstractComponent makeComp() {
		return new BVav();
	}

	/**
	 * Creates the status panel.
	 *
	 * @return the panel
	 */
	protected Panel createStatusPanel(){
		Panel dataPanel = new Panel(lex.lexLabelStatus());

		// Filled row by row, so the four components form two label/value rows (actual value, then
		// setpoint); the other two rows of the grid stay empty.
		GridLayout dataContent = new GridLayout(2, 4);
		VerticalLayout dataLayout = new VerticalLayout();

		lblIstWert = new Label(lex.lexLabelIstwert());
		lblSollWert = new Label(lex.lexLabelSollwert());
		valIstWert = new Label();
		valSollWert = new Label();

		lblIstWert.addStyleName("title-black");
		lblSollWert.addStyleName("title-black");

		dataContent.addComponent(lblIstWert);
		dataContent.addComponent(valIstWert);
		dataContent.addComponent(lblSollWert);
		dataContent.addComponent(valSollWert);
		dataContent.setSizeFull();
		dataContent.setSpacing(true);
		dataLayout.addComponent(dataContent);
		dataLayout.setMargin(true);
		dataLayout.setSizeFull();
		dataPanel.setContent(dataLayout);
		dataPanel.setSizeFull();

		return dataPanel;
	}
	
	/**
	 * Creates the betriebsart panel.
	 *
	 * @return the panel
	 */
	private Panel createBetriebsartPanel() {
		Panel betriebsartPanel = new Panel(lex.lexLabelBetriebsart());

		// The two label/value pairs fill this 2x2 grid exactly; the two buttons get their own 2x1
		// grid below it.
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

		// Hand parses the text with BDouble.make and passes it to handwert; Auto below calls
		// messwert instead. Both cast comp to BAbstractVav and then call toLive.
		btnHandwert = new Button(lex.lexLabelHand(), (Button.ClickListener & Serializable) event -> {
			((BAbstractVav) comp).handwert(BDouble.make(valHandwert.getValue()));
			toLive();
		});
		btnAuto = new Button(lex.lexLabelAuto(), (Button.ClickListener & Serializable) event -> {
			((BAbstractVav) comp).messwert();
			toLive();
		});
		

		betriebsartContent.addComponent(lblHandwert);
		betriebsartContent.addComponent(valHandwert);
		betriebsartContent.addComponent(lblStatus);
		betriebsartContent.addComponent(valStatus);
		betriebsartContent.setSizeFull();
		betriebsartContent.setSpacing(true);
		buttonContent.addComponent(btnHandwert);
		buttonContent.addComponent(btnAuto);
		buttonContent.setSizeFull();
		betriebsartLayout.addComponent(betriebsartContent);
		betriebsartLayout.addComponent(buttonContent);
		betriebsartLayout.setMargin(true);
		betriebsartLayout.setSizeFull();
		betriebsartLayout.setSpacing(true);
		betriebsartPanel.setContent(betriebsartLayout);
		betriebsartPanel.setSizeFull();

		// Without hand/auto permission these stay disabled, since updateContent only changes their
		// enabled state when the permission is granted.
		if (!perm.canSwitchHandAuto()) {
			valHandwert.setEnabled(false);
			btnHandwert.setEnabled(false);
			btnAuto.setEnabled(false);
		}
		return betriebsartPanel;
	}

	@Override
	protected void updateContent(BComponentEvent event) {

		BAbstractVav vav = (BAbstractVav) comp;

		BObjectToString convert = new BObjectToString();

		// Upper-cased Hand or Auto label with a leading space, chosen by handOverride.
		if (vav.getHandOverride().getValue()) {
			valStatus.setValue(" " + lex.lexLabelHand().toUpperCase());
		} else {
			valStatus.setValue(" " + lex.lexLabelAuto().toUpperCase());
		}

		// Exactly one mode button is enabled: Auto in hand mode, Hand in auto mode.
		if (perm.canSwitchHandAuto()) {
			btnHandwert.setEnabled(!vav.getHandOverride().getBoolean());
			btnAuto.setEnabled(vav.getHandOverride().getBoolean());
		}

		// The actual value is formatted with the inherited context. The setpoint below picks
		// inHand or inAuto by mode and uses numeric facets with precision 0, so it is shown
		// without decimals.
		convert.setFormat(BFormat.make("%inActual.value%"));
		valIstWert.setValue(String.valueOf(convert.convert(vav, null, context)));

		if(vav.getHandOverride().getValue()) {
			convert.setFormat(BFormat.make("%inHand.value%"));
		} else {
			convert.setFormat(BFormat.make("%inAuto.value%"));
		}
		BFacets facets = BFacets.make(BFacets.makeNumeric(0));
		valSollWert.setValue(String.valueOf(convert.convert(vav, null, facets)));


		// The hand-value field is editable only in hand mode. Its state is recomputed only on a
		// full refresh or a handOverride event, and only when switching is permitted.
		if ((event == null || event.getSlotName().equals(BAbstractVav.handOverride.getName())) && perm.canSwitchHandAuto()) {
			valHandwert.setEnabled(vav.getHandOverride().getBoolean());
		}

		// Alarm takes precedence: title-red when in alarm, otherwise getMesswertStyle gives
		// title-hand in hand mode and title-black in auto mode.
		if(comp.getAlarmState().isInAlarm()) {
			lblIstWert.setStyleName("title-red");
		} else {
			lblIstWert.setStyleName(getMesswertStyle());
		}

		// Reloaded only on a full refresh or an inHand event, so events on other slots do not
		// overwrite text being typed.
		if (event == null || event.getSlotName().equals(BAbstractVav.inHand.getName())) {
			valHandwert.setValue(String.valueOf(((BAbstractVav) comp).getInHand().getNumeric()));
		}

		imgPanel.setImageSource();

		if (alarmTabLayout != null)
			alarmTabLayout.updateContent(event);
	}

	@Override
	protected void saveContent() throws NumberFormatException {
		// The hand value is written only in hand mode, so text typed in auto mode is dropped. A
		// parse failure throws NumberFormatException before toLive runs.
		super.saveContent();
		BAbstractVav vav = (BAbstractVav) comp;
		if (vav.getHandOverride().getValue()) {
			double db = stringToDouble(valHandwert.getValue());
			vav.setInHand(new BStatusNumeric(db));
		}
		toLive();
		// Reloads every widget, including the text field, from the saved state.
		updateContent(null);
	}

	@Override
	public String getMesswertStyle() {
		// Looked up by name with a type check, so a missing or non-boolean handOverride slot
		// yields title-black.
		BValue overridden = comp.get("handOverride");
		if (overridden != null && overridden instanceof BStatusBoolean) {
			BStatusBoolean sb = (BStatusBoolean) overridden;
			if (sb.getValue()) {
				return "title-hand";
			}
		}
		return "title-black";
	}

	private Label lblHandwert, lblIstWert, lblSollWert, lblStatus;

	private TextField valHandwert;
	
	private Label valStatus, valIstWert, valSollWert;
	private Button btnHandwert, btnAuto;

	ImagePanel imgPanel = null;
}
