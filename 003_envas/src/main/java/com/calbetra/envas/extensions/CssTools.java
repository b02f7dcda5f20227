package com.calbetra.envas.extensions;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.widgets.shared.CssToolsState;
import com.vaadin.server.AbstractExtension;
import com.vaadin.server.ExternalResource;

/**
 * Injects style sheets into the page of one UI. Each sheet has an id; the one without an id is kept
 * under DEFAULT_ID. The client puts each sheet into a style element of its own.
 */
public class CssTools extends AbstractExtension {

  private static final long serialVersionUID = 1L;

  private static final String DEFAULT_ID = "default";

  /**
   * One instance per UI; the constructor attaches it to the given UI.
   */
  public CssTools(NvUI ui) {
    extend(ui);
  }

  public void setStyle(String css) {
    setStyle(DEFAULT_ID, css);
  }

  /**
   * Replaces the sheet with this id; a null css removes it.
   */
  public void setStyle(String id, String css) {
    if (css == null) {
      removeStyle(id);
    } else {
      // Changing the shared state marks the extension dirty, so the sheet reaches the client with
      // the next response.
      getState().styles.put(id, css);
    }
  }

  public void removeStyle(String id) {
    getState().styles.remove(id);
  }

  public void removeStyle() {
    removeStyle(DEFAULT_ID);
  }

  public String getStyle() {
    return getStyle(DEFAULT_ID);
  }

  /**
   * Returns null when no sheet has this id.
   */
  public String getStyle(String id) {
    // getState(false) reads without marking the extension dirty, so lookups send nothing to the
    // client.
    return getState(false).styles.get(id);
  }

  /**
   * Links the style sheet at this URL into the page; null removes the link.
   */
  public void setUrlResource(ExternalResource resource) {
    // The link is kept as the resource "url"; a new call replaces the previous link.
    setResource("url", resource);
  }

  @Override
  protected CssToolsState getState() {
    return (CssToolsState) super.getState();
  }

  @Override
  protected CssToolsState getState(boolean markAsDirty) {
    return (CssToolsState) super.getState(markAsDirty);
  }

}
