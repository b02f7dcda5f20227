/*
 * Builds the popup for CounterEl and VirtualCounterEl components: a tab sheet with a data tab that
 * shows the Leistung and Energie values above a comment panel, optional trend and alarm tabs, and
 * a buttons panel below. createWidgetContent assembles the whole layout once. After that,
 * updateContent only rewrites the two value labels and passes the event on to the alarm tab when
 * one exists, and saveContent calls it so the labels follow a save.
 */
package ch.renrira.components.ui.counter;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.counter.BCounter;
import ch.renrira.components.counter.BCounterEl;
import ch.renrira.components.ui.BAbstractBooleanComponentPopupView;
import ch.renrira.components.ui.alarm.AlarmLayout;
import ch.renrira.components.ui.chart.ChartLayout;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.ui.widget.NvWidgetProperties;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TabSheet;
import com.vaadin.ui.VerticalLayout;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@SuppressWarnings("serial")
@NiagaraType(
	agent = @AgentOn(
		types = { "renriraComponents:CounterEl", "renriraComponents:VirtualCounterEl" },
		requiredPermissions = "r"
	)
)
public class BCounterElPopupView extends BAbstractBooleanComponentPopupView {

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	/**
	* Get the type.
	*/
  @Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BCounterElPopupView.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	
	Label lblLeistung, lblEnergie;
	
	
  @Override
  public Component createWidgetContent(NvUI nvui, final NvWidgetProperties p) {
  	// init is called before anything here reads comp, perm or lex, which the later steps use to
  	// choose tabs, permissions and captions.
  	init(nvui, p);
  	
    // create a TabSheet
    final TabSheet tabSheet = new TabSheet();
    tabSheet.setWidth(100, Sizeable.Unit.PERCENTAGE);
    tabSheet.setSizeFull();
    tabSheet.addStyleName("framed");
    {
    	// Data
    	VerticalLayout dataTabLayout = new VerticalLayout();
    	dataTabLayout.addComponent(createDataPanel());
    	
    	dataTabLayout.addComponent(createCommentPanel(perm.canWriteComment()));
    	dataTabLayout.setMargin(true);
    	dataTabLayout.setSpacing(true);
    	
    	tabSheet.addTab(dataTabLayout, lex.lexTabsData());
    }
    
    // Trend Tab
  	if( comp.getHistoryVisible())
  	{
   		// The trend tab is built only if the history visibility flag is set when the popup is
   		// created; nothing here adds or removes it later.
   		chartTabLayout = new ChartLayout(comp);
   		tabSheet.addTab(chartTabLayout, lex.lexTabsTrend());
   	}

  	// Alarm Tab
   	if( comp.getAlarmVisible())
   	{
   		// alarmTabLayout is assigned only in this branch, so it stays null when alarms are hidden,
   		// which is why updateContent checks it before passing events on.
   		alarmTabLayout = new AlarmLayout(comp, perm);
   		tabSheet.addTab(alarmTabLayout, lex.lexTabsAlarm());
   	}

   	// Main Layout
    VerticalLayout mainLayout = new VerticalLayout();
  	mainLayout.addComponent(tabSheet);
    mainLayout.addComponent(createButtonsPanel(p, perm.canSave()));
    
    // Called with a null event so the value labels already hold formatted text before the layout
    // is returned; the alarm tab, if present, receives that null event too.
    updateContent(null);
    
  	return mainLayout;
  }
  
  @Override
  protected BAbstractComponent makeComp() {
  	return new BCounterEl();
  }
  
  @Override
	protected void saveContent() throws NumberFormatException {
		super.saveContent();
		// The base save runs first, then toLive, and only then are the labels refreshed from comp,
		// so they show the state after both steps.
		toLive();
		
		updateContent(null);
	}
  
  @Override
  protected void updateContent(BComponentEvent event)
  {
  	BCounter counter = (BCounter)comp;
  	// Each value is turned into text with its own facets, for example Energie with
  	// getEnergieFacets, so every label follows the formatting configured on the component.
  	valEnergie.setValue( counter.getEnergie().valueToString(counter.getEnergieFacets()));
  	valLeistung.setValue( counter.getLeistung().valueToString(counter.getLeistungFacets()));
  	
  	// Alarm
  	if (alarmTabLayout!=null){
  		alarmTabLayout.updateContent(event);
  	}
  }

	/* *****************************************************
	 * Data Panel
	 * **************************************************** */

	protected Component createDataPanel()
	{
		// Data
		Panel dataPanel = new Panel(lex.lexLabelData());
		// The grid has 4 columns and fills cells left to right, so the two label/value pairs share
		// the first row: Leistung label, Leistung value, Energie label, Energie value.
		GridLayout dataContent = new GridLayout(4,3);
		VerticalLayout dataVertical = new VerticalLayout();
      
      // Data values
      lblLeistung = new Label( lex.lexCounterLabelLeistung() );
      lblEnergie = new Label( lex.lexCounterLabelEnergie() );
      dataContent.addComponent(lblLeistung);
      dataContent.addComponent(valLeistung);
      dataContent.addComponent(lblEnergie);
      dataContent.addComponent(valEnergie);
      lblLeistung.setSizeFull();
      lblEnergie.setSizeFull();
      
      dataContent.setMargin(true);
      dataContent.setSpacing(true);
      dataContent.setSizeFull();
      
      dataPanel.setContent(dataContent);
      
      return dataPanel;
	}
  
	// These labels start empty and are filled by updateContent. As field initializers they exist
	// as soon as the instance does, so createDataPanel can add them even though they are declared
	// after it.
	Label valLeistung = new Label("");
	Label valEnergie = new Label("");
}
