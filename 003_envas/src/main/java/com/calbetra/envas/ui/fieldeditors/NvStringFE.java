/*
 * Edits a BString with a plain TextField, copying its text in on load and wrapping the field text
 * in a new BString on every change.
 */
package com.calbetra.envas.ui.fieldeditors;

import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import javax.baja.sys.BString;
import javax.baja.sys.Context;

public class NvStringFE extends NvFE<BString> {

	public NvStringFE(){
		getContent();
	}

	public NvStringFE(String caption){
		super(caption);
		getContent();
	}

	@Override
	protected Component initContent(){
		this.field = new TextField();
		// The id only keys the NvFE field map; registering attaches the listener that saves each
		// edit through doSaveValue.
		register(field, "stringfield");
		return field;
	}

	@Override
	public void doLoadValue(BString newValue, Context context){
		this.field.setValue( newValue.toString() );
	}

	@Override
	public BString doSaveValue(BString oldValue, Context context) {
		return BString.make(this.field.getValue() );
	}

	@Override
	public Class<BString> getType(){
		return BString.class;
	}

	// ------------------------------------------------------------------------
	// private data
	// ------------------------------------------------------------------------

	TextField field = null;

}
