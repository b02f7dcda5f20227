/*
 * Edits a BRelTime as five number fields for days, hours, minutes, seconds and milliseconds, each
 * followed by a unit label. Boolean facets of the context decide which field and label pairs are
 * visible, and both initContent and doLoadValue apply them. Loading splits the duration into its
 * parts; saving sums all five parts back into milliseconds.
 */
package com.calbetra.envas.ui.fieldeditors;

import com.calbetra.envas.ui.fields.NumberField;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BInteger;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Context;

/**
 * Editor fuer BRelTime; die angezeigten Teile werden ueber die Facets des Context gesteuert.
 * 
 */
public class NvRelTimeFE extends NvFE<BRelTime> {

	public NvRelTimeFE(){
		getContent();
	}
	
	public NvRelTimeFE(String caption){
		super(caption);
		getContent();
	}

	@Override
	protected Component initContent(){
		// Anzeige-Optionen aus den Facets des Context
		BBoolean showDays 		= (BBoolean)getFacet("showDays" , BBoolean.FALSE);
		// Without facets only minutes and seconds are shown; days, hours and milliseconds default
		// to hidden.
		BBoolean showHours 		= (BBoolean)getFacet("showHours", BBoolean.FALSE);
		BBoolean showMinutes 	= (BBoolean)getFacet("showMinutes", BBoolean.TRUE);
		BBoolean showSeconds 	= (BBoolean)getFacet("showSeconds", BBoolean.TRUE);
		BBoolean showMillis 	= (BBoolean)getFacet("showMilliseconds", BBoolean.FALSE);
		
		hl = new HorizontalLayout(); 

		days 	= new NumberField();
		hours 	= new NumberField();
		minutes = new NumberField();
		seconds = new NumberField();
		millis 	= new NumberField();

		hl.addComponent(days);
		hl.addComponent(lblDays);
		hl.addComponent(hours);
		hl.addComponent(lblHours);
		hl.addComponent(minutes);
		hl.addComponent(lblMinutes);
		hl.addComponent(seconds);
		hl.addComponent(lblSeconds);
		hl.addComponent(millis);
		hl.addComponent(lblMillis);
		
		hl.setSpacing(true);

		// Days and milliseconds allow up to 999, three digits, so their fields are wider than the
		// two-digit ones.
		days.setWidth(6, Sizeable.Unit.EM);
		hours.setWidth(4, Sizeable.Unit.EM);
		minutes.setWidth(4, Sizeable.Unit.EM);
		seconds.setWidth(4, Sizeable.Unit.EM);
		millis.setWidth(6, Sizeable.Unit.EM);
		
		days.setMin(0);
		days.setMax(999);
		hours.setMin(0);
		hours.setMax(23);
		minutes.setMin(0);
		minutes.setMax(59);
		seconds.setMin(0);
		seconds.setMax(59);
		millis.setMin(0);
		millis.setMax(999);
		
		days.setVisible( showDays.getBoolean() );
		hours.setVisible( showHours.getBoolean() );
		minutes.setVisible( showMinutes.getBoolean() );
		seconds.setVisible( showSeconds.getBoolean() );
		millis.setVisible( showMillis.getBoolean() );
		lblDays.setVisible( showDays.getBoolean() );
		lblHours.setVisible( showHours.getBoolean() );
		lblMinutes.setVisible( showMinutes.getBoolean() );
		lblSeconds.setVisible( showSeconds.getBoolean() );
		lblMillis.setVisible( showMillis.getBoolean() );

		// Registration comes after every field exists; from then on each change of any part saves
		// the whole duration, and enable, read-only and validation reach all five through the NvFE
		// field map.
		register(days,  "days");
		register(hours,  "hours");
		register(minutes,  "minutes");
		register(seconds,  "seconds");
		register(millis,  "millis");
		
		return hl;
	}

	@Override
	public void doLoadValue(BRelTime newValue, Context context){
		// The facets are read again because setContext or setPropertyDataSource can replace the
		// context after initContent has run.
		BBoolean showDays 		= (BBoolean)getFacet("showDays" , BBoolean.FALSE);
		BBoolean showHours 		= (BBoolean)getFacet("showHours", BBoolean.FALSE);
		BBoolean showMinutes 	= (BBoolean)getFacet("showMinutes", BBoolean.TRUE);
		BBoolean showSeconds 	= (BBoolean)getFacet("showSeconds", BBoolean.TRUE);
		BBoolean showMillis 	= (BBoolean)getFacet("showMilliseconds", BBoolean.FALSE);
		
		days.setVisible( showDays.getBoolean() );
		hours.setVisible( showHours.getBoolean() );
		minutes.setVisible( showMinutes.getBoolean() );
		seconds.setVisible( showSeconds.getBoolean() );
		millis.setVisible( showMillis.getBoolean() );

		lblDays.setVisible( showDays.getBoolean() );
		lblHours.setVisible( showHours.getBoolean() );
		lblMinutes.setVisible( showMinutes.getBoolean() );
		lblSeconds.setVisible( showSeconds.getBoolean() );
		lblMillis.setVisible( showMillis.getBoolean() );

		// Hidden parts still receive their values, so a duration of 1 day 2 hours keeps its day in
		// the days field and in the next save even while showDays is false.
		days.setValue( String.valueOf( newValue.getDaysPart() ) );
		hours.setValue( String.valueOf( newValue.getHoursPart() ) );
		minutes.setValue( String.valueOf( newValue.getMinutesPart() ) );
		seconds.setValue( String.valueOf( newValue.getSecondsPart() ) );
		millis.setValue( String.valueOf( newValue.getMillisPart() ) );
	}

	/**
	 * Speichere RelTime im Modell
	 */
	@Override
	public BRelTime doSaveValue(BRelTime oldValue, Context context) {
		BRelTime rt = null;
		try{
			long ms = 0;

			// Example: days 1, hours 2, minutes 3, seconds 4 and millis 5 give 86400000 + 7200000
			// + 180000 + 4000 + 5 = 93784005 ms.
			ms += BInteger.make(days.getValue()).getLong() * 86400000L;
			// An empty hours, minutes, seconds or millis field also makes parseLong throw
			// NumberFormatException, so the old duration is kept.
			ms += Long.parseLong( hours.getValue() ) * 3600000L;
			ms += Long.parseLong( minutes.getValue() ) * 60000L;
			ms += Long.parseLong( seconds.getValue() ) * 1000L;
			ms += Long.parseLong( millis.getValue() );
			
			rt = BRelTime.make(ms);
		}
		catch(NumberFormatException e){
			// Non-numeric input keeps the previous duration in the model.
			rt = oldValue;
		}
		
		return rt;
	}

	@Override
	public Class<BRelTime> getType(){
		return BRelTime.class;
	}

	// ------------------------------------------------------------------------
	// private data
	// ------------------------------------------------------------------------	
	
	private HorizontalLayout hl = null;
	
	/**
	 * The part fields stay null until getContent has run initContent.
	 */
	private NumberField days = null;
	private NumberField hours = null;
	private NumberField minutes = null;
	private NumberField seconds = null;
	private NumberField millis = null;
	
	/**
	 * The labels come from field initializers, which run before the constructor body calls
	 * getContent, so initContent can add them to the layout.
	 */
	private Label lblDays = new Label("d");
	private Label lblHours = new Label("h");
	private Label lblMinutes = new Label("m");
	private Label lblSeconds = new Label("s");
	private Label lblMillis = new Label("ms");

}
