/*
 * Formats any Baja object as text for display. The value is rendered with the session's Baja
 * context, and for a complex value with a parent component, that parent's "facets" slot is layered
 * over the context first. Entered text is not turned back into a value: convertToModel yields null
 * whatever the input.
 */
package com.calbetra.envas.data.property.converter;

import com.vaadin.data.util.converter.Converter;
import com.vaadin.server.VaadinSession;

import java.util.Locale;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;

/**
 * <p>
 * NvStringToBObjectConverter
 * </p>
 */
public class NvStringToBObjectConverter<T extends BObject> implements
		Converter<String, T> {

	@Override
	public T convertToModel(String newValue, Class<? extends T> modelType,
			Locale locale) throws Converter.ConversionException {
		return null;
	}

	@Override
	public String convertToPresentation(T value,
			Class<? extends String> presentationType, Locale locale)
			throws Converter.ConversionException {
		// The session context is the base, and the complex branch below may wrap it together with
		// facets.
		Context context = (Context) VaadinSession.getCurrent().getAttribute(
				"context");
		if (value == null || value.isNull())
			return "";
		// Only complex values have a parent component, so simple values are formatted with the
		// session context alone.
		if (value.isComplex()) {
			BComplex binfo = (BComplex) value;
			BComponent c = binfo.getParentComponent();
			if (c != null) {
				BFacets facets = (BFacets) c.get("facets");
				if (facets != null) {
					// The parent's facets are combined with the session context so toString sees
					// both.
					context = new BasicContext(context, facets);
				}
			}
		}
		return value.toString(context);
	}

	@Override
	public Class<T> getModelType() {
		// The model type comes from BObject's Baja Type, whatever T is bound to.
		return (Class<T>) BObject.TYPE.getTypeClass();
	}

	@Override
	public Class<String> getPresentationType() {
		return String.class;
	}

}
