/*
 * Parses text into a BLong and formats a BLong back using the session's Baja context. Numbers are
 * read by Vaadin's StringToLongConverter for the given locale, and "-inf" and "+inf", in any
 * letter case, map to Long.MIN_VALUE and Long.MAX_VALUE.
 */
package com.calbetra.envas.data.property.converter;

import com.vaadin.data.util.converter.Converter;
import com.vaadin.data.util.converter.StringToLongConverter;
import com.vaadin.server.VaadinSession;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.baja.sys.BLong;
import javax.baja.sys.Context;

/**
 * <p>
 * NvStringToBLongConverter
 * </p>
 */
public class NvStringToBLongConverter implements Converter<String, BLong>{

    @Override
	public BLong convertToModel(String newValue, Class<? extends BLong> modelType, Locale locale)
			throws Converter.ConversionException {
    	DecimalFormat formater = new DecimalFormat();
    	DecimalFormatSymbols symbols = new DecimalFormatSymbols();
    	// Lowercasing makes the keyword checks case-insensitive. newValue must be non-null, and
    	// the comma-to-dot text is used only for those checks.
    	String text = newValue.toLowerCase().replace(',', '.');
		symbols.setDecimalSeparator('.');
		formater.setGroupingUsed(false);
		long lv = 0;
		// For example, "+Inf" becomes 9223372036854775807; as with integers, there is no NaN
		// keyword.
		if (text.equals("-inf"))
			lv = Long.MIN_VALUE;
		else if (text.equals("+inf"))
			lv = Long.MAX_VALUE;
		else {
			// Other text is parsed from the original newValue using the locale's number rules.
			StringToLongConverter conv = new StringToLongConverter();
			Long parsed = conv.convertToModel (newValue, Long.class, locale);
			// A null from Vaadin's converter, as for empty input, gives a null model.
			if (parsed == null)
				return null;
			lv = parsed;
		}
		BLong l = BLong.make(lv);
		return l;
    }

    @Override
	public String convertToPresentation(BLong value, Class<? extends String> presentationType, Locale locale)
			throws Converter.ConversionException {

    	// Null and Baja null values both display as empty text.
    	if (value == null || value.isNull())
    		return "";
    	// The session's "context" attribute drives the Baja formatting.
    	Context context = (Context)VaadinSession.getCurrent().getAttribute("context");
    	return value.toString(context);
	}

    @Override
    public Class<BLong> getModelType() {
        return BLong.class;
    }

    @Override
    public Class<String> getPresentationType() {
        return String.class;
    }

}
