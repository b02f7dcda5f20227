package com.calbetra.envas.widgets.shared;

import com.vaadin.shared.communication.SharedState;

/**
 * Settings of the client-side regexp validation, written by CSValidator. Null strings and false
 * flags mean "not set".
 */
public class CSValidatorState extends SharedState {

  /**
   * Defaults are null and false, so a new state neither blocks typing nor marks an empty text
   * invalid. The connector reads these on every key.
   */
  private static final long serialVersionUID = 1L;

  /** Regexp the whole text must match; null turns the regexp check off. */
  public String regexp;

  /** Shown as the field's tooltip while the text is invalid. */
  public String regexpErrorMsg;

  /** Put into the input element when it gets the focus while empty. */
  public String inputPadding;

  /** Cancels key presses that would make the text invalid. */
  public boolean preventInvalidTyping;

  /** Body of a JavaScript function of value that returns false for an invalid text. */
  public String javascript;

  /** Whether an empty text typed by the user counts as invalid. */
  public boolean validateEmpty;

  /** Whether an empty text set from the server counts as invalid. */
  public boolean validateInitialEmpty;

}
