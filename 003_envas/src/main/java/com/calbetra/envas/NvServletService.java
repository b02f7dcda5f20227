package com.calbetra.envas;

import com.calbetra.envas.util.NvLog;
import com.vaadin.server.DeploymentConfiguration;
import com.vaadin.server.ServiceException;
import com.vaadin.server.ServletPortletHelper;
import com.vaadin.server.VaadinRequest;
import com.vaadin.server.VaadinResponse;
import com.vaadin.server.VaadinServlet;
import com.vaadin.server.VaadinServletService;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.UI;

/**
 * Extension of {@link VaadinServletService} that closes idle sessions
 * of the hosted {@link BNvAppServlet}.
 */
public class NvServletService extends VaadinServletService
{
	public NvServletService (VaadinServlet servlet, DeploymentConfiguration deploymentConfiguration)
			throws ServiceException
	{
		super(servlet, deploymentConfiguration);
		NvLog.trace("NvServletService.constructor CALL");
	}

	/* Application running inside the servlet */
    public BNvAppServlet getWebApplication ()
    {
        return getServlet().getWebApplication();
    }
	
    /* Servlet hosting the application */
	@Override
	public NvAppServlet getServlet ()
    {
		return (NvAppServlet) super.getServlet();
    }
	
	/**
	 * Handle a request. Non-heartbeat requests of an idle session close and
	 * invalidate the session when the application is configured to do so.
	 *
	 * @param request
	 *            The inbound request.
	 * @param response
	 *            The response to write to.
	 *
	 * @throws ServiceException
	 *             if the request could not be handled
	 */
	@Override
	public void handleRequest(final VaadinRequest request,
			final VaadinResponse response) throws ServiceException {
		
		// Heartbeats are skipped so that they neither refresh the stored timestamp nor count as
		// activity that could close the session.
		if (!ServletPortletHelper.isHeartbeatRequest(request)) {
	        NvUI ui = (NvUI) findUI(request);
	        
	        if( ui != null )
	        {
				VaadinSession session = ui.getSession();
				
				// remember the time of the last request
				session.setAttribute("LastRequestTimestamp", session.getLastRequestTimestamp() );
	
				//---- see if session should be invalidated//
				if( getWebApplication().getCloseIdleSessions() )
				{
					// A zero or negative interval disables idle closing.
					if( getWebApplication().getMaxInactiveInterval() > 0 )
					{
						long now = System.currentTimeMillis();
						long lastRequest = session.getLastRequestTimestamp();
						long delta = now - lastRequest;
	
						// The interval is in seconds; for example 600 gives a limit of 600000 ms.
						if( delta > getWebApplication().getMaxInactiveInterval() * 1000)
						{
							NvLog.message( "Inactivity detected, closing session #" + session.getSession().getId());
							
							// Order matters: close the Vaadin session, send the expiry response,
							// then invalidate the HTTP session, and skip normal handling.
							session.close();
							handleSessionExpired(request, response);
							session.getSession().invalidate();
							return;
						}
					}
				}
			}
		}
		
		try
		{
			super.handleRequest(request, response);
		}
		catch( Throwable xx )
		{
			// Any failure, including errors, is rethrown as ServiceException; only the message is
			// kept, not the cause.
			throw new ServiceException ( xx.getMessage() );
		}
	}

	private boolean isNvSessionActive (VaadinSession session)
	{
		VaadinSession.State state = session.getState();
		if( state == VaadinSession.State.OPEN )
		{
			if( session.getSession() != null )
			{
				long now  = System.currentTimeMillis();
				// Seconds converted to milliseconds; a negative interval means never inactive.
				int maxInactive = 1000 * getWebApplication().getMaxInactiveInterval();		
				return (maxInactive < 0 || now - session.getLastRequestTimestamp() < maxInactive);
			}
		}
		
		return false;
	}

	/**
	 * Return always false.
	 */
	@Override
	protected boolean isAtmosphereAvailable() {
		return false;
	}

	/**
	 * A UI is active unless it is closing or its last heartbeat is older than
	 * 3.1 heartbeat intervals; a negative interval keeps it active.
	 * @param ui
	 * @return true if the UI is active
	 */
	public boolean nvIsUIActive (UI ui)
    {
		if( ui.isClosing() ) return false;

		long now  = System.currentTimeMillis();
	    // For example, a 300 s heartbeat gives 930000 ms of allowed silence.
	    int maxHeartbeatInterval = (int) (3.1 * getDeploymentConfiguration().getHeartbeatInterval() * 1000);
		return (maxHeartbeatInterval < 0 || now - ui.getLastHeartbeatTimestamp() < maxHeartbeatInterval);
    }
}
