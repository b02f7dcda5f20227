/*
 * Lets an Integer field edit a BDouble. Storing widens the Integer to a double, and showing reads
 * the double back through BDouble.getInt.
 */
package com.calbetra.envas.data.property.converter;

import com.vaadin.data.util.converter.Converter;
import com.vaadin.server.VaadinSession;

import java.util.Locale;

import javax.baja.sys.BDouble;
import javax.baja.sys.Context;

/**
 * <p>
 * NvIntegerToBDoubleConverter
 * </p>
 */
public class NvIntegerToBDoubleConverter implements Converter<Integer, BDouble>{

    @Override
	public BDouble convertToModel(Integer newValue, Class<? extends BDouble> modelType, Locale locale)
			throws Converter.ConversionException {
        // Expects a non-null Integer, which is widened to a double without loss; for example, 7
        // becomes 7.0.
        BDouble e = BDouble.make(newValue.doubleValue());
        return e;
    }

    @Override
	public Integer convertToPresentation(BDouble value, Class<? extends Integer> presentationType, Locale locale)
			throws Converter.ConversionException {
        // Null and Baja null values both show as 0 rather than as an empty field.
        if (value == null || value.isNull()) {
            return new Integer(0);
        }
        Context context = (Context)
				VaadinSession.getCurrent().getAttribute("context");
        // The displayed number is the int form of the stored double as BDouble.getInt gives it.
        Integer i = new Integer(value.getInt());
        return i;
    }

    @Override
    public Class<BDouble> getModelType() {
        return BDouble.class;
    }

    @Override
    public Class<Integer> getPresentationType() {
        return Integer.class;
    }

}
