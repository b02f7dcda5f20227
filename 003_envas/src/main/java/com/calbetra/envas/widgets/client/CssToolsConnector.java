package com.calbetra.envas.widgets.client;

import com.calbetra.envas.extensions.CssTools;
import com.calbetra.envas.widgets.shared.CssToolsState;
import com.google.gwt.dom.client.Document;
import com.google.gwt.dom.client.Element;
import com.google.gwt.dom.client.LinkElement;
import com.google.gwt.dom.client.StyleElement;
import com.vaadin.client.ServerConnector;
import com.vaadin.client.communication.StateChangeEvent;
import com.vaadin.client.extensions.AbstractExtensionConnector;
import com.vaadin.shared.ui.Connect;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts each style sheet of the state into a style element of the page head, and links the "url"
 * resource as a style sheet. Every state change replaces the elements injected before.
 */
@Connect(CssTools.class)
public class CssToolsConnector extends AbstractExtensionConnector {

  /**
   * Elements this connector added to the page head, kept so the next state change or unregister
   * can take them out.
   */
  private final List<Element> injected = new ArrayList<Element>();

  @Override
  protected void extend(ServerConnector target) {
    // Nothing to hook: the styles go into the page head.
  }

  @Override
  public CssToolsState getState() {
    return (CssToolsState) super.getState();
  }

  @Override
  public void onStateChanged(StateChangeEvent stateChangeEvent) {
    super.onStateChanged(stateChangeEvent);
    // Removing first keeps each style sheet in the head once, however many state changes arrive.
    removeInjected();
    Document doc = Document.get();
    // One style element per map value; the keys are not used here.
    for (String css : getState().styles.values()) {
      StyleElement style = doc.createStyleElement();
      style.setType("text/css");
      style.setInnerText(css);
      inject(style);
    }
    // Null when no "url" resource is set; then no link is added.
    String url = getResourceUrl("url");
    if (url != null) {
      LinkElement link = doc.createLinkElement();
      link.setRel("stylesheet");
      link.setType("text/css");
      link.setHref(url);
      inject(link);
    }
  }

  @Override
  public void onUnregister() {
    super.onUnregister();
    // The injected styles do not outlive the extension.
    removeInjected();
  }

  private void inject(Element element) {
    Document.get().getHead().appendChild(element);
    injected.add(element);
  }

  private void removeInjected() {
    for (Element element : injected) {
      element.removeFromParent();
    }
    injected.clear();
  }

}
