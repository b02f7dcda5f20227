/*
 * Turns Baja values into BString text for display, formatting each one with the Baja context that
 * the Vaadin session stores as "context". For a complex value that has a parent component, the
 * parent's "facets" slot is layered over that context first. Going the other way, a value is
 * passed back only when the requested model type is exactly BString; any other type yields null.
 */
package com.calbetra.envas.data.property.converter;

import com.vaadin.data.util.converter.Converter;
import com.vaadin.server.VaadinSession;

import java.util.Locale;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;

/**
 * <p>
 * NvBStringToBObjectConverter
 * </p>
 */
public class NvBStringToBObjectConverter<T extends BObject> implements
		Converter<BString, T> {
	@Override
	public T convertToModel(BString newValue, Class<? extends T> modelType,
			Locale locale) throws Converter.ConversionException {

		// This is a class identity test, so a subclass of BString given as modelType does not
		// match and gets null.
		if (modelType == BString.class)
			return (T) newValue;
		else
		    return null;
	}

	@Override
	public BString convertToPresentation(T value,
			Class<? extends BString> presentationType, Locale locale)
			throws Converter.ConversionException {
		// The session context is the base formatting context, and the complex-value branch below
		// may wrap it.
		Context context = (Context) VaadinSession.getCurrent().getAttribute(
				"context");
		if (value == null || value.isNull())
			return BString.make("");
		// Only complex values can have a parent component, so simple values are formatted with the
		// session context alone.
		if (value.isComplex()) {
			BComplex binfo = (BComplex) value;
			BComponent c = binfo.getParentComponent();
			if (c != null) {
				BFacets facets = (BFacets) c.get("facets");
				if (facets != null) {
					// BasicContext combines the session context with the parent's facets, so
					// toString sees both.
					context = new BasicContext(context, facets);
				}
			}
		}
		return BString.make(value.toString(context));
	}

	@Override
	public Class<T> getModelType() {

		// The model type comes from BObject's Baja Type, whatever T is bound to.
		return (Class<T>) BObject.TYPE.getTypeClass();
	}

	@Override
	public Class<BString> getPresentationType() {
		return BString.class;
	}

}
