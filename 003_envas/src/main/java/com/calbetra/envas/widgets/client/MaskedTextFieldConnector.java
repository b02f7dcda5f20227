package com.calbetra.envas.widgets.client;

import com.calbetra.envas.ui.fields.MaskedTextField;
import com.calbetra.envas.widgets.shared.ui.fields.MaskedTextFieldServerRpc;
import com.calbetra.envas.widgets.shared.ui.fields.MaskedTextFieldState;
import com.google.gwt.event.dom.client.BlurEvent;
import com.google.gwt.event.dom.client.BlurHandler;
import com.google.gwt.event.dom.client.KeyCodes;
import com.google.gwt.event.dom.client.KeyDownEvent;
import com.google.gwt.event.dom.client.KeyDownHandler;
import com.google.gwt.event.dom.client.KeyPressEvent;
import com.google.gwt.event.dom.client.KeyPressHandler;
import com.vaadin.client.ui.VTextField;
import com.vaadin.client.ui.textfield.TextFieldConnector;
import com.vaadin.shared.ui.Connect;

/**
 * Text field that only takes input fitting its mask: a typed character goes into the next mask
 * position, literals are filled in, and positions not yet typed show the placeholder. The text
 * reaches the server through the RPC when the field loses the focus.
 */
@Connect(MaskedTextField.class)
public class MaskedTextFieldConnector extends TextFieldConnector
{

  private final MaskedTextFieldServerRpc rpc = getRpcProxy(MaskedTextFieldServerRpc.class);

  @Override
  protected void init()
  {
    super.init();
    final VTextField field = getWidget();

    field.addKeyPressHandler(new KeyPressHandler()
    {
      @Override
      public void onKeyPress(KeyPressEvent event)
      {
        String mask = getState().mask;
        char c = event.getCharCode();
        // Keys without a mask, on a read-only field, non-printing keys, Ctrl and Meta shortcuts,
        // and Enter keep their default handling.
        if (mask == null || field.isReadOnly() || c == 0 || event.isControlKeyDown()
            || event.isMetaKeyDown() || c == KeyCodes.KEY_ENTER)
          return;
        // Every other key press is cancelled; the text changes only through setText below, so a
        // character that does not fit is dropped.
        event.preventDefault();
        // Skips literals from the cursor on: with mask "##-##" and the cursor at 2, pos becomes 3.
        int pos = nextEditable(mask, field.getCursorPos());
        if (pos >= mask.length() || !fits(mask.charAt(pos), c))
          return;
        String text = fill(mask, field.getText());
        // fill makes the text as long as the mask, so pos + 1 is within range.
        field.setText(text.substring(0, pos) + c + text.substring(pos + 1));
        field.setCursorPos(nextEditable(mask, pos + 1));
      }
    });

    field.addKeyDownHandler(new KeyDownHandler()
    {
      @Override
      public void onKeyDown(KeyDownEvent event)
      {
        String mask = getState().mask;
        int key = event.getNativeKeyCode();
        if (mask == null || field.isReadOnly()
            || (key != KeyCodes.KEY_BACKSPACE && key != KeyCodes.KEY_DELETE))
          return;
        // The browser's own deletion is cancelled. The position gets the placeholder instead, so
        // the characters after it keep their positions.
        event.preventDefault();
        int pos = field.getCursorPos();
        // Backspace moves left over literals; at the start of the field nothing happens.
        if (key == KeyCodes.KEY_BACKSPACE)
        {
          // Back to the previous editable position.
          do
            pos--;
          while (pos >= 0 && !isMaskChar(mask.charAt(pos)));
          if (pos < 0)
            return;
        }
        else
        {
          // Delete acts on the editable position at or after the cursor; past the last one nothing
          // happens.
          pos = nextEditable(mask, pos);
          if (pos >= mask.length())
            return;
        }
        String text = fill(mask, field.getText());
        text = text.substring(0, pos) + getState().placeHolder + text.substring(pos + 1);
        // Nothing typed any more: the field is empty again.
        field.setText(text.equals(fill(mask, "")) ? "" : text);
        // The text may just have become empty, so the cursor is kept within it.
        field.setCursorPos(Math.min(pos, field.getText().length()));
      }
    });

    field.addBlurHandler(new BlurHandler()
    {
      @Override
      public void onBlur(BlurEvent event)
      {
        // Only blur sends the text, including literals and placeholders; "" when nothing is typed.
        if (!field.isReadOnly())
          rpc.setValue(field.getText());
      }
    });
  }

  @Override
  public MaskedTextFieldState getState()
  {
    return (MaskedTextFieldState) super.getState();
  }

  private static boolean isMaskChar(char m)
  {
    // The only editable mask characters; every other mask character is a literal.
    return m == '#' || m == '?' || m == 'A' || m == '*';
  }

  private static boolean fits(char m, char c)
  {
    switch (m)
    {
      case '#':
        return Character.isDigit(c);
      case '?':
        return Character.isLetter(c);
      case 'A':
        return Character.isLetterOrDigit(c);
      // '*' takes any character.
      default:
        return true;
    }
  }

  private static int nextEditable(String mask, int pos)
  {
    // Returns mask.length() when no editable position is left.
    while (pos < mask.length() && !isMaskChar(mask.charAt(pos)))
      pos++;
    return pos;
  }

  /**
   * Lays the text over the mask: its fitting characters fill the editable positions in order, the
   * rest get the placeholder; the result is as long as the mask.
   */
  private String fill(String mask, String text)
  {
    // With mask "##-##", text "12" gives "12-__", and "1234" or "12-34" both give "12-34".
    StringBuilder b = new StringBuilder();
    int j = 0;
    for (int i = 0; i < mask.length(); i++)
    {
      char m = mask.charAt(i);
      if (!isMaskChar(m))
      {
        b.append(m);
        // A literal in the text is consumed only where it lines up, so text with or without
        // literals fills the same way.
        if (j < text.length() && text.charAt(j) == m)
          j++;
        continue;
      }
      // A placeholder in the text keeps its position empty.
      while (j < text.length() && text.charAt(j) != getState().placeHolder && !fits(m, text.charAt(j)))
        j++;
      b.append(j < text.length() ? text.charAt(j++) : getState().placeHolder);
    }
    return b.toString();
  }

}
