/*
 * Builds the popup widget for Klappe, VirtualKlappe and KlappeProxy components and keeps it in
 * step with the component's state. createWidgetContent calls init, then the panel builders, which
 * create the labels, buttons and image held in this class's fields. Only then does it call
 * updateContent, which reads those fields, so the builders must run first. updateContent turns the
 * component's output, hand override and digital inputs into upper-case texts, enables buttons by
 * permission and failure, refreshes the image and forwards to the alarm tab.
 */
package ch.renrira.components.ui.klappe;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.enums.BStatusKlappeEnum;
import ch.renrira.components.klappe.BAbstractKlappe;
import ch.renrira.components.klappe.BKlappe;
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
 * Registers this view as an agent on the three Klappe types, offered to users holding read
 * permission.
 */
@NiagaraType(
		agent = @AgentOn(
				types = {"renriraComponents:Klappe", "renriraComponents:VirtualKlappe", "renriraComponents:KlappeProxy"},
				requiredPermissions = "r"
		)
)
public class BKlappePopupView extends BAbstractPopupView
{
	public Type getType()
	{ return TYPE; }

	public static final Type TYPE = Sys.loadType(BKlappePopupView.class);
	// Assembles a tab sheet with a data tab plus optional trend and alarm tabs, stacks it above
	// the panel from createButtonsPanel, then fills every value once through updateContent.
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
		// Status panel first, commands below, then the comment panel, which is editable only when
		// perm.canWriteComment() is true.
		final VerticalLayout dataTabLayout = new VerticalLayout();
		dataTabLayout.addComponent(createStatusPanel());
		dataTabLayout.addComponent(createCommandsPanel());
		dataTabLayout.addComponent(createCommentPanel(perm.canWriteComment()));
		dataTabLayout.setMargin(true);
		dataTabLayout.setSpacing(true);
		tabSheet.addTab(dataTabLayout, lex.lexTabsData());

		// Trend and alarm tabs are built only on request; otherwise this method leaves their
		// layout fields unassigned, hence the null check on alarmTabLayout in updateContent.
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

		// Must follow the panel builders, because it writes to the labels and buttons they create;
		// no component change triggered this first fill, so the event is null.
		updateContent(null);

		return mainLayout;
	}

	@Override
	protected BAbstractComponent makeComp()
	{
		return new BKlappe();
	}

	// GridLayout(2, 1) puts the image left of the button column, and GridLayout(1, 4) stacks the
	// four buttons in the order they are added.
	private Panel createCommandsPanel()
	{

		final Panel panel = new Panel();
		final GridLayout buttonContent = new GridLayout(1, 4);
		final GridLayout imageContent = new GridLayout(1, 1);
		final GridLayout commandContent = new GridLayout(2, 1);
		// Created here so that the image block in updateContent, guarded by img != null, can set
		// its source.
		img = new Image(null);
		imageContent.addComponent(img);
		imageContent.setSizeFull();
		imageContent.setMargin(true);
		imageContent.setComponentAlignment(img, Alignment.MIDDLE_CENTER);

		handOeffnen = new Button(lex.lexKlappeHandOpen());
		handSchliessen = new Button(lex.lexKlappeHandClose());
		automatikButton = new Button(lex.lexKlappeAutomatic());
		alarmResetButton = new Button(lex.lexKlappeAlarmReset());
		alarmResetButton.setSizeFull();
		// Virtual components are acknowledged through the ackFailure action on boundComp and skip
		// toLive(); others are acknowledged on comp itself, then toLive() runs.
		alarmResetButton.addClickListener((Button.ClickListener & Serializable) event -> {
			if (comp.isVirtual())
				boundComp.invoke(boundComp.getAction("ackFailure"), null, null);
			else {
				((BAbstractKlappe) comp).ackFailure();
				toLive();
			}
		});
		handSchliessen.setSizeFull();
		// The hand and auto listeners cast comp to BAbstractKlappe without a virtual check and
		// always call toLive() after the command.
		handSchliessen.addClickListener((Button.ClickListener & Serializable) event -> {
			((BAbstractKlappe) comp).schliessen();
			toLive();
		});
		handOeffnen.setSizeFull();
		handOeffnen.addClickListener((Button.ClickListener & Serializable) event -> {
			((BAbstractKlappe) comp).oeffnen();
			toLive();
		});
		automatikButton.setSizeFull();
		automatikButton.addClickListener((Button.ClickListener & Serializable) event -> {
			((BAbstractKlappe) comp).auto();
			toLive();
		});
		buttonContent.addComponent(handOeffnen);
		buttonContent.addComponent(handSchliessen);
		buttonContent.addComponent(automatikButton);
		buttonContent.addComponent(alarmResetButton);
		buttonContent.setMargin(true);
		buttonContent.setSpacing(true);
		buttonContent.setSizeFull();
		commandContent.addComponent(imageContent);
		commandContent.addComponent(buttonContent);
		commandContent.setSizeFull();
		commandContent.setComponentAlignment(buttonContent, Alignment.MIDDLE_CENTER);
		commandContent.setComponentAlignment(imageContent, Alignment.MIDDLE_CENTER);
		panel.setContent(commandContent);
		// The starting enabled state comes from permission alone; updateContent later narrows it
		// by failure, for these three buttons only.
		handOeffnen.setEnabled(perm.canSwitchHandAuto());
		handSchliessen.setEnabled(perm.canSwitchHandAuto());
		automatikButton.setEnabled(perm.canSwitchHandAuto());
		return panel;
	}

	private Panel createStatusPanel()
	{

		final Panel panel = new Panel(lex.lexLabelZustand());
		final GridLayout dataContent = new GridLayout(2, 3);
		final VerticalLayout dataLayout = new VerticalLayout();
		lblMode = new Label(lex.lexLabelBetriebsart());
		lblKlappeStatus = new Label(lex.lexLabelStatus());
		lblErrorStatus = new Label(lex.lexLabelFehlerstatus());

		valMode = new Label();
		valKlappeStatus = new Label();
		valErrorStatus = new Label();
		lblMode.addStyleName(getMesswertStyle());
		lblKlappeStatus.addStyleName("title-black");
		lblErrorStatus.addStyleName("title-black");

		dataContent.addComponent(lblMode);

		dataContent.addComponent(valMode);
		dataContent.addComponent(lblKlappeStatus);
		dataContent.addComponent(valKlappeStatus);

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

	// Runs the base save, then toLive(); if the base save throws NumberFormatException, toLive()
	// is skipped.
	@Override
	protected void saveContent() throws NumberFormatException
	{
		super.saveContent();
		toLive();
	}

	protected Image img = null;

	// Refreshes every shown value from comp; the event argument is used only to forward to the
	// alarm tab.
	@Override
	protected void updateContent(BComponentEvent event)
	{
		final BAbstractKlappe klappe = (BAbstractKlappe) comp;
		// The BFormat pattern renders the component's out value as text, which is upper-cased for
		// valKlappeStatus.
		final BObjectToString converter = new BObjectToString();
		converter.setFormat(BFormat.make("%out.value%"));
		if (klappe.getHandOverride().getValue())
			valMode.setValue(lex.lexKlappeHandmode().toUpperCase());
		else
			valMode.setValue(lex.lexKlappeAutomatic().toUpperCase());
		// setStyleName drops earlier style names, so the label's style follows what
		// getMesswertStyle() returns at this refresh.
		lblMode.setStyleName(getMesswertStyle());

		valKlappeStatus.setValue(String.valueOf(converter.convert(klappe, null, context)).toUpperCase());
		final BDynamicEnum outValue = (klappe.getOut().getValue());
		final boolean isFailure = outValue.getOrdinal() == BStatusKlappeEnum.STOERUNG;
		final boolean isLimitOpen = klappe.getEndschalterOffenDI().getValue();
		final boolean isLimitClosed = klappe.getEndschalterGeschlossenDI().getValue();
		final boolean isexternalFailure = klappe.getStoerungDI().getValue();
		// Branch order decides the text: the external fault contact wins, then both limit switches
		// active, then neither active; any other failure, such as exactly one switch active, gives
		// the other-failure text. Example: failure, stoerungDI false, open and closed true shows
		// the both-switches text.
		if (isFailure) {
			if (isexternalFailure) {
				valErrorStatus.setValue(lex.lexKlappeFaultContact().toUpperCase());
			} else if (isLimitOpen && isLimitClosed) {
				valErrorStatus.setValue(lex.lexKlappeLimitSwitchBoth().toUpperCase());
			} else if (!isexternalFailure && !isLimitClosed && !isLimitOpen) {
				valErrorStatus.setValue(lex.lexKlappeLimitSwitchNone().toUpperCase());
			} else {
				valErrorStatus.setValue(lex.lexKlappeOtherFailure().toUpperCase());
			}

		} else
			valErrorStatus.setValue(lex.lexKlappeNoFailure().toUpperCase());

		// Without the switch permission the hand and auto buttons stay disabled from
		// createCommandsPanel; with it they are enabled exactly when there is no failure.
		if (perm.canSwitchHandAuto()) {
			handOeffnen.setEnabled(! isFailure);
			handSchliessen.setEnabled(! isFailure);
			automatikButton.setEnabled(! isFailure);
		}
		// Reset is enabled only during a failure, whatever the permissions.
		alarmResetButton.setEnabled(isFailure);
		// The inherited converter turns the Klappe into a BImage whose first ord is resolved to a
		// servlet resource, so that ord list must not be empty.
		if (img != null && conv != null) {
			final BImage bImg = (BImage) conv.convert(klappe, null, imgFacets);
			final ExternalResource imgRes = ui.getServletContext().getOrdResource(bImg.getOrdList().get(0));
			img.setSource(imgRes);
		}
		if (alarmTabLayout != null)
			alarmTabLayout.updateContent(event);
	}

	Button handOeffnen;
	Button handSchliessen;
	Button automatikButton;
	Button alarmResetButton;
	Label lblMode;
	Label lblKlappeStatus;
	Label lblErrorStatus;

	Label valMode;
	Label valKlappeStatus;
	Label valErrorStatus;
}
