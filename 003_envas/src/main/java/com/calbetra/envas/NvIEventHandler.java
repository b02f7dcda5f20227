package com.calbetra.envas;

import javax.baja.sys.BComponentEvent;

/**
 * Interface that an event handler has to implement.
 */
public interface NvIEventHandler {

	/**
	 * Handle the event
	 */

	public void handleComponentEvent(BComponentEvent e);

}
