package com.calbetra.envas.widgets.shared.ui.fields;

import com.vaadin.shared.communication.ServerRpc;

/**
 * Sends the text typed into a MaskedTextField to the server.
 */
public interface MaskedTextFieldServerRpc extends ServerRpc
{

  /**
   * Called on blur with the field's text, literals and placeholders included.
   */
  public void setValue(String value);

}
