/*
 * Parses text into a BDouble and formats a BDouble back using the session's Baja context. Besides
 * numbers that Vaadin's StringToDoubleConverter reads for the given locale, it accepts the words
 * "-inf", "+inf" and "nan" in any letter case for the special double values.
 */
package com.calbetra.envas.data.property.converter;

import com.vaadin.data.util.converter.Converter;
import com.vaadin.data.util.converter.StringToDoubleConverter;
import com.vaadin.server.VaadinSession;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.baja.sys.BDouble;
import javax.baja.sys.Context;

/**
 * <p>
 * NvStringToBDoubleConverter
 * </p>
 */
public class NvStringToBDoubleConverter implements Converter<String, BDouble>{

    @Override
	public BDouble convertToModel(String newValue, Class<? extends BDouble> modelType, Locale locale)
			throws Converter.ConversionException {
    	DecimalFormat formater = new DecimalFormat();
    	DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    	// Lowercasing lets "NaN" or "+INF" match the keywords. newValue must be non-null here, and
    	// the comma-to-dot text is used only for the keyword checks below.
    	String text = newValue.toLowerCase().replace(',', '.');
		symbols.setDecimalSeparator('.');
		formater.setGroupingUsed(false);
		double v = 0.;
		// Only these three exact words map to the special values; for example, "-INF" becomes
		// negative infinity.
		if (text.equals("-inf"))
			v = Double.NEGATIVE_INFINITY;
		else if (text.equals("+inf"))
			v = Double.POSITIVE_INFINITY;
		else if (text.equals("nan"))
			v = Double.NaN;
		else{
			// Numbers are parsed from the original newValue using the locale's rules; for example,
			// with a German locale "1,5" gives 1.5.
			StringToDoubleConverter conv = new StringToDoubleConverter();
			Double parsed = conv.convertToModel (newValue, Double.class, locale);
			// Vaadin's converter returns null for empty input, and that null is passed on instead
			// of being turned into zero.
			if (parsed == null)
				return null;
			v = parsed;
		}
		BDouble d = BDouble.make(v);
		return d;
    }

    @Override
	public String convertToPresentation(BDouble value, Class<? extends String> presentationType, Locale locale)
			throws Converter.ConversionException {

    	// Null and Baja null values both display as empty text.
    	if (value == null || value.isNull())
    		return "";
    	// The session attribute "context" controls how Baja formats the double.
    	Context context = (Context)VaadinSession.getCurrent().getAttribute("context");
    	return value.toString(context);
	}

    @Override
    public Class<BDouble> getModelType() {
        return BDouble.class;
    }

    @Override
    public Class<String> getPresentationType() {
        return String.class;
    }

}
