/*
 * Text field that stores only text Integer.parseInt accepts and clears to null on null or empty
 * input. It rejects anything else by throwing InvalidValueException rather than flagging the
 * field.
 */
package com.calbetra.envas.ui.fields;

import com.vaadin.data.Property;
import com.vaadin.data.Validator;
import com.vaadin.data.util.converter.Converter;
import com.vaadin.ui.TextField;

public class IntegerField extends TextField
{

  @Override
  protected void setValue(String newFieldValue, boolean repaintIsNotNeeded)
      throws Property.ReadOnlyException, Converter.ConversionException, Validator.InvalidValueException
  {
    if(newFieldValue!=null&&!"".equals(newFieldValue))
    {
      try
      {
        // There is no comma handling or trimming, so "1,5", " 7" and "2147483648" (above the int
        // range) all throw.
        Integer.parseInt(newFieldValue);
        super.setValue(newFieldValue, repaintIsNotNeeded);
      }
      catch (NumberFormatException e)
      {
        throw new Validator.InvalidValueException("The value " + newFieldValue + " is not an integer");
      }
    }
    else super.setValue(null, repaintIsNotNeeded);
  }
}
