/*
 * Parses text into a BFloat and formats a BFloat back using the session's Baja context. Numbers
 * are read by Vaadin's StringToFloatConverter for the given locale, and the words "-inf", "+inf"
 * and "nan", in any letter case, give the special float values.
 */
package com.calbetra.envas.data.property.converter;

import com.vaadin.data.util.converter.Converter;
import com.vaadin.data.util.converter.StringToFloatConverter;
import com.vaadin.server.VaadinSession;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.baja.sys.BFloat;
import javax.baja.sys.Context;

/**
 * <p>
 * NvStringToBFloatConverter
 * </p>
 */
public class NvStringToBFloatConverter implements Converter<String, BFloat>{

    @Override
	public BFloat convertToModel(String newValue, Class<? extends BFloat> modelType, Locale locale)
			throws Converter.ConversionException {
    	DecimalFormat formater = new DecimalFormat();
    	DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    	// Lowercasing makes the keyword checks case-insensitive. newValue must be non-null, and
    	// the comma-to-dot text is used only for those checks.
    	String text = newValue.toLowerCase().replace(',', '.');
		symbols.setDecimalSeparator('.');
		formater.setGroupingUsed(false);
		float fv = 0.f;
		// For example, "+Inf" becomes Float.POSITIVE_INFINITY and "NAN" becomes Float.NaN.
		if (text.equals("-inf"))
			fv = Float.NEGATIVE_INFINITY;
		else if (text.equals("+inf"))
			fv = Float.POSITIVE_INFINITY;
		else if (text.equals("nan"))
			fv = Float.NaN;
		else{
			// Ordinary numbers are parsed from the original newValue with the locale's decimal and
			// grouping rules.
			StringToFloatConverter conv = new StringToFloatConverter();
			Float parsed = conv.convertToModel (newValue, Float.class, locale);
			// Empty input comes back from Vaadin's converter as null and is passed on as a null
			// model.
			if (parsed == null)
				return null;
			fv = parsed;
		}
		BFloat f = BFloat.make(fv);
		return f;
    }

    @Override
	public String convertToPresentation(BFloat value, Class<? extends String> presentationType, Locale locale)
			throws Converter.ConversionException {

    	// Null and Baja null values both display as empty text.
    	if (value == null || value.isNull())
    		return "";
    	// Formatting follows the Baja context stored in the Vaadin session under "context".
    	Context context = (Context)VaadinSession.getCurrent().getAttribute("context");
    	return value.toString(context);
	}

    @Override
    public Class<BFloat> getModelType() {
        return BFloat.class;
    }

    @Override
    public Class<String> getPresentationType() {
        return String.class;
    }

}
