/*
 * Edits a BStatusBoolean with a read-only summary text above a "null" check box and an NvBooleanFE
 * for the value. Loading fills all three from the status value; saving writes the null flag and
 * the boolean into the same object and returns it.
 */
package com.calbetra.envas.ui.fieldeditors;

import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.TextField;
import com.vaadin.ui.VerticalLayout;

import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;

public class NvStatusBooleanFE extends NvFE<BStatusBoolean> {

	public NvStatusBooleanFE(){
		getContent();
	}

	public NvStatusBooleanFE(String caption){
		super(caption);
		getContent();
	}

	@Override
	public void setReadOnly(boolean readOnly){
		super.setReadOnly(readOnly);
		// super.setReadOnly also unlocks every registered field, the summary included, so it is
		// locked again here; while editable, the boolean field stays locked as long as the null
		// box is checked.
		this.summaryField.setReadOnly(true);
		
		if(!readOnly){
			this.boolField.setReadOnly( this.nullCbField.getValue() );
		}		
	}

	@Override
	protected Component initContent(){
		HorizontalLayout valueLayout = new HorizontalLayout();
		VerticalLayout root = new VerticalLayout();
		this.summaryField = new TextField();
		this.nullCbField = new CheckBox("null");
		this.boolField = new NvBooleanFE();

		register(this.summaryField, "status");
		register(this.nullCbField,  "nullcb");
		register(this.boolField, "boolfield");

		root.addComponent(this.summaryField);
		
		valueLayout.addComponent(nullCbField);
		valueLayout.addComponent(boolField);
		valueLayout.setSpacing(true);
		valueLayout.setWidthUndefined();
		root.addComponent(valueLayout);
		root.setSpacing(true);
		
		return root;
	}

	@Override
	public void doLoadValue(BStatusBoolean newValue, Context context){
		// The summary is unlocked only briefly, because a read-only Vaadin field rejects setValue.
		this.summaryField.setReadOnly(false);
		this.summaryField.setValue( newValue.toString(context) );
		this.summaryField.setReadOnly(true);
		this.boolField.setValue( (BBoolean) newValue.getValueValue(), context);
		this.nullCbField.setValue( newValue.getStatus().isNull() );
	}

	@Override
	public BStatusBoolean doSaveValue(BStatusBoolean oldValue, Context context) {
		// oldValue must not be null; it is changed in place, so the model object itself carries
		// the new status and value.
		oldValue.setStatusNull( this.nullCbField.getValue().booleanValue() );
		oldValue.setValueValue((BValue) this.boolField.getValue());
		return oldValue;
	}

	@Override
	public Class<BStatusBoolean> getType(){
		return BStatusBoolean.class;
	}

	// ------------------------------------------------------------------------
	// private data
	// ------------------------------------------------------------------------

	TextField summaryField = null;
	CheckBox nullCbField = null;
	NvBooleanFE boolField = null;

}
