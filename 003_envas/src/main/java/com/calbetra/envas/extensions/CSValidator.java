package com.calbetra.envas.extensions;

import com.calbetra.envas.widgets.shared.CSValidatorState;
import com.vaadin.server.AbstractExtension;
import com.vaadin.ui.AbstractTextField;

/**
 * Server-side Vaadin extension that passes regexp validation settings to the client through
 * CSValidatorState. It has no effect until extend has been called on a text field.
 */
public class CSValidator extends AbstractExtension {

  private static final long serialVersionUID = 5303741662440600501L;

  /**
   * Narrows the extension target to text fields. The base extend does the actual attaching.
   */
  public void extend(AbstractTextField tf) {
    super.extend(tf);
  }

  @Override
  public CSValidatorState getState() {
    // This cast holds only while the shared state type stays CSValidatorState.
    return (CSValidatorState) super.getState();
  }

  /**
   * Changes only the regexp. The padding and preventInvalidTyping settings stay as they are.
   */
  public void setRegExp(String regexp) {
    getState().regexp = regexp;
  }
  
  public void setErrorMessage(String msg) {
    getState().regexpErrorMsg = msg;
  }

  
  /**
   * Set a regexp to be used for validating the value while you type, together
   * with an input padding. Invalid typing is prevented only when no padding is
   * given.
   * 
   * @param regexp
   *          The regexp to be used when user types
   * @param padding
   *          The initial text to be put in the input element to make regexp
   *          match
   */
  public void setRegExp(String regexp, String padding) {
    getState().regexp = regexp;
    getState().inputPadding = padding;
    // A non-null padding turns typing prevention off, and a null padding turns it on. Calling
    // setPreventInvalidTyping afterwards overrides this.
    getState().preventInvalidTyping = padding == null;
  }

  /**
   * Sets the JavaScript implementation.
   * 
   * @param javascript
   */
  public void setJavaScript(String javascript) {
    getState().javascript = javascript;
  }

  /**
   * Set initial value for the input element when the field is empty.
   * Invalid typing is prevented only when no padding is given.
   */
  public void setInputPadding(String padding) {
    getState().inputPadding = padding;
    // Same coupling as setRegExp(String, String). A null padding turns prevention back on.
    getState().preventInvalidTyping = padding == null;
  }

  /**
   * Set whether the invalid input should be prevented or not. When the
   * preventative feature is enabled the invalid input on the text area will be
   * prevented from the user rather than providing feedback that the text is not
   * valid. This feature needs regexp in order to work.
   * 
   * @param preventInvalid
   */
  public void setPreventInvalidTyping(boolean preventInvalid) {
    getState().preventInvalidTyping = preventInvalid;
  }

  /**
   * Set whether the validity of empty value has an effect on text fields
   * validity.
   * 
   * @param validateEmpty
   */
  public void setValidateEmptyValue(boolean validateEmpty) {
    getState().validateEmpty = validateEmpty;
  }

  /**
   * Set whether an empty input element should be considered as invalid when the
   * field enters in this state using other means than typing.
   * 
   * @param validateEmpty
   * 
   * @deprecated Use {@link #setValidateInitialEmpty(boolean)} instead
   */
  @Deprecated
  public void setValidateEmpty(boolean validateEmpty) {
    // Delegates, so both setters write the same validateInitialEmpty flag.
    setValidateInitialEmpty(validateEmpty);
  }

  /**
   * Set whether an empty input element should be considered as invalid when the
   * field enters in this state using other means than typing.
   * 
   * @param validateInitialEmpty
   */
  public void setValidateInitialEmpty(boolean validateInitialEmpty) {
    getState().validateInitialEmpty = validateInitialEmpty;
  }
  
}
