/*
 * Maps a Baja BEnum to and from its integer ordinal for Integer fields. Showing returns the
 * ordinal. Storing looks up a static make(int) by reflection on the class from getModelType and
 * calls it with the ordinal. A null ordinal instead yields a default: a static DEFAULT field on
 * the requested model type, else make(0), else BDummyEnum.DEFAULT. The enum class lives in a
 * mutable field set through setModelType, and until it is set getModelType reports BEnum itself.
 */
package com.calbetra.envas.data.property.converter;

import com.calbetra.envas.ui.fieldeditors.BDummyEnum;
import com.vaadin.data.util.converter.Converter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Locale;

import javax.baja.sys.BEnum;

/**
 * <p>
 * NvOrdinalToBEnumConverter
 * </p>
 */
public class NvOrdinalToBEnumConverter <T extends BEnum> implements Converter<Integer, T> {
	/**
	 * This is the concrete enum class used for the make() lookup; it stays null until setModelType
	 * is called.
	 */
	private Class<? extends BEnum> type;  

	@Override
	public Integer convertToPresentation(T newValue, Class<? extends Integer> presentationType, Locale locale)
			throws Converter.ConversionException {

		// A null enum shows as a null Integer, so the field appears empty.
		if (newValue == null) {
			return null;
		} else {
			Integer i = new Integer(newValue.getOrdinal());
			return i;
		}
	}

	@Override
	public T convertToModel(Integer newValue, Class<? extends T> modelType, Locale locale)
			throws Converter.ConversionException {
		// A null ordinal means the field was cleared, and a default enum is produced instead of
		// null.
		if (newValue == null) {
			return getDefaultValue(modelType);
		} else {
			return getModelValue(newValue, modelType);
		}
	}

	/**
	 * The class is taken from getModelType(), so setModelType must have been given a type that
	 * declares a public static make(int). Each reflection failure is rethrown as a
	 * ConversionException whose message names its kind.
	 */
	private T getModelValue (Integer newValue, Class<? extends T> modelType)
			throws Converter.ConversionException {
		Method setter = null;
		Class<? extends T> clazz = null;
		try {
			clazz = getModelType();
			setter = clazz.getMethod("make", new Class[]{int.class});
			// getMethod also returns public instance methods, which cannot be invoked with a null
			// receiver, so a non-static make is rejected here.
			if (!Modifier.isStatic(setter.getModifiers()))
				throw new Converter.ConversionException("No static make() for " + clazz.getSimpleName());

			// The ordinal is boxed for invoke; for example, ordinal 2 calls make(2) on the enum
			// class, and the result is cast to T.
			return (T)setter.invoke(null, new Object[]{newValue.intValue()});
		} catch (SecurityException e) {
			throw new Converter.ConversionException("Security Exception: " + e.getMessage());
		} catch (NoSuchMethodException e) {
			throw new Converter.ConversionException("No make() for " + clazz.getSimpleName());
		} catch (IllegalArgumentException e) {
			throw new Converter.ConversionException("Illegal Argument: " + e.getMessage());
		} catch (IllegalAccessException e) {
			throw new Converter.ConversionException("Illegal Access: " + e.getMessage());
		} catch (InvocationTargetException e) {
			// Exceptions thrown inside make() arrive wrapped in InvocationTargetException.
			throw new Converter.ConversionException ("Cannot invoke make(): "+  e.getMessage());
		}
	}

	/**
	 * Resolves a fallback enum for a null ordinal in three steps, using the modelType argument for
	 * the DEFAULT lookup.
	 */
	@SuppressWarnings("unchecked")
	private T getDefaultValue (Class<? extends T> modelType)
			throws Converter.ConversionException {
		T modelValue;
		try {
			try {
				// getDeclaredField sees only fields declared on modelType itself, not inherited
				// ones, and get(null) reads the field as a static.
				Field defaultField = modelType.getDeclaredField("DEFAULT");
				modelValue = (T)defaultField.get(null);
			} catch (NoSuchFieldException e) {
				try {
					// If there is no DEFAULT field, ordinal 0 is tried through getModelValue. Any
					// exception from that, including a ConversionException, falls back to
					// BDummyEnum.DEFAULT, so this branch does not throw.
					modelValue = getModelValue(new Integer(0), modelType);
				} catch (Exception e2) {
					modelValue = (T)BDummyEnum.DEFAULT;
				}
			}
			return modelValue;
		} catch (SecurityException e) {
			throw new Converter.ConversionException("Security Exception: " + e.getMessage());
		} catch (IllegalArgumentException e) {
			throw new Converter.ConversionException ("Illegal Argument: "+  e.getMessage());
		} catch (IllegalAccessException e) {
			throw new Converter.ConversionException("Illegal Access: " + e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Class<T> getModelType() {
		// Without a concrete class, BEnum itself is reported, and the make() lookup then runs
		// against BEnum.
		if (type == null)
			return (Class<T>) BEnum.class;
		else
			return (Class<T>) type;
	}

	/**
	 * The cast is unchecked under erasure; the class given should be a BEnum type with a public
	 * static make(int) for storing to work.
	 */
	public void setModelType (Class<? extends Object> modelClass) {
		this.type = (Class<? extends BEnum>) modelClass;
	}

	@Override
	public Class<Integer> getPresentationType() {
		return Integer.class;
	}

}
