/*
 * Edits a BFloat through one FloatField: the value is shown as its toString text, and each change
 * of the field is parsed back into a BFloat by the NvFE listener.
 */
package com.calbetra.envas.ui.fieldeditors;

import com.calbetra.envas.ui.fields.FloatField;
import com.vaadin.ui.Component;

import javax.baja.sys.BFloat;
import javax.baja.sys.Context;

public class NvFloatFE extends NvFE<BFloat> {

	public NvFloatFE(){
		// getContent calls initContent here, which registers the field and attaches the listener,
		// using the field map that the NvFE constructor has just created.
		getContent();
	}
	
	public NvFloatFE(String caption){
		super(caption);
		getContent();
	}

	@Override
	protected Component initContent(){
		field = new FloatField();
		register(field, "doublefield");
		return field;
	}

	/**
	 * Zeige den BFloat als Text im Feld an
	 */
	@Override
	public void doLoadValue(BFloat newValue, Context context){
		field.setValue(newValue.toString());
	}

	/**
	 * Speichere Float im Modell
	 */
	@Override
	public BFloat doSaveValue(BFloat oldValue, Context context) {
		// XXX Moeglicherweise nicht korrekt bei verschiedenen Nachkomma-Zeichen
		String valueStr = this.field.getValue().replace(',', '.');
		// Commas become dots first, so "3,5" is read as "3.5"; if make throws, the NvFE listener
		// shows an error and leaves the model value unchanged.
		return BFloat.make(valueStr);
	}

	@Override
	public Class<BFloat> getType(){
		return BFloat.class;
	}

	// ------------------------------------------------------------------------
	// private data
	// ------------------------------------------------------------------------	

	FloatField field = null;
}
