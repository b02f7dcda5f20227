/*
 * Generic text converter for any BSimple type, given the concrete class at construction. Storing
 * calls that class's public static make(String) by reflection with the entered text. Showing uses
 * the value's plain toString, with no session context. Each reflection failure is rethrown as a
 * ConversionException.
 */
package com.calbetra.envas.data.property.converter;

import com.vaadin.data.util.converter.Converter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Locale;

import javax.baja.sys.BSimple;

/**
 * <p>
 * NvStringToBSimpleConverter - generic converter for BSimple
 * </p>
 */
public class NvStringToBSimpleConverter <T extends BSimple> implements Converter<String, T> {
	/**
	 * This is the concrete class whose make(String) is called. The convertToModel parameter with
	 * the same name hides it inside that method, and getModelType returns this field.
	 */
	Class<T> modelType;
	
	public NvStringToBSimpleConverter(Class<T> typ) {
		modelType = typ;
	}
	
	@Override
	public T convertToModel(String newValue, Class<? extends T> modelType,
			Locale locale) throws Converter.ConversionException {
		Method setter = null;
		T value = null;
		Class<T> clazz = null;
		try {
			// call the static make() with string as parameter
			clazz = getModelType();
			setter = clazz.getMethod("make", new Class<?>[]{String.class});
			// getMethod also finds public instance methods, which cannot be invoked with a null
			// receiver, so those are rejected.
			if (!Modifier.isStatic(setter.getModifiers()))
				throw new Converter.ConversionException("No static make() for " + clazz.getSimpleName());
			
			// The text, even null, is passed to make() unchanged, with no trimming or locale
			// handling, and the result is cast to T.
			value = (T)setter.invoke(null, new Object[]{newValue});
			return value;
		} catch (SecurityException e) {
			throw new Converter.ConversionException("Security Exception: " + e.getMessage());
		} catch (NoSuchMethodException e) {
			throw new Converter.ConversionException("No make() for " + clazz.getSimpleName());
		} catch (IllegalArgumentException e) {
			throw new Converter.ConversionException("Illegal Argument: " + e.getMessage());
		} catch (IllegalAccessException e) {
			throw new Converter.ConversionException("Illegal Access: " + e.getMessage());
		} catch (InvocationTargetException e) {
			// Errors thrown inside make(), such as a parse failure, arrive wrapped in
			// InvocationTargetException.
			throw new Converter.ConversionException ("Cannot invoke make(): "+  e.getMessage());
		}
	}

	@Override
	public String convertToPresentation(T value,
			Class<? extends String> presentationType, Locale locale)
			throws Converter.ConversionException {
		// Null and Baja null values both display as empty text.
		if (value == null || value.isNull())
			return "";
		// Plain toString is used with no Baja context, unlike the other text converters.
		return value.toString();
	}

	@Override
	public Class<T> getModelType() {
		return modelType;
	}

	@Override
	public Class<String> getPresentationType() {
		return String.class;
	}

}
