package com.calbetra.envas.ui.fields;

import com.calbetra.envas.widgets.shared.ui.fields.MaskedTextFieldServerRpc;
import com.calbetra.envas.widgets.shared.ui.fields.MaskedTextFieldState;
import com.vaadin.ui.TextField;

/**
 * A {@link com.vaadin.ui.TextField} that allows user to set his/her own input mask
 */
public class MaskedTextField extends TextField
{

  /**
   * Receives text typed on the client; the value is ignored while the field is read-only.
   */
  private MaskedTextFieldServerRpc rpc = new MaskedTextFieldServerRpc()
  {
    private static final long serialVersionUID = 1L;

    @Override
    public void setValue(String value)
    {
      if (MaskedTextField.this.isReadOnly())
        return;
      String oldValue = MaskedTextField.this.getValue();
      // Compares references, not contents, so an equal but distinct string still goes through
      // setValue.
      if (value != oldValue)
        MaskedTextField.this.setValue(value);
    }
  };

  /**
   * Default constructor
   */
  public MaskedTextField()
  {
    // Without this registration client edits never reach the server-side value.
    registerRpc(rpc);
  }

  @Override
  public MaskedTextFieldState getState()
  {
    return (MaskedTextFieldState) super.getState();
  }

  /**
   * @param text
   *          the text
   * @noinspection UnusedDeclaration
   */
  public void setText(String text)
  {
    // Sets only the client state text; the server-side value is not changed here.
    getState().text = text;
  }

  @Override
  public Class<String> getType()
  {
    return String.class;
  }

  /**
   * @param mask
   *          the mask used to limit the allowed input on the client side
   * @noinspection UnusedDeclaration
   */
  public void setMask(String mask)
  {
    getState().mask = mask;
  }

  /**
   * @param placeholder
   *          the character to use as a placeholder
   * @noinspection UnusedDeclaration
   */
  public void setPlaceholder(char placeholder)
  {
    getState().placeHolder = placeholder;
  }

  /**
   * Keeps the state text in step with every internal value change, so the client shows what the
   * server holds.
   */
  @Override
  protected void setInternalValue(String newValue)
  {
    super.setInternalValue(newValue);
    getState().text = newValue;
  }
}
