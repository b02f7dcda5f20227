/*
 * Builds the Vaadin popup for a numeric point: a framed tab sheet holding a data tab, an optional
 * trend tab and an optional alarm tab, followed by a buttons panel. createWidgetContent first
 * builds the panels that assign the widget fields, and only then calls updateContent(null),
 * because updateContent writes into those widgets. The hand and auto buttons call handwert or
 * messwert on the point and then toLive. updateContent copies slot values into the widgets and
 * sets which controls are enabled from the permissions and the hand override state. saveContent
 * checks the alarm limits, writes them and the hand value back, then refreshes.
 */
package ch.renrira.components.ui.numericpoint;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.numericpoint.BAbstractNumericPoint;
import ch.renrira.components.numericpoint.BNumericPoint;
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
import javax.baja.sys.BDouble;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**

 *

 * Numeric Point Popup View.

 *

 */

@NiagaraType (

  agent = @AgentOn (

    types = { "renriraComponents:NumericPoint", "renriraComponents:VirtualNumericPoint", "renriraComponents:NumericPointProxy" },

    requiredPermissions = "r"

  )

)

public class BNumericPointPopupView extends BAbstractNumericComponentPopupView

{

	  @Override

	  public Type getType() { return TYPE; }

	  public static final Type TYPE = Sys.loadType(BNumericPointPopupView.class);



	private Label lblHandwert; 

	private Label lblStatus;



	private TextField valHandwert;

	private Label valStatus;



	private Button btnHandwert;

	private Button btnMesswert;



	/**

	 * {@inheritDoc}

	 */

	@Override

	public Component createWidgetContent(NvUI nvUI, NvWidgetProperties props)

	{

		// Runs before anything below reads perm, lex or comp.
		init(nvUI, props);



		TabSheet tabSheet = new TabSheet();

		tabSheet.setWidth(100, Sizeable.Unit.PERCENTAGE);

		tabSheet.setSizeFull();

		tabSheet.addStyleName("framed");



		// Data

		VerticalLayout dataTabLayout = new VerticalLayout();

		dataTabLayout.addComponent(createIstWertPanel());

		dataTabLayout.addComponent(createBetriebsartPanel());

		dataTabLayout.addComponent(createCommentPanel(perm.canWriteComment()));

		dataTabLayout.setMargin(true);

		dataTabLayout.setSpacing(true);

		tabSheet.addTab(dataTabLayout, lex.lexTabsData());



		// History

		if (comp.getHistoryVisible())

		{

			// chartTabLayout and alarmTabLayout are inherited fields and are only assigned when
			// their tab is visible, so alarmTabLayout stays null otherwise, which updateContent
			// checks.
			chartTabLayout = new ChartLayout(comp);

			tabSheet.addTab(chartTabLayout, lex.lexTabsTrend());

		}



		// Alarm

		if (comp.getAlarmVisible())

		{

			alarmTabLayout = new AlarmLayout(comp, perm);

			tabSheet.addTab(alarmTabLayout, lex.lexTabsAlarm());

		}



		// Create main layout

		VerticalLayout mainLayout = new VerticalLayout();

		mainLayout.addComponent(tabSheet);

		mainLayout.addComponent(createButtonsPanel(props, perm.canSave()));



		// A null event makes updateContent fill every slot-dependent widget. It must come after
		// the panels are created, since it writes into valStatus, valHandwert and the two buttons.
		updateContent(null);



		return mainLayout;

	}



	/**

	 * {@inheritDoc}

	 */

	@Override

	protected BAbstractComponent makeComp() 

	{

		return new BNumericPoint();

	}



	// Operating-mode panel. The 2x2 grid fills row by row: lblHandwert and valHandwert in row 0,
	// lblStatus and valStatus in row 1. The hand and auto buttons sit in a 2x1 grid beneath it.
	private Panel createBetriebsartPanel()

	{

		Panel betriebsartPanel = new Panel(lex.lexLabelBetriebsart());



		GridLayout betriebsartContent = new GridLayout(2,2);

		GridLayout buttonContent = new GridLayout(2,1);

		VerticalLayout betriebsartLayout = new VerticalLayout();



		lblHandwert = new Label(lex.lexLabelHandwert());

		lblStatus = new Label(lex.lexLabelInputStatus());



		valHandwert = new TextField();

		valStatus = new Label();



		valHandwert.setSizeFull();

		valStatus.setSizeFull();



		lblHandwert.addStyleName("title-black");

		lblStatus.addStyleName("title-black");



		// The listener is cast to an intersection with Serializable so the lambda itself is
		// serializable, as the Vaadin component holding it is. The text field's text goes straight
		// to BDouble.make.
		btnHandwert = new Button(lex.lexLabelHand(),	(Button.ClickListener & Serializable) event -> { 

			((BAbstractNumericPoint) comp).handwert(BDouble.make(valHandwert.getValue())); 

			toLive(); 

		});



		btnMesswert = new Button(lex.lexLabelAuto(), 	(Button.ClickListener & Serializable) event -> { 

			((BAbstractNumericPoint) comp).messwert(); 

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



		// Without the switch permission all three controls start disabled; updateContent later
		// recomputes the state of the buttons and of valHandwert with the same permission check.
		if (!perm.canSwitchHandAuto())

		{

			valHandwert.setEnabled(false);

			btnHandwert.setEnabled(false);

			btnMesswert.setEnabled(false);

		}



		return betriebsartPanel;

	}



	/**

	 * {@inheritDoc}

	 */

	@Override

	protected void updateContent(BComponentEvent event) 

	{

		// Refreshes the widgets from the point. The status text, the button states, the measured
		// value and its label style are set on every call; the field groups below are set only
		// when the event names their slot.
		BAbstractNumericPoint numericPoint = (BAbstractNumericPoint)comp;



		BObjectToString converter = new BObjectToString();

		converter.setFormat(BFormat.make("%out.value%"));



		// The status shows the hand or auto label upper-cased with a leading space.
		if(numericPoint.getHandOverride().getValue())

		{

			valStatus.setValue(" "+lex.lexLabelHand().toUpperCase());

		}

		else

		{

			valStatus.setValue(" "+lex.lexLabelAuto().toUpperCase());

		}



		// At most one of the two buttons is enabled: with permission and override on, only Auto is
		// enabled; with override off, only Hand; without permission, neither.
		btnHandwert.setEnabled(perm.canSwitchHandAuto() && !numericPoint.getHandOverride().getBoolean());

		btnMesswert.setEnabled(perm.canSwitchHandAuto() && numericPoint.getHandOverride().getBoolean());



		// The "%out.value%" format makes the shown text the point's out value.
		valMesswert.setValue(String.valueOf(converter.convert(numericPoint, null, context)));



		// An alarm turns the measured value label red; otherwise getMesswertStyle supplies the
		// style.
		if(numericPoint.getAlarmState().isInAlarm())

		{

			lblMesswert.setStyleName("title-red");

		}

		else

		{

			lblMesswert.setStyleName(getMesswertStyle());

		}



		// With a null event every block below runs. Otherwise only the block whose slot matches
		// runs; for example, a highLimit event updates valAlarmwertH and leaves a hand value the
		// user is typing untouched.
		if((event == null) || (event.getSlotName().equals(BAbstractNumericPoint.handOverride.getName())))

		{

			valHandwert.setEnabled(perm.canSwitchHandAuto() && numericPoint.getHandOverride().getBoolean());

		}

		if((event == null) || (event.getSlotName().equals(BAbstractNumericPoint.highLimit.getName())))

		{

			valAlarmwertH.setValue(String.valueOf(numericPoint.getHighLimit()));

		}

		if((event == null) || (event.getSlotName().equals(BAbstractNumericPoint.lowLimit.getName())))

		{

			valAlarmwertL.setValue(String.valueOf(numericPoint.getLowLimit()));

		}

		if((event == null) || (event.getSlotName().equals(BAbstractNumericPoint.inHand.getName())))

		{

			valHandwert.setValue(String.valueOf(numericPoint.getInHand().getValue()));

		}



		// Forwards the same event only when the alarm tab was created.
		if(alarmTabLayout != null)

			alarmTabLayout.updateContent(event);



	}



	/**

	 * {@inheritDoc}

	 */

	@Override

	protected void saveContent() throws NumberFormatException

	{		

		// The base save runs first, so its work is done even when the limit check below rejects
		// the input.
		super.saveContent();

		

		BAbstractNumericPoint numericPoint = (BAbstractNumericPoint)comp;


		double alarmH = stringToDouble(valAlarmwertH.getValue());

		double alarmL = stringToDouble(valAlarmwertL.getValue());


		// High below low is refused before either limit is written. For example, high 10 and low
		// 20 shows the error and returns. Equal limits pass.
		if (alarmH < alarmL)

		{

			Notification.show(lex.lexAlarmwertHighlimiterror(), Notification.Type.ERROR_MESSAGE);

			return;

		}

		else if (alarmL > alarmH)

		{

			Notification.show(lex.lexAlarmwertLowlimiterror(), Notification.Type.ERROR_MESSAGE);

			return;

		}



		numericPoint.setHighLimit(alarmH);

		numericPoint.setLowLimit(alarmL);



		// The hand value text is only written while hand override is on; otherwise it is ignored.
		if(((BAbstractNumericPoint)comp).getHandOverride().getValue())

		{

			double value = stringToDouble(valHandwert.getValue());

			numericPoint.setInHand(new BStatusNumeric(value));

		}



		// Refreshes all fields from the saved values before toLive.
		updateContent(null);

		toLive();

	}

}
