package com.calbetra.envas.ui.fields;

import com.calbetra.envas.ui.html5fields.RangeField;

/**
 * Text field shown as an HTML5 number input; min, max and step are those of RangeField.
 */
public class NumberField extends RangeField
{

  /**
   * Adds nothing to RangeField but its own type.
   */
  private static final long serialVersionUID = 1L;

}
