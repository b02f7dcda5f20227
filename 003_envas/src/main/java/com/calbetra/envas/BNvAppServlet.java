package com.calbetra.envas;

import com.calbetra.envas.util.NvLog;
import com.vaadin.ui.UI;
import com.vaadin.ui.UIDetachedException;

import java.io.IOException;
import java.util.ArrayList;

import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.space.BComponentSpace;
import javax.baja.spy.SpyWriter;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.web.BWebServlet;
import javax.baja.web.WebOp;
import javax.servlet.http.HttpServletResponse;

/**
 * Launches @VaadinServlet implementation.
 */
@NiagaraType
@NiagaraProperties({
        @NiagaraProperty(name = "productionMode", type = "boolean", defaultValue = "false"),
        @NiagaraProperty(name = "maxInactiveInterval", type = "int", defaultValue = "900"),
        @NiagaraProperty(name = "pollInterval", type = "int", defaultValue = "1"),
        @NiagaraProperty(name = "cSRFProtectionEnabled", type = "boolean", defaultValue = "false"),
        @NiagaraProperty(name = "heartbeatInterval", type = "int", defaultValue = "15"),
        @NiagaraProperty(name = "closeIdleSessions", type = "boolean", defaultValue = "false"),
        @NiagaraProperty(name = "resourceCacheTime", type = "int", defaultValue = "3600"),
        @NiagaraProperty(name = "preserveOnRefresh", type = "boolean", defaultValue = "true"),
        @NiagaraProperty(name = "parameters", type = "BFacets", defaultValue = "BFacets.DEFAULT"),
        @NiagaraProperty(name = "themeDirs", type = "BOrdList", defaultValue = "BOrdList.DEFAULT", facets = @Facet("BFacets.make(BFacets.FIELD_EDITOR, BString.make(\"envas:StackedOrdListFE\"))")),
        @NiagaraProperty(name = "application", type = "BNvApplication", defaultValue = "BNvApplication.DEFAULT"),
        @NiagaraProperty(name = "pushEnabled", type = "boolean", defaultValue = "false")

})
@NiagaraAction(name = "reloadApplication")

public class BNvAppServlet extends BWebServlet {
    /*
     * ------------------------------------------------------------------------
     * Application servlet specific settings
     * ------------------------------------------------------------------------
     */

    // productionMode
    /**
     * Slot for the {@code productionMode} property. This setting enables the
     * production mode for Vaadin application. if the application is started in
     * the production mode, framework does not check compatibility of the
     * classes and serialization.
     *
     */
    public static final Property productionMode = newProperty(0, false, null);

    /**
     * Get the {@code productionMode} property.
     * 
     * @see #productionMode
     */
    public boolean getProductionMode() {
        return getBoolean(productionMode);
    }

    /**
     * Set the {@code productionMode} property.
     * 
     * @see #productionMode
     */
    public void setProductionMode(boolean v) {
        setBoolean(productionMode, v, null);
    }

    // maxInactiveInterval
    /**
     * Slot for the {@code maxInactiveInterval} property. The maximum time
     * interval, in seconds, that the servlet container will keep a session open
     * between client accesses. The default is {@code 900 seconds}.
     *
     */
    public static final Property maxInactiveInterval = newProperty(0, 900, null);

    /**
     * Get the {@code maxInactiveInterval} property.
     * 
     * @see #maxInactiveInterval
     */
    public int getMaxInactiveInterval() {
        return getInt(maxInactiveInterval);
    }

    /**
     * Set the {@code maxInactiveInterval} property.
     * 
     * @see #maxInactiveInterval
     */
    public void setMaxInactiveInterval(int v) {
        setInt(maxInactiveInterval, v, null);
    }

    // pollInterval
    /**
     * Slot for the {@code pollInterval} property. Defines the interval
     * (seconds) between UI poll requests by the client. Increasing the
     * interval decreases client-server communication but increases the lag in UI
     * update from external events, such as changes in other clients.
     * The default is {@code 1} second.
     *
     */
    public static final Property pollInterval = newProperty(0, 1, null);

    /**
     * Get the {@code pollInterval} property.
     * 
     * @see #pollInterval
     */
    public int getPollInterval() {
        return getInt(pollInterval);
    }

    /**
     * Set the {@code pollInterval} property.
     * 
     * @see #pollInterval
     */
    public void setPollInterval(int v) {
        setInt(pollInterval, v, null);
    }

    // cSRFProtectionEnabled
    /**
     * Slot for the {@code cSRFProtectionEnabled} property. Enables protection
     * against Cross-Site Request Forgery (CSRF) attacks.
     * <p>
     * Defaults to {@code false}
     *
     */
    public static final Property cSRFProtectionEnabled = newProperty(0, false, null);

    /**
     * Get the {@code cSRFProtectionEnabled} property.
     * 
     * @see #cSRFProtectionEnabled
     */
    public boolean getCSRFProtectionEnabled() {
        return getBoolean(cSRFProtectionEnabled);
    }

    /**
     * Set the {@code cSRFProtectionEnabled} property.
     * 
     * @see #cSRFProtectionEnabled
     */
    public void setCSRFProtectionEnabled(boolean v) {
        setBoolean(cSRFProtectionEnabled, v, null);
    }

    // heartbeatInterval
    /**
     * Slot for the {@code heartbeatInterval} property. Defines the minimum
     * interval (seconds) between sending client's heartbeat requests.
     * Increasing the interval decreases client-server communication overhead.
     * <p>
     * Defaults to 15 seconds
     *
     */
    public static final Property heartbeatInterval = newProperty(0, 15, null);

    /**
     * Get the {@code heartbeatInterval} property.
     * 
     * @see #heartbeatInterval
     */
    public int getHeartbeatInterval() {
        return getInt(heartbeatInterval);
    }

    /**
     * Set the {@code heartbeatInterval} property.
     * 
     * @see #heartbeatInterval
     */
    public void setHeartbeatInterval(int v) {
        setInt(heartbeatInterval, v, null);
    }

    // closeIdleSessions
    /**
     * Slot for the {@code closeIdleSessions} property. If the value is
     * {@code true}, the session expires once the heartbeat signal is stopped.
     * <p>
     * Defaults to {@code false}
     *
     */
    public static final Property closeIdleSessions = newProperty(0, false, null);

    /**
     * Get the {@code closeIdleSessions} property.
     * 
     * @see #closeIdleSessions
     */
    public boolean getCloseIdleSessions() {
        return getBoolean(closeIdleSessions);
    }

    /**
     * Set the {@code closeIdleSessions} property.
     * 
     * @see #closeIdleSessions
     */
    public void setCloseIdleSessions(boolean v) {
        setBoolean(closeIdleSessions, v, null);
    }

    // resourceCacheTime
    /**
     * Slot for the {@code resourceCacheTime} property. Defines the time in
     * seconds the various resources can be cached in the browser. 3600 = 1 hour <p>
     * Defaults to 3600
     *
     */
    public static final Property resourceCacheTime = newProperty(0, 3600, null);

    /**
     * Get the {@code resourceCacheTime} property.
     * 
     * @see #resourceCacheTime
     */
    public int getResourceCacheTime() {
        return getInt(resourceCacheTime);
    }

    /**
     * Set the {@code resourceCacheTime} property.
     * 
     * @see #resourceCacheTime
     */
    public void setResourceCacheTime(int v) {
        setInt(resourceCacheTime, v, null);
    }

    // preserveOnRefresh
    /**
     * Slot for the {@code preserveOnRefresh} property. Defines whether client
     * side state is kept across when the user refreshes the browser. If enabled,
     * the state is kept; otherwise it is reset.
     * <p>
     * Defaults to true
     *
     */
    public static final Property preserveOnRefresh = newProperty(0, true, null);

    /**
     * Get the {@code preserveOnRefresh} property.
     * 
     * @see #preserveOnRefresh
     */
    public boolean getPreserveOnRefresh() {
        return getBoolean(preserveOnRefresh);
    }

    /**
     * Set the {@code preserveOnRefresh} property.
     * 
     * @see #preserveOnRefresh
     */
    public void setPreserveOnRefresh(boolean v) {
        setBoolean(preserveOnRefresh, v, null);
    }

  
    // parameters
    /**
     * Slot for the {@code parameters} property.
     *
     */
    public static final Property parameters = newProperty(0, BFacets.DEFAULT, null);

    /**
     * Get the {@code parameters} property.
     * 
     * @see #parameters
     */
    public BFacets getParameters() {
        return (BFacets) get(parameters);
    }

    /**
     * Set the {@code parameters} property.
     * 
     * @see #parameters
     */
    public void setParameters(BFacets v) {
        set(parameters, v, null);
    }
    
    // themeDirs
    /**
     * Slot for the {@code themeDirs} property. A single directory or a list of theme directories.
     *
     */
    public static final Property themeDirs = newProperty(0, BOrdList.DEFAULT, BFacets.make(BFacets.FIELD_EDITOR, BString.make("envas:StackedOrdListFE")));

    /**
     * Get the {@code themeDirs} property.
     * 
     * @see #themeDirs
     */
    public BOrdList getThemeDirs() {
        return (BOrdList) get(themeDirs);
    }

    /**
     * Set the {@code themeDirs} property.
     * 
     * @see #themeDirs
     */
    public void setThemeDirs(BOrdList v) {
        set(themeDirs, v, null);
    }
    
    // application
    /**
     * Slot for the {@code application} property.
     */
    public static final Property application = newProperty(0, BNvApplication.DEFAULT, null);
    
    /**
     * Get the {@code application} property.
     * @see #application
     */
    public BNvApplication getApplication() {
        return (BNvApplication) get(application);
    }

    /**
     * Set the {@code application} property.
     * @see #application
     */
    public void setApplication(BNvApplication v) {
        set(application, v, null);
    }
        
    // pushEnabled
    /**
     * Slot for the {@code pushEnabled} property. Enable having a direct interface
     * with the client browser so that you can send\receive WebSocket information
     * without polling and having to wait for data
     * <p>
     * Defaults to false
     *
     */
    public static final Property pushEnabled = newProperty(0, false, null);

    /**
     * Get the {@code pushEnabled} property.
     * 
     * @see #pushEnabled
     */
    public boolean getPushEnabled() {
        return getBoolean(pushEnabled);
    }

    /**
     * Set the {@code pushEnabled} property.
     * 
     * @see #pushEnabled
     */
    public void setPushEnabled(boolean v) {
        setBoolean(pushEnabled, v, null);
    }

    // Action reloadApplication
    /**
     * Slot for the {@code reloadApplication} action.
     * Cleans up the application and its UIs.
     */
    public static final Action reloadApplication = newAction(0, null);

    /**
     * Invoke the {@code reloadApplication} action.
     */
    public void reloadApplication() {
        invoke(reloadApplication, null, null);
    }

    /**
     * @return the type for this class
     */
    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BNvAppServlet.class);
    //////////////////////////////////////////////////////////////////////////

    BComponentSpace cs;
    
    
    
    // Decides demo mode from the parent service's license. The hit limit targets roughly one hour
    // of client traffic: 3600 divided by the seconds between client requests. With the default
    // pollInterval of 1 the limit is 3600 hits. When polling is off (pollInterval <= 0, as in the
    // widget and Hx servlets, which default to -1), the heartbeat interval is used instead: 3600 /
    // 10 = 360 hits.
    private final void checkLicense() {
    	if (!getService().isLicensed()) {
    		int hitInterval = getPollInterval();
    		// A non-positive poll interval means the client does not poll, so heartbeats are the
    		// only periodic requests left to count.
    		if (hitInterval <= 0)
    			hitInterval = getHeartbeatInterval();
    		demoMaxHits = 3600 / hitInterval;
    		isDemoMode = true;
    	} else
    		isDemoMode = false;
    }
    
    
    //////////////////////////////////////////////////////////////////////////
    // Component Interface
    //////////////////////////////////////////////////////////////////////////    

    /**
     * Returns BNvAppService: the parent of this component
     */
    public BNvAppService getService() {
        // The cast relies on isParentLegal, which only accepts a BNvAppService as parent.
        return (BNvAppService) getParent();
    }
    
    // Writes a fixed page with status 200 rather than an error status, so the browser shows the
    // message as a normal page.
    public void serviceDisabledApp(WebOp webop) throws IOException 
    {
    	HtmlWriter w = webop.getHtmlWriter();
		webop.getResponse().setStatus(HttpServletResponse.SC_OK);
		webop.getResponse().setContentType("text/html; charset=UTF-8");
		w.println("<html>");				
		w.println("<head>Site disabled</head>");
		w.println("<body><h2>The app is disabled, please try later</h2></body>");
		w.println("</html>");
    }
    
    // Entry point for every request to this servlet. It creates the Vaadin servlet on first use,
    // applies the demo hit limit, and then delegates. Any Throwable from these steps becomes a
    // diagnostic error page.
    public final void service(WebOp webop) throws Exception {
    			try {
                    // Lazy creation is synchronized so concurrent first requests share one
                    // NvAppServlet and init runs once. cleanupApplication sets nvServlet back to
                    // null, so the next request after a reload or an enable change builds a fresh
                    // instance here.
                    synchronized (this) {
                        if (nvServlet == null) {
                        	nvServlet = new NvAppServlet(this);
                        	// The demo mode and hit limit follow the service's license when the
                        	// servlet is created.
                        	checkLicense();
                        	
                        	// The Vaadin servlet is initialised with the hosting HTTP servlet's
                        	// config. This must happen before the first nvServlet.service call.
                        	nvServlet.init(getHttpServlet().getServletConfig());
                        }
                    }
            		// In demo mode every request counts, including polls and heartbeats. Once the
            		// count exceeds demoMaxHits, all further requests get the expiry page instead
            		// of the application.
            		if (isDemoMode) {
                    	demoHitCounter++;
                    	// The counter is never reset in the code shown here, so once it passes the
                    	// limit the expiry page is served from then on.
                    	if (demoHitCounter > demoMaxHits) {
                    		HtmlWriter w = webop.getHtmlWriter();	                        		
                    		webop.getResponse().setStatus(HttpServletResponse.SC_OK);
                    		webop.getResponse().setContentType("text/html; charset=UTF-8");

                    		w.println("<html>");				
                    		w.println("<head>Demo expired</head>");
                    		w.println("<body><h2>Your demo period expired</h2></body>");
                    		w.println("<body>You can restart the app on the server and continue testing</body>");
                    		w.println("</html>");
                        	return;
                        	}
                        }
                        NvLog.trace("Application WebServlet service for " + webop.getRequest().getRequestURL());
                        // Hands the raw servlet request and response to the Vaadin servlet, which
                        // writes the whole response itself.
                        nvServlet.service(webop.getRequest(), webop.getResponse());
	                } catch (Throwable e) {
	                	// Throwables without a message still produce a readable line on the error
	                	// page.
	                	String errMsg = e.getMessage();
	    				if (errMsg == null)
	    					errMsg = "null";
	    				
	    				// Clears any headers and buffered output the failed request had already
	    				// written, so the error page is not mixed with partial application output.
	    				// The status code set below replaces whatever was set before.
	    				webop.getResponse().reset();
	                	webop.getResponse().setStatus(HttpServletResponse.SC_NOT_FOUND);
	            		webop.getResponse().setContentType("text/html; charset=UTF-8");

	            		HtmlWriter w = webop.getHtmlWriter();
	                    // Writes a leading newline as raw bytes before the markup starts.
	                    w.print("\n".getBytes());
	                    w.print("<html>");
	                    w.print("<head></head>");
	                    w.print("<body style=\"font-family:monospace\">");
	                    w.print("<div style=\"font-family:monospace\">");
	                    w.print("<h2>Oooooops</h2>");
	                    w.print("<br/>Your app encountered an error, check the station log");
	                    // Every request-derived value goes through escapeHtml because these
	                    // strings come from the client and end up in HTML. Null values, such as a
	                    // missing query string, appear as the text "null".
	                    w.print("<br/>Error message: " + escapeHtml(errMsg));
	                    w.print("<br/>");

	                    w.print("<br/>Method: " + escapeHtml(webop.getRequest().getMethod()));
	                    w.print("<br/>PathInfo: " + escapeHtml(webop.getRequest().getPathInfo()));
	                    w.print("<br/>ContextPath: " + escapeHtml(webop.getRequest().getContextPath()));
	                    w.print("<br/>QueryString: " + escapeHtml(webop.getRequest().getQueryString()));
	                    w.print("<br/>RemoteUser: " + escapeHtml(webop.getRequest().getRemoteUser()));
	                    w.print("<br/>RequestedSessionId: " + escapeHtml(webop.getRequest().getRequestedSessionId()));
	                    w.print("<br/>RequestURI: " + escapeHtml(webop.getRequest().getRequestURI()));
	                    w.print("<br/>RequestURL: " + escapeHtml(webop.getRequest().getRequestURL().toString()));
	                    
	                    NvLog.message("Application error: " + e.getClass().getName() + ": " + errMsg);
	                    StackTraceElement[] element = e.getStackTrace();
	                    // Writes every stack frame of the thrown exception to the station log, one per line.
	                    for (int i = 0; i < element.length; i++)
	                    	NvLog.message("  at " + element[i].toString());
	                    w.print("</div>");
	                    w.print("</body>");
	                    w.print("</html>");
	                }
    }

    /**
     * Escapes HTML special characters for the error page; null becomes "null".
     */
    private static String escapeHtml(Object value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    // Limits placement to a BNvAppService parent; getService casts the parent on this basis.
    public boolean isParentLegal(BComponent parent) {
        return parent instanceof BNvAppService;
    }

    @Override
    public void changed(Property property, Context context) {
        // Toggling enabled in either direction tears down the bound UIs and the Vaadin servlet. A
        // request that arrives afterwards creates a new servlet in service().
        if (property == enabled) {
        	cleanupApplication();
        }
        // The base class still handles every property change, including enabled, after the local
        // cleanup.
        super.changed(property, context);
    }

    // Implements the reloadApplication action. The next request rebuilds the servlet lazily.
    public void doReloadApplication() {
		cleanupApplication();
	}
    
    // First unbinds the component event listeners of every registered UI, then destroys the Vaadin
    // servlet and clears the reference. The UIs stay in the list; they are removed only through
    // removeUi. Each registered UI is cast to NvUI.
    private void cleanupApplication() {
        for (UI ui: uis) {
        	NvUI nvUI = (NvUI) ui;
        	NvBinder binder = nvUI.getNvBinder();
        	// A UI may have no binder yet, so unbinding is skipped in that case.
        	if (binder != null) {
        		NvLog.message("UI " + ui.getId()+ "@" + ((NvUI) ui).getUrl() + " stops all component events listeners");
        		binder.unbindAll();
        		
        	}
        }
        // The null check lets this run repeatedly, e.g. on a reload followed by an enable change,
        // without a second destroy.
        if (nvServlet != null) {
        	nvServlet.destroy();
        	nvServlet = null;
        	NvLog.message("Application servlet destroyed");
        }
    	
    }
    
    
    
    /**
     * Registers a UI and closes the other inactive UIs.
     */
    public void addUi(final NvUI ui) {
    	// Registers the new UI and then closes every other registered UI that reports itself
    	// inactive. The new UI is never closed here, because of the identity check below.
    	uis.add(ui);
    	
		// Iterates over a snapshot because removeUi, called in the catch block, changes uis during
		// the loop.
		NvUI[] uiArr = uis.toArray(new NvUI[uis.size()]);
		for (final NvUI nvUI : uiArr) {
			if (nvUI != ui && !nvUI.isActive())
			try  { 
				// Closing and detaching run through access so they happen under that UI's session
				// lock.
				nvUI.access(new Runnable() { 
					@Override
					public void run() { 	
						// Closing is skipped for a UI already closing, and detach only runs while
						// the UI is still attached, so the runnable does not repeat either step.
						if (!nvUI.isClosing()) 
							nvUI.close();
						if (nvUI.isAttached())
							nvUI.detach();
					} 
	            }); 
			} catch (UIDetachedException ex) {
				nvUI.cleanupResources();
				removeUi(nvUI);
			}
		}
    }
    public void removeUi(NvUI ui) {
    	NvLog.trace("Removing UI " + ui.getEmbedId());
    	// Removal is by equals. Trimming afterwards shrinks the backing array as UIs come and go.
    	uis.remove(ui);
    	uis.trimToSize();
    }
    //////////////////////////////////////////////////////////////////////////
    // Icon
    //////////////////////////////////////////////////////////////////////////
    public BIcon getIcon() {
        return icon;
    }

    private static final BIcon icon = BIcon.std("charts/bar.png");
    
    private NvAppServlet nvServlet = null;
    private boolean isDemoMode = false;
	private int demoHitCounter = 0;
	private int demoMaxHits = 0;
	// Registration order is kept; addUi appends and removeUi deletes. cleanupApplication and spy
	// iterate over this list.
	private ArrayList<NvUI> uis = new ArrayList<>(); // Registered UIs

	@Override
	public void spy(SpyWriter out) throws Exception {
		out.startProps("Envas Application (BNvAppServlet)");
		out.prop("servlet","" + 
				(nvServlet==null ? "null" : "instantiated: " + nvServlet.getClass().getCanonicalName()+"@"+nvServlet.hashCode()));
		// isInitialized is only queried when an instance exists; otherwise the text "not
		// instantiated" is shown.
		out.prop("isInitialized","" + (nvServlet==null ? "not instantiated" : nvServlet.isInitialized()));
		out.prop("isDemoMode","" + isDemoMode);
		out.prop("demoHitCounter", ""+demoHitCounter);
		out.prop("demo hits limit", ""+demoMaxHits);
		
		out.endProps();
		//Print all open UIs
        for (NvUI ui: uis) {
        	// Each registered UI is expected to have a binder at this point.
        	ui.getNvBinder().spy(out);
        }
		super.spy(out);
	}
	
}
