package com.calbetra.envas.widgets.client;

import com.calbetra.envas.icepush.ICEPush;
import com.calbetra.envas.widgets.shared.ICEPushState;
import com.google.gwt.core.client.Callback;
import com.google.gwt.core.client.ScriptInjector;
import com.vaadin.client.ServerConnector;
import com.vaadin.client.communication.RpcProxy;
import com.vaadin.client.communication.StateChangeEvent;
import com.vaadin.client.extensions.AbstractExtensionConnector;
import com.vaadin.shared.ui.Connect;
import com.vaadin.shared.ui.ui.UIServerRpc;

import java.util.logging.Logger;

/**
 * Loads icepush.js, makes a push id that joins the state's group, and on each notification asks
 * the server for the UI's pending changes with a poll.
 */
@Connect(ICEPush.class)
public class ICEPushConnector extends AbstractExtensionConnector {

  /**
   * Set before the script loads, so later state changes never inject it a second time.
   */
  private boolean started = false;

  private String pushId;

  private boolean unregistered = false;

  @Override
  protected void extend(ServerConnector target) {
    // Started from onStateChanged, once the script location has arrived.
  }

  @Override
  public ICEPushState getState() {
    return (ICEPushState) super.getState();
  }

  @Override
  public void onStateChanged(StateChangeEvent stateChangeEvent) {
    super.onStateChanged(stateChangeEvent);
    // Nothing starts until the server has sent codeLocation.
    if (started || getState().codeLocation == null) {
      return;
    }
    started = true;
    // The script goes into the top window, where listen and forget look for $wnd.ice.
    ScriptInjector.fromUrl(getState().codeLocation).setWindow(ScriptInjector.TOP_WINDOW)
        .setCallback(new Callback<Void, Exception>() {
          @Override
          public void onSuccess(Void result) {
            // The script may finish loading after unregister; then no push id is created.
            if (!unregistered) {
              pushId = listen(getState().group);
            }
          }

          @Override
          public void onFailure(Exception reason) {
            Logger.getLogger(ICEPushConnector.class.getName()).severe(
                "Cannot load " + getState().codeLocation);
          }
        }).inject();
  }

  @Override
  public void onUnregister() {
    super.onUnregister();
    // Set first, so a script load or notification that arrives later does nothing.
    unregistered = true;
    if (pushId != null) {
      forget(pushId);
      pushId = null;
    }
  }

  /**
   * Polls the server; the response carries everything that changed on the server side.
   */
  private void sync() {
    // A notification that arrives after unregister sends no poll.
    if (unregistered) {
      return;
    }
    RpcProxy.create(UIServerRpc.class, getConnection().getUIConnector()).poll();
    // poll is @Delayed, so it has to be sent explicitly.
    getConnection().getServerRpcQueue().flush();
  }

  /**
   * Creates a push id, adds it to the group and calls sync on each notification. The id is
   * returned so onUnregister can deregister it.
   */
  private native String listen(String group)
  /*-{
    var self = this;
    var push = $wnd.ice.push;
    var id = push.createPushId();
    push.addGroupMember(group, id);
    push.register([ id ], $entry(function() {
      self.@com.calbetra.envas.widgets.client.ICEPushConnector::sync()();
    }));
    return id;
  }-*/;

  private static native void forget(String id)
  /*-{
    $wnd.ice.push.deregister([ id ]);
  }-*/;

}
