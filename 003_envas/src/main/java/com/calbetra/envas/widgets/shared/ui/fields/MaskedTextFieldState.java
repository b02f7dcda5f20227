package com.calbetra.envas.widgets.shared.ui.fields;

import com.vaadin.shared.ui.textfield.AbstractTextFieldState;

/**
 * State of MaskedTextField. In the mask, '#' stands for a digit, '?' for a letter, 'A' for a letter
 * or digit and '*' for any character; every other character is a literal.
 */
public class MaskedTextFieldState extends AbstractTextFieldState
{

  private static final long serialVersionUID = 1L;

  /**
   * A null mask turns masking off, and the field takes keys as a plain text field.
   */
  public String mask;

  /** Shown in the mask positions not yet typed. */
  public char placeHolder = '_';

}
