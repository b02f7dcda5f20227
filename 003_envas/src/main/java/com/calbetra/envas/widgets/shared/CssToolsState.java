package com.calbetra.envas.widgets.shared;

import com.vaadin.shared.communication.SharedState;

import java.util.HashMap;
import java.util.Map;

/**
 * State of CssTools: the style sheets to inject, by id. The linked style sheet travels as the
 * connector resource "url".
 */
public class CssToolsState extends SharedState {

  private static final long serialVersionUID = 1L;

  /**
   * Never null by default. The client injects the values; the keys are not read there.
   */
  public Map<String, String> styles = new HashMap<String, String>();

}
