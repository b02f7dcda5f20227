/*
 * Adds a new NvUIProvider to each Vaadin session as that session is initialised.
 */
package com.calbetra.envas;

import com.calbetra.envas.util.NvLog;
import com.vaadin.server.ServiceException;
import com.vaadin.server.SessionInitEvent;
import com.vaadin.server.SessionInitListener;
import com.vaadin.server.VaadinSession;

public class NvSessionInitListener implements SessionInitListener
{
	@Override
	final public void sessionInit (SessionInitEvent event) throws ServiceException
	{
		NvLog.trace("NvAppServlet.sessionInit: BEGIN");

		VaadinSession vsess = event.getSession();

		// Install NvUI provider for this session.
		vsess.addUIProvider( new NvUIProvider() );

		NvLog.trace( "NvAppServlet.sessionInit: END" );
		return;
	}
}
