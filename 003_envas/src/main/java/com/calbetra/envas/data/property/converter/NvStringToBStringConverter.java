/*
 * Maps plain text to a BString and back. Storing turns null into an empty BString. Showing turns
 * null or a Baja null into empty text and otherwise formats the value with the session's Baja
 * context.
 */
package com.calbetra.envas.data.property.converter;

import com.vaadin.data.util.converter.Converter;
import com.vaadin.server.VaadinSession;

import java.util.Locale;

import javax.baja.sys.BString;
import javax.baja.sys.Context;

/**
 * <p>
 * NvStringToBStringConverter
 * </p>
 */
public class NvStringToBStringConverter implements Converter<String, BString> {

	@Override
	public BString convertToModel(String newValue,
			Class<? extends BString> modelType, Locale locale)
			throws Converter.ConversionException {
		// A cleared field is stored as an empty BString, so this method never returns null.
		if (newValue == null)
			return BString.make("");
		else
			return BString.make(newValue);
	}

	@Override
	public String convertToPresentation(BString value,
			Class<? extends String> presentationType, Locale locale)
			throws Converter.ConversionException {
		// Null and Baja null values both display as empty text.
		if (value == null || value.isNull())
			return "";
		// The session's "context" attribute is passed to Baja's toString.
		Context context = (Context) VaadinSession.getCurrent().getAttribute(
				"context");
		return value.toString(context);
	}

	@Override
	public Class<BString> getModelType() {
		return BString.class;
	}

	@Override
	public Class<String> getPresentationType() {
		return String.class;
	}

}
