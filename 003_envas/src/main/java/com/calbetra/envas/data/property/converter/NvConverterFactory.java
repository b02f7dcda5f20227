/*
 * Extends Vaadin's default converter factory so that fields bound to Baja types get suitable
 * converters. createConverter first asks findConverter for a converter in the requested direction.
 * It then tries the swapped pair, wrapped in ReverseConverter, and only after that falls back to
 * the default factory. findConverter chooses by presentation type: String and Date go to the
 * overridden creator methods, and a few exact class pairs map to dedicated converters. Each call
 * builds a new converter instance, and the factory keeps no state.
 */
package com.calbetra.envas.data.property.converter;

import com.vaadin.data.util.converter.Converter;
import com.vaadin.data.util.converter.DefaultConverterFactory;
import com.vaadin.data.util.converter.ReverseConverter;

import java.util.Date;

import javax.baja.sys.BAbsTime;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BDouble;
import javax.baja.sys.BEnum;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BLong;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.BString;

/**
 * <p>
 * NvConverterFactory extends DefaultConverterFactory to support Baja
 * specific types
 * </p>
 * <p>
 * Supports conversion between all Vaadin types and any Baja type,
 * based on next best type (StringToBObjectConverter) principle
 * </p>
 */
public class NvConverterFactory extends DefaultConverterFactory {

	@SuppressWarnings("unchecked")
	@Override
	public <PRESENTATION, MODEL>
		Converter<PRESENTATION, MODEL>
		    createConverter (Class<PRESENTATION> presentationType, Class<MODEL> modelType){
		// The lookup order is the direct pair, then the swapped pair, then Vaadin's defaults; the
		// first non-null result wins.
		Converter<PRESENTATION, MODEL> converter;

		// use most specific converter that exists
		converter = findConverter (presentationType, modelType);
		if (converter != null) {
			return converter;
		}
		// try inverted converter
		Converter<MODEL, PRESENTATION> revertedConverter = findConverter (modelType, presentationType);
		if (revertedConverter != null) {
			return new ReverseConverter<PRESENTATION, MODEL> (revertedConverter);
		}
		// The default factory covers the pairs that none of the Baja branches handle, such as
		// plain Java number and String pairs.
		return super.createConverter (presentationType, modelType);
	}

	@SuppressWarnings ("unchecked")
	@Override
	protected <PRESENTATION, MODEL>
		Converter<PRESENTATION, MODEL>
		    findConverter (Class<PRESENTATION> presentationType, Class<MODEL> modelType) {
		Converter<PRESENTATION, MODEL> converter = null;
		// The Integer and Boolean branches compare model classes by identity, so a subclass of
		// BDouble, BBoolean or BEnum does not match them. The BString branch accepts any BObject
		// subtype through isAssignableFrom.
		if (presentationType == String.class) {
			converter =
				(Converter<PRESENTATION, MODEL>) createStringConverter (modelType);
			// When createStringConverter finds no Baja type it returns null, and execution falls
			// through to the final null so that createConverter can try other options.
			if (converter != null) {
				return converter;
			}
		} else if (presentationType == Date.class) {
			converter =
				(Converter<PRESENTATION, MODEL>) createDateConverter (modelType);
			if (converter != null) {
				return converter;
			}
		} else if (Integer.class == presentationType &&
				   BDouble.class == modelType) {
			return (Converter<PRESENTATION, MODEL>) new NvIntegerToBDoubleConverter();
		} else if (Boolean.class == presentationType &&
				   BBoolean.class == modelType) {
			return (Converter<PRESENTATION, MODEL>) new NvBooleanToBBooleanConverter();
		} else if (Integer.class == presentationType &&
				   BEnum.class == modelType) {
			// This is created without setModelType, so its getModelType reports BEnum until a
			// caller sets a concrete enum class.
			return (Converter<PRESENTATION, MODEL>) new NvOrdinalToBEnumConverter<>();
		} else if (BString.class == presentationType && BObject.class.isAssignableFrom (modelType)) {
			return (Converter<PRESENTATION, MODEL>) new NvBStringToBObjectConverter<>();
		}
		// nothing was found
		return null;
	}

	/**
	 * The checks run from specific Baja types down to the broad BSimple and BObject ones, so any
	 * type that matches an earlier branch never reaches the generic converters.
	 */
	@Override
	protected Converter<String, ?> createStringConverter (Class<?> sourceType) {
		// list of all the Baja types that are handled
		if (BDouble.class.isAssignableFrom (sourceType)) {
			return new NvStringToBDoubleConverter();
		} else if (BFloat.class.isAssignableFrom (sourceType)) {
			return new NvStringToBFloatConverter();
		} else if (BLong.class.isAssignableFrom (sourceType)) {
			return new NvStringToBLongConverter();
		} else if (BInteger.class.isAssignableFrom (sourceType)) {
			return new NvStringToBIntegerConverter();
		} else if (BString.class.isAssignableFrom (sourceType)) {
			return new NvStringToBStringConverter();
		} else if (BSimple.class.isAssignableFrom (sourceType)) {
			// The concrete class is passed in so the generic converter can look up a static
			// make(String) on that exact type.
			return new NvStringToBSimpleConverter<>((Class<BSimple>)sourceType);
		} else if (BObject.class.isAssignableFrom (sourceType)) {
			return new NvStringToBObjectConverter<>();
		}
		// Null tells findConverter that no Baja converter applies.
		return null;
	}

	@Override
	protected Converter<Date, ?> createDateConverter (Class<?> sourceType) {
		// list of all the Baja types that are handled
		if (BAbsTime.class.isAssignableFrom (sourceType)) {
			return new NvDateToBAbsTimeConverter();
		}
		return null;
	}

}
