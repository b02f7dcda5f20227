/*
 * Converts between java.util.Date and Baja BAbsTime through their millisecond counts, so a value
 * round-trips by epoch milliseconds. A null BAbsTime shows as a null Date, but a null Date cannot
 * be stored and raises a ConversionException.
 */
package com.calbetra.envas.data.property.converter;

import com.vaadin.data.util.converter.Converter;

import java.util.Date;
import java.util.Locale;

import javax.baja.sys.BAbsTime;

/**
 * <p>
 * NvDateToBAbsTimeConverter
 * </p>
 */
public class NvDateToBAbsTimeConverter implements Converter<Date, BAbsTime> {

	@Override
	public Date convertToPresentation (BAbsTime value,
										Class<? extends Date> presentationType,
										Locale locale) throws ConversionException {
		if (value == null)
			return null;
		// getMillis and new Date share the same epoch-millisecond scale, so no time zone or locale
		// is applied.
		Date dat = new Date (value.getMillis());
		return dat;
	}

	@Override
	public BAbsTime convertToModel (Date value,
									Class<? extends BAbsTime> modelType,
									Locale locale) throws ConversionException {
		// A cleared date field fails conversion instead of being stored as some default time.
		if (value == null)
			throw new Converter.ConversionException ("Cannot convert empty value");
		BAbsTime absTime = BAbsTime.make (value.getTime());
		return absTime;
	}

	@Override
	public Class<BAbsTime> getModelType() {
		return BAbsTime.class;
	}

	@Override
	public Class<Date> getPresentationType() {
		return Date.class;
	}

}
