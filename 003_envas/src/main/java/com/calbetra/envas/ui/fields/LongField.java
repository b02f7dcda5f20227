/*
 * Long counterpart of IntegerField. Text that Long.parseLong accepts is stored as typed, null or
 * empty text clears to null, and any other text throws InvalidValueException.
 */
package com.calbetra.envas.ui.fields;

import com.vaadin.data.Property;
import com.vaadin.data.Validator;
import com.vaadin.data.util.converter.Converter;
import com.vaadin.ui.TextField;

public class LongField extends TextField
{

  @Override
  protected void setValue(String newFieldValue, boolean repaintIsNotNeeded)
      throws Property.ReadOnlyException, Converter.ConversionException, Validator.InvalidValueException
  {
    if(newFieldValue!=null&&!"".equals(newFieldValue))
    {
      try
      {
        // Values past the long range, such as "9223372036854775808", fail here too.
        Long.parseLong(newFieldValue);
        super.setValue(newFieldValue, repaintIsNotNeeded);
      }
      catch (NumberFormatException e)
      {
        throw new Validator.InvalidValueException("The value " + newFieldValue + " is not a long");
      }
    }
    else super.setValue(null, repaintIsNotNeeded);
  }
}
