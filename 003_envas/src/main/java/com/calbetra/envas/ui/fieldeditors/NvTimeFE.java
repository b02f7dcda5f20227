/*
 * Edits a BTime as four numeric inputs for hours, minutes, seconds and milliseconds, set in a row
 * with a unit label after each input. Each constructor forces initContent to build this layout
 * once. After that, doLoadValue splits an incoming time across the inputs, and doSaveValue parses
 * them back into a new BTime. Boolean facets decide which input and label pairs are shown.
 * Milliseconds stay hidden unless that facet turns them on.
 */
package com.calbetra.envas.ui.fieldeditors;

import com.calbetra.envas.ui.fields.NumberField;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.Label;

import javax.baja.sys.BBoolean;
import javax.baja.sys.BTime;
import javax.baja.sys.Context;

/**
 * @see BTime
 */
public class NvTimeFE extends NvFE<BTime> {
	
	private HorizontalLayout hl = null;
	private NumberField hoursFld = null;
	private NumberField minutesFld = null;
	private NumberField secondsFld = null;
	private NumberField millisFld = null;
	/**
	 * The unit labels are created with the object rather than in initContent, and only their
	 * visibility changes afterwards.
	 */
	private Label lblHours = new Label("h");
	private Label lblMinutes = new Label("m");
	private Label lblSeconds = new Label("s");
	private Label lblMillis = new Label("ms");
	
	/**
	 * Calling getContent here builds the content at once, so the input fields are non-null before
	 * the first doLoadValue or doSaveValue.
	 */
	public NvTimeFE() { super(); getContent(); }
	public NvTimeFE(String caption) { super(caption); getContent(); }
	
	@Override
	protected Component initContent() {
		// Each facet falls back to its default when absent: hours, minutes and seconds are shown,
		// and milliseconds are hidden. The cast assumes a facet that is set is a BBoolean.
		BBoolean showHours = (BBoolean)this.getFacet("showHours", BBoolean.TRUE);
		BBoolean showMinutes = (BBoolean)this.getFacet("showMinutes", BBoolean.TRUE);
		BBoolean showSeconds = (BBoolean)this.getFacet("showSeconds", BBoolean.TRUE);
		BBoolean showMillis = (BBoolean)this.getFacet("showMilliseconds", BBoolean.FALSE);
		hl = new HorizontalLayout();
		hoursFld = new NumberField();
		minutesFld = new NumberField();
		secondsFld = new NumberField();
		millisFld = new NumberField();
		// The order of adding sets the on-screen order, with each input followed by its unit
		// label.
		hl.addComponent(hoursFld);
		hl.addComponent(lblHours);
		hl.addComponent(minutesFld);
		hl.addComponent(lblMinutes);
		hl.addComponent(secondsFld);
		hl.addComponent(lblSeconds);
		hl.addComponent(millisFld);
		hl.addComponent(lblMillis);
		hl.setSpacing(true);
		hoursFld.setWidth(4, Sizeable.Unit.EM);
		minutesFld.setWidth(4, Sizeable.Unit.EM);
		secondsFld.setWidth(4, Sizeable.Unit.EM);
		// The milliseconds box is wider because it takes up to three digits.
		millisFld.setWidth(6, Sizeable.Unit.EM);
		
		// The limits follow the ranges of the BTime parts: 0–23 for hours, 0–59 for minutes and
		// seconds, and 0–999 for milliseconds.
		hoursFld.setMin(0);
		hoursFld.setMax(23);
		minutesFld.setMin(0);
		minutesFld.setMax(59);
		secondsFld.setMin(0);
		secondsFld.setMax(59);
		millisFld.setMin(0);
		millisFld.setMax(999);
		
		// Each input and its label are hidden together, so a hidden part leaves no stray unit
		// behind.
		hoursFld.setVisible(showHours.getBoolean());
		minutesFld.setVisible(showMinutes.getBoolean());
		secondsFld.setVisible(showSeconds.getBoolean());
		millisFld.setVisible(showMillis.getBoolean());
		lblHours.setVisible(showHours.getBoolean());
		lblMinutes.setVisible(showMinutes.getBoolean());
		lblSeconds.setVisible(showSeconds.getBoolean());
		lblMillis.setVisible(showMillis.getBoolean());

		this.register(hoursFld, "hours");
		this.register(minutesFld, "minutes");
		this.register(secondsFld, "seconds");
		this.register(millisFld, "millis");
		return hl;
	}
	
	@Override
	public void doLoadValue(BTime newValue, Context context) {
		// Repeats the visibility step from initContent, so each load applies the facets as they
		// stand when the value arrives rather than when the editor was built.
		BBoolean showHours = (BBoolean)this.getFacet("showHours", BBoolean.TRUE);
		BBoolean showMinutes = (BBoolean)this.getFacet("showMinutes", BBoolean.TRUE);
		BBoolean showSeconds = (BBoolean)this.getFacet("showSeconds", BBoolean.TRUE);
		BBoolean showMillis = (BBoolean)this.getFacet("showMilliseconds", BBoolean.FALSE);
		hoursFld.setVisible(showHours.getBoolean());
		minutesFld.setVisible(showMinutes.getBoolean());
		secondsFld.setVisible(showSeconds.getBoolean());
		millisFld.setVisible(showMillis.getBoolean());
		lblHours.setVisible(showHours.getBoolean());
		lblMinutes.setVisible(showMinutes.getBoolean());
		lblSeconds.setVisible(showSeconds.getBoolean());
		lblMillis.setVisible(showMillis.getBoolean());
		
		
		// Values are written without padding, so 14:05:30.250 shows as 14, 5, 30 and 250. Hidden
		// inputs are filled too, which means a part the user cannot see still holds the loaded
		// value.
		hoursFld.setValue(String.valueOf(newValue.getHour()));
		minutesFld.setValue(String.valueOf(newValue.getMinute()));
		secondsFld.setValue(String.valueOf(newValue.getSecond()));
		millisFld.setValue(String.valueOf(newValue.getMillisecond()));
	}

	@Override
	public BTime doSaveValue(BTime oldValue, Context context) {
		// oldValue is not read. The result comes only from the four inputs, whether visible or
		// not, so a hidden milliseconds part returns the value that was loaded into it.
		BTime rt = null;
		// For example, inputs 9, 30, 0 and 250 give BTime.make(9, 30, 0, 250). Text that is not an
		// integer makes Integer.valueOf throw NumberFormatException out of this method.
		int hours = Integer.valueOf(hoursFld.getValue());
		int minutes = Integer.valueOf(minutesFld.getValue());
		int seconds = Integer.valueOf(secondsFld.getValue());
		int milliseconds = Integer.valueOf(millisFld.getValue());
		rt = BTime.make(hours, minutes, seconds, milliseconds);
		return rt;
	}

	@Override
	public Class<BTime> getType() { return BTime.class; }
}
