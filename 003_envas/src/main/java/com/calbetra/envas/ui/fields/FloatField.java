/*
 * Float counterpart of DoubleField. Text that Float.parseFloat accepts once commas become dots is
 * stored unchanged and clears any error. Null or empty text clears the value to null.
 */
package com.calbetra.envas.ui.fields;

import com.vaadin.data.Property;
import com.vaadin.data.Validator;
import com.vaadin.data.util.converter.Converter;
import com.vaadin.server.UserError;
import com.vaadin.ui.TextField;

public class FloatField extends TextField
{

  @Override
  protected void setValue(String newFieldValue, boolean repaintIsNotNeeded)
      throws Property.ReadOnlyException, Converter.ConversionException, Validator.InvalidValueException
  {
    if(newFieldValue!=null&&!"".equals(newFieldValue))
    {
      try
      {
        String valueStr = newFieldValue.replace(',','.');
        Float.parseFloat(valueStr);
        super.setValue(newFieldValue, repaintIsNotNeeded);
        setComponentError(null);
        setValidationVisible(false);
      }
      catch (NumberFormatException e)
      {
        // Only the component error is set here: the previous value stays, and no exception reaches
        // the caller.
        setComponentError(new UserError("The value " + newFieldValue + " is not a float"));
      }
    }
    else super.setValue(null, repaintIsNotNeeded);
  }
}
