/*
 * Builds the popup widget for Motor, VirtualMotor and MotorProxy components, mirroring the Klappe
 * popup with start, stop, auto and reset commands. createWidgetContent runs init, builds the
 * status and command panels that assign the label and button fields, and then calls updateContent,
 * which depends on those fields. updateContent derives mode, status and error texts from the
 * motor, enables buttons by permission and failure, updates the image and forwards to the alarm
 * tab.
 */
package ch.renrira.components.ui.motor;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.enums.BStatusMotorEnum;
import ch.renrira.components.motor.BAbstractMotor;
import ch.renrira.components.motor.BMotor;
import ch.renrira.components.ui.BAbstractPopupView;
import ch.renrira.components.ui.alarm.AlarmLayout;
import ch.renrira.components.ui.chart.ChartLayout;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.ui.widget.NvWidgetProperties;
import com.vaadin.server.ExternalResource;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Button;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Image;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

import java.io.Serializable;

import javax.baja.converters.BObjectToString;
import javax.baja.gx.BImage;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * Agent registration on the three motor types for users with read permission.
 */
@NiagaraType(
		agent = @AgentOn(
				types = { "renriraComponents:Motor", "renriraComponents:VirtualMotor", "renriraComponents:MotorProxy" },
				requiredPermissions = "r"
		)
)
public class BMotorPopupView extends BAbstractPopupView
{
	public Type getType()
	{ return TYPE; }

	public static final Type TYPE = Sys.loadType(BMotorPopupView.class);

	protected Image img = null;
	// Assigned by the panel builders and written by updateContent; lblRuntime and valRuntime are
	// not assigned anywhere in this class.
	Button handStartButton;
	Button handStopButton;
	Button automatikButton;
	Button alarmResetButton;
	Label lblMode;
	Label lblMotorStatus;
	Label lblErrorStatus;
	Label lblRuntime;

	Label valMode;
	Label valMotorStatus;
	Label valErrorStatus;
	Label valRuntime;

	@Override
	public Component createWidgetContent(NvUI nvUI, NvWidgetProperties props)
	{

		/*
		 * This is the root of the popup view. The end result is to display a
		 * widget given a component and a phrase file to map words to the
		 * language that the user is looking.
		 */
		init(nvUI, props);

		final TabSheet tabSheet = new TabSheet();
		tabSheet.setWidth(100.0F, Sizeable.Unit.PERCENTAGE);
		tabSheet.setSizeFull();
		tabSheet.addStyleName("framed");
		// The data tab holds status, commands and the comment panel, the last editable only with
		// perm.canWriteComment().
		final VerticalLayout dataTabLayout = new VerticalLayout();
		dataTabLayout.addComponent(createStatusPanel());
		dataTabLayout.addComponent(createCommandsPanel());

		dataTabLayout.addComponent(createCommentPanel(perm.canWriteComment()));
		dataTabLayout.setMargin(true);
		dataTabLayout.setSpacing(true);
		tabSheet.addTab(dataTabLayout, lex.lexTabsData());
		// Trend and alarm tabs appear only on request; otherwise their fields are not set here,
		// which the alarmTabLayout null check in updateContent covers.
		if (comp.getHistoryVisible()) {
			chartTabLayout = new ChartLayout(comp);
			tabSheet.addTab(chartTabLayout, lex.lexTabsTrend());
		}
		if (comp.getAlarmVisible()) {
			alarmTabLayout = new AlarmLayout(comp, perm);
			tabSheet.addTab(alarmTabLayout, lex.lexTabsAlarm());
		}
		final VerticalLayout mainLayout = new VerticalLayout();
		mainLayout.addComponent(tabSheet);
		mainLayout.addComponent(createButtonsPanel(props, perm.canSave()));

		// Placed after the builders because it writes into the labels and buttons they create.
		updateContent(null);

		return mainLayout;
	}

	@Override
	protected BAbstractComponent makeComp()
	{
		return new BMotor();
	}

	/*        inner private methods to create the elements of the widget         */
	private Panel createCommandsPanel()
	{

		final Panel panel = new Panel();
		final GridLayout buttonContent = new GridLayout(1, 4);
		final GridLayout imageContent = new GridLayout(1, 1);
		final GridLayout commandContent = new GridLayout(2, 1);
		img = new Image(null);
		imageContent.addComponent(img);
		imageContent.setSizeFull();
		imageContent.setMargin(true);
		imageContent.setComponentAlignment(img, Alignment.MIDDLE_CENTER);

		handStartButton = new Button(lex.lexMotorHandStart());
		handStopButton = new Button(lex.lexMotorHandStop());
		automatikButton = new Button(lex.lexMotorAutomatic());
		alarmResetButton = new Button(lex.lexMotorAlarmReset());
		alarmResetButton.setSizeFull();
		// Virtual motors are reset through the ackFailure action on boundComp without toLive();
		// real ones call ackFailure on comp and then toLive().
		alarmResetButton.addClickListener((Button.ClickListener & Serializable) event -> {
			if (comp.isVirtual())
				boundComp.invoke(boundComp.getAction("ackFailure"), null, null);
			else {
				((BAbstractMotor) comp).ackFailure();
				toLive();
			}
		});
		handStopButton.setSizeFull();
		// Stop, start and auto cast comp to BAbstractMotor unconditionally and call toLive() after
		// each command.
		handStopButton.addClickListener((Button.ClickListener & Serializable) event -> {
			((BAbstractMotor) comp).stoppen();
			toLive();
		});
		handStartButton.setSizeFull();
		handStartButton.addClickListener((Button.ClickListener & Serializable) event -> {
			((BAbstractMotor) comp).starten();
			toLive();
		});
		automatikButton.setSizeFull();
		automatikButton.addClickListener((Button.ClickListener & Serializable) event -> {
			((BAbstractMotor) comp).auto();
			toLive();
		});
		buttonContent.addComponent(handStartButton);
		buttonContent.addComponent(handStopButton);
		buttonContent.addComponent(automatikButton);
		buttonContent.addComponent(alarmResetButton);
		buttonContent.setMargin(true);
		buttonContent.setSpacing(true);
		buttonContent.setSizeFull();
		commandContent.addComponent(imageContent);
		commandContent.addComponent(buttonContent);
		commandContent.setSizeFull();
		commandContent.setComponentAlignment(buttonContent, Alignment.MIDDLE_CENTER);

		panel.setContent(commandContent);
		// Starting state follows permission only; updateContent later disables these three buttons
		// while a failure is present.
		handStopButton.setEnabled(perm.canSwitchHandAuto());
		handStartButton.setEnabled(perm.canSwitchHandAuto());
		automatikButton.setEnabled(perm.canSwitchHandAuto());
		return panel;
	}

	// The 2 x 3 grid fills left to right, so each caption label sits beside its value label on one
	// row.
	private Panel createStatusPanel()
	{

		final Panel panel = new Panel(lex.lexLabelIstwert());
		final GridLayout dataContent = new GridLayout(2, 3);
		final VerticalLayout dataLayout = new VerticalLayout();
		lblMode = new Label(lex.lexLabelBetriebsart());
		lblMotorStatus = new Label(lex.lexLabelStatus());
		lblErrorStatus = new Label(lex.lexLabelFehlerstatus());

		valMode = new Label();
		valMotorStatus = new Label();
		valErrorStatus = new Label();
		lblMode.addStyleName(getMesswertStyle());
		lblMotorStatus.addStyleName("title-black");
		lblErrorStatus.addStyleName("title-black");

		dataContent.addComponent(lblMode);

		dataContent.addComponent(valMode);

		dataContent.addComponent(lblMotorStatus);
		dataContent.addComponent(valMotorStatus);

		dataContent.addComponent(lblErrorStatus);
		dataContent.addComponent(valErrorStatus);
		dataContent.setSizeFull();
		dataContent.setSpacing(true);
		dataLayout.addComponent(dataContent);
		dataLayout.setMargin(true);
		dataLayout.setSizeFull();
		panel.setContent(dataLayout);
		panel.setSizeFull();
		return panel;
	}

	// The base save runs first; if it throws NumberFormatException, toLive() is not reached.
	@Override
	protected void saveContent() throws NumberFormatException
	{
		super.saveContent();
		toLive();

	}

	@Override
	protected void updateContent(BComponentEvent event)
	{
		final BAbstractMotor motor = (BAbstractMotor) comp;
		// Renders the out value through the BFormat pattern; the text is upper-cased into
		// valMotorStatus.
		final BObjectToString converter = new BObjectToString();
		converter.setFormat(BFormat.make("%out.value%"));
		if (motor.getHandOverride().getValue())
			valMode.setValue(lex.lexMotorHand().toUpperCase());
		else
			valMode.setValue(lex.lexMotorAutomatic().toUpperCase());
		// Replaces earlier style names so the caption matches the current getMesswertStyle().
		lblMode.setStyleName(getMesswertStyle());

		valMotorStatus.setValue(String.valueOf(converter.convert(motor, null, context)).toUpperCase());

		// Error text: failure with stoerungDI true shows the failure-contact text, failure with it
		// false the lexMotorFailureRm text, and no failure the lexKlappeNoFailure text. Example:
		// failure, DI false gives the Rm text.
		final BDynamicEnum outValue = (motor.getOut().getValue());
		// ordinal 4 is the failure state
		if (outValue.getOrdinal() == BStatusMotorEnum.STOERUNG && motor.getStoerungDI().getValue())
			valErrorStatus.setValue(lex.lexMotorFailureContact().toUpperCase());
		else if (outValue.getOrdinal() == BStatusMotorEnum.STOERUNG && ! motor.getStoerungDI().getValue())
			valErrorStatus.setValue(lex.lexMotorFailureRm().toUpperCase());
		else
			valErrorStatus.setValue(lex.lexKlappeNoFailure().toUpperCase());
		final boolean failure = outValue.getOrdinal() == BStatusMotorEnum.STOERUNG;
		// With the switch permission the hand and auto buttons track the failure flag; without it
		// they stay disabled from createCommandsPanel.
		if (perm.canSwitchHandAuto()) {
			handStartButton.setEnabled(! failure);
			handStopButton.setEnabled(! failure);
			automatikButton.setEnabled(! failure);
		}
		// Reset is usable only while the motor is in failure, independent of permission.
		alarmResetButton.setEnabled(failure);
		// The inherited converter yields a BImage whose first ord becomes a servlet resource, so
		// its ord list must hold at least one entry.
		if (img != null && conv != null) {
			final BImage bImg = (BImage) conv.convert(motor, null, imgFacets);
			final ExternalResource imgRes = ui.getServletContext().getOrdResource(bImg.getOrdList().get(0));
			img.setSource(imgRes);
		}
		if (alarmTabLayout != null)
			alarmTabLayout.updateContent(event);

	}

}
