package com.calbetra.envas.data.property;

import com.vaadin.data.Item;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.DefaultFieldFactory;
import com.vaadin.ui.Field;
import com.vaadin.ui.Form;
import com.vaadin.ui.TextField;

public class NvFormFieldFactory extends DefaultFieldFactory {
	private static final NvFormFieldFactory instance = new NvFormFieldFactory();

	protected NvFormFieldFactory() {
		super();
	}

	/**
	 * Creates a field based on the property data type and captions it with the
	 * property id. Items map to a Form, Booleans to a CheckBox and everything
	 * else to a TextField.
	 */
	@Override
	public Field createField(Item item, Object propertyId, Component uiContext) {
		// The item must contain propertyId, otherwise getItemProperty returns null and this fails.
		Class<?> type = item.getItemProperty(propertyId).getType();
		Field field = NvFormFieldFactory.createFieldByPropertyType(type);
		// A null type yields a null field, which would fail here.
		field.setCaption(propertyId.toString());
		return field;
	}

	public static NvFormFieldFactory get() {
		return instance;
	}

	/**
	 * Creates a field based on the property type given as a parameter.
	 * 
	 * @param type
	 * @return Field
	 */
	public static Field createFieldByPropertyType(Class<?> type) {

		// Order matters: Item types are checked first, so an Item that is also Boolean becomes a
		// Form.
		if (type == null)
			return null;
		// here interrogation based on property type
		if (Item.class.isAssignableFrom(type)) {
			// nested item
			return new Form();
		}

		Field field = null;
		if (Boolean.class.isAssignableFrom(type)) {

			// case when we have CheckBox
			field = new CheckBox();

		} else {

			// default is TextField
			field = new TextField();
			// width is not configurable in the factory, so a fixed width is used
			field.setWidth("400px");
		}
		return field;
	}
}
