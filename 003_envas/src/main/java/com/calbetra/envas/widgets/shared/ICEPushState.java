package com.calbetra.envas.widgets.shared;

import com.vaadin.shared.communication.SharedState;

/**
 * State of the ICEPush extension: where the client loads icepush.js from, and the ICEpush group its
 * push id joins.
 */
public class ICEPushState extends SharedState {

  private static final long serialVersionUID = 1L;

  /**
   * The connector waits for this value before it loads the script.
   */
  public String codeLocation;

  /**
   * Read once, when the script has loaded.
   */
  public String group;

}
