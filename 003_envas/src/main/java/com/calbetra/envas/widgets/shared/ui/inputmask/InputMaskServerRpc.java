package com.calbetra.envas.widgets.shared.ui.inputmask;

import com.vaadin.shared.communication.ServerRpc;

/**
 * Inputmask's oncomplete and onincomplete callbacks, sent to the server.
 */
public interface InputMaskServerRpc extends ServerRpc {

	/**
	 * Sent only when listenComplete or listenIncomplete is set.
	 */
	public void onComplete();

	public void onIncomplete();

}
