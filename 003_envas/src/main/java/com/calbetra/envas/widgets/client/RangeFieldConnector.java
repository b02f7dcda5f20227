/*
 * Makes the text field's input element an HTML5 input of the type getInputType returns, "range"
 * here and changeable by subclasses. After every state change it also sets the min, max and step
 * attributes to match the state.
 */
package com.calbetra.envas.widgets.client;

import com.calbetra.envas.ui.html5fields.RangeField;
import com.calbetra.envas.widgets.shared.RangeFieldState;
import com.google.gwt.dom.client.Element;
import com.vaadin.client.communication.StateChangeEvent;
import com.vaadin.client.ui.textfield.TextFieldConnector;
import com.vaadin.shared.ui.Connect;

/**
 * Text field whose input element is an HTML5 range input with the state's min, max and step.
 */
@Connect(RangeField.class)
public class RangeFieldConnector extends TextFieldConnector
{

  @Override
  public RangeFieldState getState()
  {
    return (RangeFieldState) super.getState();
  }

  /**
   * The type attribute of the input element.
   */
  protected String getInputType()
  {
    return "range";
  }

  @Override
  public void onStateChanged(StateChangeEvent stateChangeEvent)
  {
    super.onStateChanged(stateChangeEvent);
    Element input = getWidget().getElement();
    input.setAttribute("type", getInputType());
    setAttribute(input, "min", getState().min);
    setAttribute(input, "max", getState().max);
    setAttribute(input, "step", getState().step);
  }

  /**
   * A null value removes the attribute, so a bound cleared on the server is dropped from the
   * element; a step of 5 becomes step="5".
   */
  private static void setAttribute(Element input, String name, Integer value)
  {
    if (value == null)
      input.removeAttribute(name);
    else
      input.setAttribute(name, String.valueOf(value));
  }

}
