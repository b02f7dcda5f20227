package com.calbetra.envas.widgets.shared;

import com.vaadin.shared.ui.textfield.AbstractTextFieldState;

/**
 * State of RangeField (and NumberField): the input element's min, max and step attributes. Null
 * leaves an attribute out.
 */
public class RangeFieldState extends AbstractTextFieldState
{

  private static final long serialVersionUID = 1L;

  /**
   * Written as the integer's text, e.g. 5 becomes min="5"; min ≤ max is not checked.
   */
  public Integer min;

  public Integer max;

  public Integer step;

}
