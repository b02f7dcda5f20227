/*
 * Builds the popup for Counter and VirtualCounter components: a data tab that lists up to six
 * values (Durchfluss, Vorlauf, Ruecklauf, Leistung, Energie, Volumen) above a comment panel,
 * optional trend and alarm tabs, and a buttons panel. Which values appear is decided once, when
 * createDataPanel reads the counter's Einheiten flags. updateContent later rewrites all six value
 * labels, shown or not, and passes events on to the alarm tab when one exists. saveContent runs
 * the base save and toLive, then refreshes the labels the same way.
 */
package ch.renrira.components.ui.counter;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.counter.BCounter;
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
		types = { "renriraComponents:Counter", "renriraComponents:VirtualCounter" },
		requiredPermissions = "r"
	)
)
public class BCounterPopupView extends BAbstractBooleanComponentPopupView {

	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	/**
	* Get the type.
	*/
  @Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BCounterPopupView.class);

	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	Label lblDurchfluss, lblLeistung, lblVorlauf, lblRuecklauf, lblEnergie, lblVolumen;
	
  @Override
  public Component createWidgetContent(NvUI nvui, final NvWidgetProperties p) {
  	// init is called before comp, perm or lex are read below, since tab choice, permissions and
  	// captions all depend on them.
  	init(nvui,p);
    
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
    
  	// The history and alarm flags are read only here, so changing them later does not add or
  	// remove tabs in a popup that is already built.
  	if( comp.getHistoryVisible())
  	{
   		chartTabLayout = new ChartLayout(comp);
   		tabSheet.addTab(chartTabLayout, lex.lexTabsTrend());
   	}

   	if( comp.getAlarmVisible())
   	{
   		// alarmTabLayout is set only in this branch and stays null when alarms are hidden;
   		// updateContent relies on that null check.
   		alarmTabLayout = new AlarmLayout(comp, perm);
   		tabSheet.addTab(alarmTabLayout, lex.lexTabsAlarm());
   	}

   	// Main Layout
    VerticalLayout mainLayout = new VerticalLayout();
  	mainLayout.addComponent(tabSheet);
    mainLayout.addComponent(createButtonsPanel(p, perm.canSave()));
    
    // A null event fills the value labels before the layout is shown, and that null also reaches
    // the alarm tab if it exists.
    updateContent(null);
    
  	return mainLayout;
  }
  
  @Override
  protected BAbstractComponent makeComp() {
  	return new BCounter();
  }
  
  @Override
	protected void saveContent() throws NumberFormatException {
		super.saveContent();
		// The labels are refreshed only after both the base save and toLive have run, so they
		// reflect the state after saving.
		toLive();
		
    updateContent(null);
	}
  
  @Override
  protected void updateContent(BComponentEvent event)
  {
  	BCounter counter = (BCounter)comp;
  	// All six labels are set on every update, including those whose pair was never added to the
  	// grid. Each uses its matching facets for formatting.
  	valDurchfluss.setValue( counter.getDurchfluss().valueToString(counter.getDurchflussFacets()));
  	valEnergie.setValue( counter.getEnergie().valueToString(counter.getEnergieFacets()));
  	valLeistung.setValue( counter.getLeistung().valueToString(counter.getLeistungFacets()));
  	valRuecklauf.setValue( counter.getRuecklaufTemperatur().valueToString(counter.getRuecklaufTemperaturFacets()));
  	valVolumen.setValue( counter.getVolumen().valueToString(counter.getVolumenFacets()));
  	valVorlauf.setValue( counter.getVorlaufTemperatur().valueToString(counter.getVorlaufTemperaturFacets()));
  	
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
		// 4 columns by 3 rows is 12 cells, exactly enough for all six label/value pairs. Cells
		// fill left to right, so if only Durchfluss, Leistung and Volumen are selected, row one
		// holds Durchfluss and Leistung and row two starts with Volumen.
		GridLayout dataContent = new GridLayout(4,3);
      
   // Data values
      BCounter counter = (BCounter)comp;
      
      lblDurchfluss = new Label( lex.lexCounterLabelDurchfluss() );
      lblLeistung = new Label( lex.lexCounterLabelLeistung() );
      lblVorlauf = new Label( lex.lexCounterLabelVorlauf() );
      lblRuecklauf = new Label( lex.lexCounterLabelRuecklauf() );
      lblEnergie = new Label( lex.lexCounterLabelEnergie() );
      lblVolumen = new Label( lex.lexCounterLabelVolumen() );
      
      // only show the values selected for this counter
      if (counter.getEinheiten().getDurchfluss().getBoolean())
      {
    	  dataContent.addComponent(lblDurchfluss);
    	  dataContent.addComponent(valDurchfluss);
    	  lblDurchfluss.setSizeFull();
      }
      
      // Pairs are added in this fixed order, which differs from the order used by the selector
      // editor. Nothing here rebuilds the grid, so flags changed later only take effect in a newly
      // built popup.
      if (counter.getEinheiten().getVorlaufTemperatur().getBoolean())
      {
    	  dataContent.addComponent(lblVorlauf);
    	  dataContent.addComponent(valVorlauf);
    	  lblVorlauf.setSizeFull();
      }
      
      if (counter.getEinheiten().getRuecklaufTemperatur().getBoolean())
      {
    	  dataContent.addComponent(lblRuecklauf);
    	  dataContent.addComponent(valRuecklauf);
    	  lblRuecklauf.setSizeFull();
      }
      
      if (counter.getEinheiten().getLeistung().getBoolean())
      {
    	  dataContent.addComponent(lblLeistung);
    	  dataContent.addComponent(valLeistung);
    	  lblLeistung.setSizeFull();
      }
      
      if (counter.getEinheiten().getEnergie().getBoolean())
      {
    	  dataContent.addComponent(lblEnergie);
    	  dataContent.addComponent(valEnergie);
    	  lblEnergie.setSizeFull();
      }
      
      if (counter.getEinheiten().getVolumne().getBoolean())
      {
    	  dataContent.addComponent(lblVolumen);
    	  dataContent.addComponent(valVolumen);
    	  lblVolumen.setSizeFull();
      }
      dataContent.setMargin(true);
      dataContent.setSpacing(true);
      dataContent.setSizeFull();
      
      dataPanel.setContent(dataContent);
      
      return dataPanel;
	}
  
	// As field initializers these labels exist before any method runs, so both createDataPanel and
	// updateContent can use them even though they are declared at the end.
	Label valDurchfluss = new Label("");
	Label valLeistung = new Label("");
	Label valVorlauf = new Label("");
	Label valRuecklauf = new Label("");
	Label valEnergie = new Label("");
	Label valVolumen = new Label("");
}
