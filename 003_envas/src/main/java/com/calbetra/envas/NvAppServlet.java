package com.calbetra.envas;

import com.calbetra.envas.icepush.ICEPush;
import com.calbetra.envas.icepush.JavascriptProvider;
import com.calbetra.envas.util.NvLog;
import com.tridium.util.StringTable;
import com.vaadin.server.DeploymentConfiguration;
import com.vaadin.server.ServiceException;
import com.vaadin.server.SessionDestroyEvent;
import com.vaadin.server.SessionDestroyListener;
import com.vaadin.server.SessionInitEvent;
import com.vaadin.server.SessionInitListener;
import com.vaadin.server.VaadinServlet;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.UI;
import com.vaadin.util.ReflectTools;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Properties;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.nre.util.FileUtil;
import javax.baja.sys.BFacets;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.icepush.servlet.MainServlet;

/**
 * Our custom Vaadin servlet for an Envas web application instance. This servlet is created,
 * initialized and owned by its associated {@link BNvAppServlet} instance.
 *
 */
@SuppressWarnings("serial")
public final class NvAppServlet extends VaadinServlet implements SessionInitListener, SessionDestroyListener
{

    /**
     * Looked up once for the whole class; the constant is not read anywhere in this class.
     */
    private static final Method SESSION_INIT_METHOD = ReflectTools.findMethod(SessionInitListener.class, "sessionInit", SessionInitEvent.class);

/**
 * Only sets fields, so the servlet can't serve requests until init has run; the same UI provider
 * instance is attached to every new session.
 */
public NvAppServlet(BNvAppServlet webApp) {
	super();
	NvLog.trace("NvAppServlet.constructor: BEGIN (after super() call)");
	this.webApplication = webApp;
	uiProvider = new NvUIProvider();  //Intialize the UI provider
	NvLog.trace("NvAppServlet.constructor: END");
}

	/**
	 * Copies each facet as its data-value string into configParameters; that field is never
	 * assigned here, so this would fail if it were called.
	 */
	private void setFacetParameters(BFacets facets) {
		String list[] = facets.list();
		for (int i=0 ; i < list.length ; i++) {
			configParameters.setProperty(list[i], facets.get(list[i]).toDataValue().toString(null));
		}
	}

	@Override
	public void init(ServletConfig config) throws ServletException {
		NvLog.trace("NvAppServlet.init: BEGIN");
		// The servlet context is wrapped so resources can be looked up against the owning web
		// application.
		NvServletContext servletContext = new NvServletContext(config.getServletContext(), webApplication);

		StringTable params = new StringTable();
		Enumeration<String> e = config.getInitParameterNames();
		while (e.hasMoreElements()) {
			String name = e.nextElement();
			params.put(name, config.getInitParameter(name));
		}

		//Override all the (init-)parameters with properties configured in the associated BNvAppServet
		BFacets facets = webApplication.getParameters();
		// Facets are put after the container init parameters, so a facet wins when both use the
		// same name.
		String list[] = facets.list();
		for (int i=0 ; i < list.length ; i++) {
			params.put(list[i], facets.get(list[i]).toDataValue().toString(null));
		}

		NvLog.trace("NvAppServlet.init: create NvServletConfig");
		NvServletConfig newConfig = new NvServletConfig(servletContext, params);

		NvLog.trace("NvAppServlet.init: calling Vaadin init");
		// A missing application class in the servlet parameters is tolerated
		try {
			// Vaadin reads its parameters from newConfig, so getServletConfig() returns the
			// wrapped config from here on.
			super.init(newConfig);
		} catch (ServletException servletException) {
			// Only an exact match of this message is swallowed; any other message, or a null one,
			// does not count as a missing application.
			if (!servletException.getMessage().equals("Application not specified in servlet parameters"))
				{
				NvLog.trace("NvAppServlet: ERROR initializing Vaadin servlet - " + servletException.getMessage());
				throw servletException;
				}
		}
		NvLog.trace("NvAppServlet.init: creating ICEpush servlet");
		// Must come after super.init, since it needs getServletConfig(), which is only set once
		// Vaadin init has run.
		ICEPushServlet = new MainServlet(getServletConfig().getServletContext());
		try {
			NvLog.trace("NvAppServlet.init: activating JavascriptProvider for ICEpush");
			javascriptProvider = new JavascriptProvider(getServletConfig().getServletContext().getContextPath());
			// The script location is set on ICEPush once, so the last servlet to initialize
			// decides it for every instance.
			ICEPush.setCodeJavascriptLocation(javascriptProvider.getCodeLocation());
		}
		catch (IOException e1) {
			// Both failures are wrapped in a ServletException so that a failed ICEpush setup fails
			// the servlet's init.
			throw new ServletException("IOException when initializing ICEpush JavascriptProvider", e1);
		}
		catch (Exception e2) {
			throw new ServletException("Error initializing ICEpush JavascriptProvider", e2);
		}

		NvLog.trace("NvAppServlet.init: END");
	}


    /**
     * Serves .icepush, VAADIN, and PING requests.
     *
     * @see VaadinServlet#service(HttpServletRequest, HttpServletResponse)
     */
	@Override
	protected void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException, RuntimeException {
		// pathInfo is null when the request maps to the servlet root, so each path test checks for
		// null first.
		String pathInfo = request.getPathInfo();
		NvServletRequest wrappedRequest = new NvServletRequest(request);
		
		NvLog.trace("NvAppServlet.service: BEGIN");

		// The ICEpush script is matched by its exact path, for example "/icepush.js", and is
		// tested before the .icepush suffix.
		if (pathInfo != null && pathInfo.equals("/" + javascriptProvider.getCodeName())) {
			NvLog.trace("NvAppServlet.service: serving icepush.js");
			serveIcePushCode(wrappedRequest, response);
			return;
		}
		else if (wrappedRequest.getRequestURI().endsWith(".icepush")) {
			NvLog.trace("NvAppServlet.service: serving icepush request");
			try {
				ICEPushServlet.service(wrappedRequest, response);
				return;
			}
			catch (ServletException e) {
				NvLog.error("ICEpush ServletException: " + e.getMessage());
				throw e;
			}
			catch (IOException e) {
                NvLog.error("ICEpush IOException: " + e.getMessage());
                throw e;				
			}
			catch (Exception e) {
                NvLog.error("ICEpush Generic Exception: " + e.getMessage());
				// Checked exceptions other than the two above are wrapped, because service only
				// declares ServletException and IOException.
				throw new RuntimeException(e);
			}
		}

		if (pathInfo != null) {
            if (pathInfo.startsWith("/VAADIN/themes/touchkit/styles.css")) {
                // These paths get a one-line dummy body instead of a real file; the touchkit
                // stylesheet may be cached for a long time, while PING must never be cached.
                serveDummyFile(response, "max-age=1000000");
                return;
            } else if (pathInfo.startsWith("/PING")) {
                serveDummyFile(response, "no-store, no-cache, max-age=0, must-revalidate");
                return;
            }
		}

// Static resources found in the modules are served here, everything else goes to super.service
		if (isStaticResourceRequest(wrappedRequest)) {
			NvLog.trace("NvAppServlet.service: serving static resource");
			// If the module lookup fails, the request falls through to Vaadin, which may still
			// serve it or send 404.
			if (serveVAADINResourcesInModules(wrappedRequest, response)) {
				return;
	        }
		}

        NvLog.trace("NvAppServlet.service: calling Vaadin service");
		super.service(wrappedRequest, response);
		NvLog.trace("NvAppServlet.service: END");
	}

	/**
	 * Serve the icepush.js.
	 *
	 * @param request - the request that needs responding to
	 * @param response - the response that will be sent back
	 *
	 * @throws IOException - if an exception occurs when writing the icepush.js file to the response stream.
	 */
	private void serveIcePushCode(HttpServletRequest request, HttpServletResponse response) throws IOException {
		NvLog.trace("NvAppServlet.serveIcePushCode: BEGIN");

		String icepushJavscript = javascriptProvider.getJavaScript();
		response.setHeader("Content-Type", "text/javascript");
		// getBytes() uses the platform default charset, and no charset is named in the header.
		response.getOutputStream().write(icepushJavscript.getBytes());

		NvLog.trace("NvAppServlet.serveIcePushCode: END");
	}

	@Override
	public void destroy() {
		NvLog.trace("NvAppServlet.destroy: BEGIN");
	    // Vaadin is shut down first, then ICEpush; after destroy, any further service call fails
	    // on the null fields.
	    super.destroy();

	    ICEPushServlet.shutdown();
	    ICEPushServlet = null;
	    javascriptProvider = null;

	    NvLog.trace("NvAppServlet.destroy: END");
	}

	/**
	 * Serves a dummy file, for which one need not actually search for anywhere
	 * in the file system. The Cache-Control HTTP header is set as specified.
	 *
	 * @param response
	 *            HTTP response to write to.
	 * @param cacheControl
	 *            Set as the Cache-Control header
	 * @throws IOException
	 */
	private void serveDummyFile(HttpServletResponse response, String cacheControl) throws IOException {
		response.setContentType("text/css");
		response.setHeader("Cache-Control", cacheControl);
		response.getOutputStream().write("\n".getBytes());
	}

	/**
	 * Serve static Vaadin resources in Modules
	 *
	 * @param request
	 * @param response
	 * @return true if the resource was served
	 *
	 * @throws ServletException
	 *
	 */
    private boolean serveVAADINResourcesInModules(HttpServletRequest request, HttpServletResponse response) throws ServletException
	{
		NvLog.trace("NvAppServlet.serveVAADINResourcesInModules for path " + request.getPathInfo() + ": BEGIN");
		BOrd resourceOrd = null;
        String resourcePath = request.getPathInfo();
        BIFile file = null;

        // The file is resolved through the wrapped context, so it comes from the Niagara modules
        // rather than the web root.
        file = getServletContext().getResourceAsFile(resourcePath);
        if (file != null) {
            try {
                // If sendFile fails partway, false is returned and Vaadin may write to a response
                // that has already started.
                sendFile(request, response, file);
        		NvLog.trace("NvAppServlet.serveVAADINResourcesInModules for path '" + request.getPathInfo() + "': RESPONSE OK");
        		return true;
            } catch (IOException e) {
        		// resourceOrd is never assigned, so these log lines always show null.
        		NvLog.trace("      -> I/O Exception for Ord '" + resourceOrd + "' (errmsg=" + e.getMessage() + ")");
            } catch (Exception e) {
        		NvLog.trace("      -> Exception forOrd '" + resourceOrd + "' (errmsg=" + e.getMessage() + ")");
            }
        }
        NvLog.trace("NvAppServlet.serveVAADINResourcesInModules for path '" + request.getPathInfo() + "': RESPONSE NOT OK");
        return false;
	}

	/**
	 * Streams the specified file to the client
	 *
	 * @param request
	 *            The HttpServletRequest
	 * @param response
	 *            The HttpServletResponse
	 * @param file
	 *            The file to be sent
	 * @throws IOException
	 */
	protected void sendFile(HttpServletRequest request, HttpServletResponse response, BIFile file) throws IOException {

		NvLog.trace("NvAppServlet.sendFile: BEGIN");
		// Returns -1 when the header is missing, which the 304 check depends on.
		long clientTime = request.getDateHeader("If-Modified-Since");

        // Round to javascript time
		long serverTime = file.getLastModified().getMillis() / 1000 * 1000;

		// A cast to int truncates sizes above 2 GB, giving a wrong Content-Length.
		int length = (int)file.getSize();
		String mimeType = getServletContext().getMimeType(file.getFileName());

		response.setContentType(mimeType);
		response.setContentLength(length);
		response.setDateHeader("Last-Modified", serverTime);

		/*
		 * The browser will add the "If-Modified-Since" header to the
		 * response only if a Cache-Control directive is not set in the
		 * result of getCacheTime and if a "Last-Modified" header is set
		 * in the reponse. A user-defined Cache-Control or Expires header
		 * set via HttpServletResponse.setHeader will be ignored. If a
		 * user wants to cache a file and have it revalidated every time
		 * it is requested by the browser the following headers should be
		 * sent:
		 *
		 * Cache-Control: must-revalidate, max-age=0
		 * Expires: 0
		 *
		 * For some reason Webkit won't work if only the Expires header is
		 * set, caching the file indefinitely.
		 */

		if (clientTime != -1 && serverTime <= clientTime) {
			NvLog.trace("      -> sending NOT MODIFIED");
			response.sendError(HttpServletResponse.SC_NOT_MODIFIED);
		} else {
			NvLog.trace("      -> sending resource file '" + file.getFileName() + "'");
			InputStream in = file.getInputStream();
			try {
				FileUtil.pipe(in, response.getOutputStream());
			} finally {
				in.close();
			}
		}
		NvLog.trace("NvAppServlet.sendFile: END");
	}


	@Override
	protected NvDeploymentConfiguration createDeploymentConfiguration(Properties initParameters) {
		NvLog.trace("NvAppServlet.createDeploymentConfiguration: CALL");
		// The passed Properties are ignored; every setting comes from the BNvAppServlet component.
		return new NvDeploymentConfiguration(getWebApplication());
	}

	@Override
	protected NvServletService createServletService(DeploymentConfiguration deploymentConfiguration) throws ServiceException {
		NvServletService svc = null;
		NvLog.trace("NvAppServlet.createServletService: BEGIN");
		NvLog.trace("NvAppServlet.createServletService: servlet service create instance");
		try {
			svc = new NvServletService(this, deploymentConfiguration);
		} catch (Throwable e) {
			NvLog.trace("NvAppServlet.createServletService: NvServletService constructor failed");
			e.printStackTrace();	
		}
		NvLog.trace("NvAppServlet.createServletService: servlet service init()");
		svc.init();
		NvLog.trace("NvAppServlet.createServletService: END");
		return svc;
	}

	@Override
	protected void servletInitialized() throws ServletException {
		super.servletInitialized();
		NvLog.message("*********************************************************");
		NvLog.message("Web Application /" + getWebApplication().getServletName() + " successfully initialized");
		NvLog.message("*********************************************************");
		// Set only once Vaadin reports full initialization; isInitialized() is false until then.
		initialized = true;

	    NvServletService svc = (NvServletService)getService();
	    // Listeners are added here rather than in init, because the service exists only after
	    // Vaadin init.
	    svc.addSessionInitListener(this);
	    svc.addSessionDestroyListener(this);

	    // The application also gets session events, relayed through the service.
	    webApplication.getApplication().addSessionInitListener(svc);
	    webApplication.getApplication().addSessionDestroyListener(svc);
	}

	public boolean isInitialized() {
		return initialized;
	}


	/**
	 * Registers the UI provider with the newly created session.
	 *
	 * @param event the session init event
	 * @throws ServiceException
	 */
	@Override
	public void sessionInit(SessionInitEvent event) throws ServiceException {
		NvLog.trace("NvAppServlet.sessionInit: BEGIN");
		VaadinSession session = event.getSession();
		session.addUIProvider(uiProvider);
		NvLog.trace("NvAppServlet.sessionInit: END");
	}

	/**
	 * Cleans up the resources of inactive UIs of the destroyed session.
	 *
	 * @param event the session destroy event
	 */
	@Override
	public void sessionDestroy(SessionDestroyEvent event) {
		NvLog.trace("NvAppServlet.sessionDestroy: BEGIN");
		for (UI ui : event.getSession().getUIs()) {
			try {
				// Only UIs that are inactive and not yet closing are cleaned up; a failed cast or
				// cleanup is swallowed so that the other UIs still get cleaned up.
				if (!((NvUI)ui).isActive() && !ui.isClosing()) {
					 ((NvUI)ui).cleanupResources();
				}
			}
			catch (Exception e) {
				//Just to be sure
			}
		}
		NvLog.trace("NvAppServlet.sessionDestroy: END");
	}

	@Override
	public NvServletContext getServletContext() {
		// Safe only because init passes an NvServletContext into super.init.
		return (NvServletContext)super.getServletContext();
	}

	public BNvAppServlet getWebApplication() {
		return this.webApplication;
	}

	private NvUIProvider uiProvider = null;
	private boolean initialized = false;
	private BNvAppServlet webApplication = null;

	private MainServlet ICEPushServlet;

	private JavascriptProvider javascriptProvider;

	private Properties configParameters;

}
