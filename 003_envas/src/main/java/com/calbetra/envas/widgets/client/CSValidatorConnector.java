package com.calbetra.envas.widgets.client;

import com.calbetra.envas.extensions.CSValidator;
import com.calbetra.envas.widgets.shared.CSValidatorState;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.core.client.Scheduler.ScheduledCommand;
import com.google.gwt.event.dom.client.FocusEvent;
import com.google.gwt.event.dom.client.FocusHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.vaadin.client.ComponentConnector;
import com.vaadin.client.ServerConnector;
import com.vaadin.client.communication.StateChangeEvent;
import com.vaadin.client.extensions.AbstractExtensionConnector;
import com.vaadin.client.ui.VTextField;
import com.vaadin.shared.ui.Connect;

/**
 * Validates the text of a text field while the user types: the whole text must match the regexp
 * and pass the JavaScript check. An invalid text gets the dependent style name "invalid" and the
 * error message as tooltip; with preventInvalidTyping, keys that would make it invalid are
 * cancelled.
 */
@Connect(CSValidator.class)
public class CSValidatorConnector extends AbstractExtensionConnector {

  /**
   * Set once in extend. Null until then, so the deferred validation in onStateChanged checks it
   * first.
   */
  private VTextField field;

  @Override
  protected void extend(ServerConnector target) {
    // The extended component's widget must be a VTextField; any other widget makes this cast
    // throw.
    field = (VTextField) ((ComponentConnector) target).getWidget();

    field.addKeyPressHandler(new KeyPressHandler() {
      @Override
      public void onKeyPress(KeyPressEvent event) {
        char c = event.getCharCode();
        // Non-printing keys (char code 0), Ctrl and Meta shortcuts, and key presses on a read-only
        // field always pass.
        if (!getState().preventInvalidTyping || field.isReadOnly() || c == 0
            || event.isControlKeyDown() || event.isMetaKeyDown()) {
          return;
        }
        String text = field.getText();
        int pos = field.getCursorPos();
        // The text as it would be after this key: the typed character replaces the selection. With
        // "abcd", the cursor at 2 and one character selected, typing x gives "abxd".
        String next = text.substring(0, pos) + c + text.substring(pos + field.getSelectionLength());
        if (!matches(next)) {
          event.preventDefault();
        }
      }
    });

    field.addKeyUpHandler(new KeyUpHandler() {
      @Override
      public void onKeyUp(KeyUpEvent event) {
        // Runs after every key, including deletions, so removing the last character is judged by
        // validateEmpty.
        validate(getState().validateEmpty);
      }
    });

    field.addFocusHandler(new FocusHandler() {
      @Override
      public void onFocus(FocusEvent event) {
        String padding = getState().inputPadding;
        // Padding goes only into an empty, editable field; a field that already has text keeps it.
        if (padding != null && field.getText().isEmpty() && !field.isReadOnly()) {
          field.setText(padding);
        }
      }
    });
  }

  @Override
  public CSValidatorState getState() {
    return (CSValidatorState) super.getState();
  }

  @Override
  public void onStateChanged(StateChangeEvent stateChangeEvent) {
    super.onStateChanged(stateChangeEvent);
    // Deferred, so the field has its text from the same response by then.
    Scheduler.get().scheduleDeferred(new ScheduledCommand() {
      @Override
      public void execute() {
        if (field != null) {
          validate(getState().validateInitialEmpty);
        }
      }
    });
  }

  /**
   * @param emptyIsInvalid
   *          whether an empty text counts as invalid here
   */
  private void validate(boolean emptyIsInvalid) {
    String text = field.getText();
    // An empty text skips the regexp and the script; it is valid unless emptyIsInvalid is set.
    boolean valid = text.isEmpty() ? !emptyIsInvalid : matches(text);
    // The style name is the primary name plus "-invalid", e.g. "v-textfield-invalid". It is
    // removed again once the text is valid.
    field.setStyleName(field.getStylePrimaryName() + "-invalid", !valid);
    String msg = getState().regexpErrorMsg;
    // The tooltip is cleared while valid or when no message is set.
    field.setTitle(valid || msg == null ? "" : msg);
  }

  private boolean matches(String text) {
    CSValidatorState state = getState();
    // A null regexp or script turns that check off; with both null every text passes.
    return (state.regexp == null || matchesRegExp(state.regexp, text))
        && (state.javascript == null || passesScript(state.javascript, text));
  }

  /**
   * The wrap makes the regexp cover the whole text: "a|b" becomes ^(?:a|b)$, which matches "a" but
   * not "ab".
   */
  private static native boolean matchesRegExp(String regexp, String value)
  /*-{
    return new RegExp('^(?:' + regexp + ')$').test(value);
  }-*/;

  /**
   * Only a result of exactly false fails, so a script that returns nothing passes.
   */
  private static native boolean passesScript(String script, String value)
  /*-{
    return new Function('value', script)(value) !== false;
  }-*/;

}
