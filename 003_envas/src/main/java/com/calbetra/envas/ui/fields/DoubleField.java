/*
 * Text field that accepts only text parsable as a double, reading a comma as the decimal point.
 * Valid text is stored as typed. Invalid text is not stored, and the field shows an error instead.
 */
package com.calbetra.envas.ui.fields;

import com.vaadin.data.Property;
import com.vaadin.data.Validator;
import com.vaadin.data.util.converter.Converter;
import com.vaadin.server.UserError;
import com.vaadin.ui.TextField;

public class DoubleField extends TextField
{

  @Override
  protected void setValue(String newFieldValue, boolean repaintIsNotNeeded)
      throws Property.ReadOnlyException, Converter.ConversionException, Validator.InvalidValueException
  {
    if(newFieldValue!=null&&!"".equals(newFieldValue))
    {
      try
      {
        // The comma is swapped only for the parse check, so "1,5" is tested as "1.5" but stored as
        // "1,5".
        String valueStr = newFieldValue.replace(',','.');
        Double.parseDouble(valueStr);
        super.setValue(newFieldValue, repaintIsNotNeeded);
        setComponentError(null);
        setValidationVisible(false);
      }
      catch (NumberFormatException e)
      {
        setComponentError(new UserError("The value " + newFieldValue + " is not a double"));
      }
    }
    else
    super.setValue(null, repaintIsNotNeeded);
  }
}
