package com.calbetra.envas.widgets.client;

import com.calbetra.envas.ui.fields.NumberField;
import com.vaadin.shared.ui.Connect;

/**
 * Like RangeFieldConnector, with an HTML5 number input.
 */
@Connect(NumberField.class)
public class NumberFieldConnector extends RangeFieldConnector
{

  @Override
  protected String getInputType()
  {
    // Only the input type differs; min, max and step are handled by RangeFieldConnector.
    return "number";
  }

}
