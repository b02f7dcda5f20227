/*
 * Edits a BInteger through one IntegerField, showing the value as text and parsing the text back
 * with BInteger.make whenever the field changes.
 */
package com.calbetra.envas.ui.fieldeditors;

import com.calbetra.envas.ui.fields.IntegerField;
import com.vaadin.ui.Component;

import javax.baja.sys.BInteger;
import javax.baja.sys.Context;

/**
 * Integer-Editor auf Basis des 'IntegerField'(Widgets) aufgebaut
 */
public class NvIntegerFE extends NvFE<BInteger> {

	public NvIntegerFE(){
		// getContent runs initContent here; register needs the field map that the NvFE constructor
		// created just before.
		getContent();
	}
	
	public NvIntegerFE(String caption){
		super(caption);
		getContent();
	}

	@Override
	protected Component initContent(){
		field = new IntegerField();
		register(field, "integerfield");
		return field;
	}

	/**
	 * Zeige den BInteger als Text im Feld an
	 */
	@Override
	public void doLoadValue(BInteger newValue, Context context){
		field.setValue(newValue.toString());
	}

	/**
	 * Speichere Interger im Modell
	 */
	@Override
	public BInteger doSaveValue(BInteger oldValue, Context context) {
		// Text that does not parse throws out of this method; the NvFE listener catches it, shows
		// an error notification and keeps the old model value.
		return BInteger.make(field.getValue());
	}

	@Override
	public Class<BInteger> getType(){
		return BInteger.class;
	}

	// ------------------------------------------------------------------------
	// private data
	// ------------------------------------------------------------------------	

	IntegerField field = null;
}
