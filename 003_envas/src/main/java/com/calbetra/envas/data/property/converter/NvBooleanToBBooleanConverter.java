/*
 * Maps between a Java Boolean and a Baja BBoolean by way of the primitive boolean. A null BBoolean
 * shows as null, but a null Boolean cannot be stored and raises a ConversionException.
 */
package com.calbetra.envas.data.property.converter;

import com.vaadin.data.util.converter.Converter;

import java.util.Locale;

import javax.baja.sys.BBoolean;

/**
 * <p>
 * NvBooleanToBBooleanConverter
 * </p>
 */
public class NvBooleanToBBooleanConverter implements Converter<Boolean, BBoolean>{

    @Override
    public Boolean convertToPresentation(BBoolean value, Class<? extends Boolean> presentationType, Locale locale) throws Converter.ConversionException {
    	// A null model passes through as null, so the field shows no value instead of false.
    	if (value == null)
    		return null;
    	Boolean bool = new Boolean(value.getBoolean());
    	return bool;
    }

    @Override
    public BBoolean convertToModel(Boolean value, Class<? extends BBoolean>modelType, Locale locale) throws Converter.ConversionException {
    	// Null is rejected instead of being stored as false, so a cleared field fails conversion.
    	if (value == null)
   			throw new Converter.ConversionException("Cannot convert empty value");
    	BBoolean b = BBoolean.make(value.booleanValue());
    	return b;
    }

    @Override
    public Class<BBoolean> getModelType() {
        return BBoolean.class;
    }

    @Override
    public Class<Boolean> getPresentationType() {
        return Boolean.class;
    }

}
