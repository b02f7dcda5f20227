/*
 * Parses text into a BInteger and formats a BInteger back using the session's Baja context.
 * Numbers are read by Vaadin's StringToIntegerConverter for the given locale, and the words "-inf"
 * and "+inf", in any letter case, map to the smallest and largest int.
 */
package com.calbetra.envas.data.property.converter;

import com.vaadin.data.util.converter.Converter;
import com.vaadin.data.util.converter.StringToIntegerConverter;
import com.vaadin.server.VaadinSession;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.baja.sys.BInteger;
import javax.baja.sys.Context;

/**
 * <p>
 * NvStringToBIntegerConverter
 * </p>
 */
public class NvStringToBIntegerConverter implements Converter<String, BInteger>{

    @Override
	public BInteger convertToModel(String newValue, Class<? extends BInteger> modelType, Locale locale)
			throws Converter.ConversionException {
    	DecimalFormat formater = new DecimalFormat();
    	DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    	// Lowercasing makes the keyword checks case-insensitive. newValue must be non-null, and
    	// the comma-to-dot text is used only for the checks below.
    	String text = newValue.toLowerCase().replace(',', '.');
		symbols.setDecimalSeparator('.');
		formater.setGroupingUsed(false);
		int iv = 0;
		// For example, "+INF" becomes 2147483647 and "-inf" becomes -2147483648; there is no NaN
		// keyword for integers.
		if (text.equals("-inf"))
			iv = Integer.MIN_VALUE;
		else if (text.equals("+inf"))
			iv = Integer.MAX_VALUE;
		else {
			// Other text is parsed from the original newValue with the locale's number rules.
			StringToIntegerConverter conv = new StringToIntegerConverter();
			Integer parsed = conv.convertToModel (newValue, Integer.class, locale);
			// Empty input comes back from Vaadin's converter as null and is passed on unchanged.
			if (parsed == null)
				return null;
			iv = parsed;
		}
		BInteger i = BInteger.make(iv);
		return i;
    }

    @Override
	public String convertToPresentation(BInteger value, Class<? extends String> presentationType, Locale locale)
			throws Converter.ConversionException {

    	// Null and Baja null values both display as empty text.
    	if (value == null || value.isNull())
    		return "";
    	// The session's "context" attribute supplies Baja's formatting rules.
    	Context context = (Context)VaadinSession.getCurrent().getAttribute("context");
    	return value.toString(context);
	}

    @Override
    public Class<BInteger> getModelType() {
        return BInteger.class;
    }

    @Override
    public Class<String> getPresentationType() {
        return String.class;
    }

}
