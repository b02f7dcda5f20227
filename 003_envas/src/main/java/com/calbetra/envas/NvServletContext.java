/*
 * Presents the container's servlet context to Vaadin, but answers resource lookups from the
 * application's theme directories and module files. The constructor builds an ordered,
 * duplicate-free list of module names. getResourceAsFile searches the theme directories first,
 * then those modules in list order, and returns the first file that resolves. getResource and
 * getOrdResourceUrl turn a file or ord into an absolute "/ord?" URL on the current NvUI's scheme,
 * host and port, and the ExternalResource helpers wrap those URLs, giving null on failure. Nearly
 * every other ServletContext method is passed straight to the wrapped context.
 */
package com.calbetra.envas;

import com.calbetra.envas.util.NvLog;
import com.vaadin.server.ExternalResource;
import com.vaadin.util.FileTypeResolver;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.Map;
import java.util.Set;

import javax.baja.file.BIFile;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.naming.UnresolvedException;
import javax.baja.nre.util.Array;
import javax.baja.registry.DependencyInfo;
import javax.baja.registry.ModuleInfo;
import javax.baja.sys.BIcon;
import javax.baja.sys.BModule;
import javax.baja.sys.Sys;
import javax.servlet.Filter;
import javax.servlet.FilterRegistration;
import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRegistration;
import javax.servlet.SessionCookieConfig;
import javax.servlet.SessionTrackingMode;
import javax.servlet.descriptor.JspConfigDescriptor;

public class NvServletContext implements ServletContext
{
	/**
	 * The order of the addModule calls fixes search priority. This class's module and its envas
	 * dependencies come first, then the hosted application's module and its dependencies, then the
	 * licensed chart and report modules, so an earlier module's file hides a same-path file in a
	 * later one.
	 */
	public NvServletContext (ServletContext varCtx, BNvAppServlet app)
	{
		ctx = varCtx;
		this.app = app;
		service = app.getService();

		// Names are appended in insertion order and later read by index, so this order is the
		// module search order.
		moduleNames = new Array<String>(String.class, 1);

		// module of this class
		addModule(Sys.getModuleForClass(getClass()));

		// module of the hosted application
		addModule(Sys.getModuleForClass(app.getApplication().getClass()));

		// charts module
		BNvAppService nvSvc = getNvService();


		// A license check that throws, including when getNvService() returned null, is swallowed
		// and leaves the optional module out; the reports check below behaves the same way.
		try
		{
			if( nvSvc.checkLicenseOption("charts") )
			{
				addModule("envasAmCharts");
			}
		}
		catch (Exception xx)
		{
		}

		// reports module
		try
		{
			if( nvSvc.checkLicenseOption("reports") )
			{
				addModule("envasReports");
			}
		}
		catch (Exception xx)
		{
		}
	}

	private boolean addModule (String moduleName)
	{
		// Uses an exact string match. The false return tells addModule(BModule) that the name was
		// already present, so it does not scan that module's dependencies again.
		if( moduleNames.contains(moduleName) ) return false;

		moduleNames.add(moduleName);
		return true;
	}

	public void addModule (BModule module)
	{
		// A null module adds nothing.
		if( module == null ) return;

		String moduleName = module.getModuleName();
		// Dependencies are scanned only when the module name was new, and they go through the
		// String overload, so only direct dependencies are added: if A depends on envasB and
		// envasB depends on envasC, the list gains A and envasB but not envasC.
		if( addModule(moduleName) )
		{
			ModuleInfo[] allModules = module.getAllModuleInfo();
			for ( ModuleInfo moduleInfo: allModules )
			{
				DependencyInfo[] allDependencies = moduleInfo.getDependencies();
				for ( DependencyInfo dependency: allDependencies )
				{
					ModuleInfo depModuleInfo = dependency.getModuleInfo();
					String depModuleName = depModuleInfo.getModuleName();
					// Only dependencies whose names begin with "envas" become resource sources;
					// all others are skipped.
					if( depModuleName.startsWith("envas") )
					{
						addModule(depModuleName);
					}
				}
			}
		}
	}

	@Override
	public URL getResource (String path) throws MalformedURLException
	{
		NvLog.trace("NvServletContext.getResource(" + path +")");
		URL ret = null;
		// Static-resource requests have no current NvUI; they only get here for files the modules
		// do not hold, and a missing file has no resource.
		if (NvUI.getCurrent() == null && getResourceAsFile(path) == null)
			return null;
		// With a current NvUI, the URL reuses that UI's protocol, host and port; a port of -1
		// (none in the UI's URL) stays -1, so the built URL also falls back to the protocol's
		// default port.
		URL up = ((NvUI) NvUI.getCurrent()).getUrl();

		// The file is looked up a second time here; if it is missing while a UI is current, the
		// failure inside the try below is logged and rethrown as MalformedURLException instead of
		// returning null.
		BIFile fx = getResourceAsFile(path);
		try
		{
			ret = new URL(up.getProtocol(), up.getHost(), up.getPort(),
				"/ord?" + fx.getOrdInSpace() );
			return ret;
		}
		catch (MalformedURLException ex)
		{
			// Rethrown unchanged so that it is not logged as a missing resource by the general
			// handler below.
			throw ex;
		}
		catch (Exception e)
		{
			NvLog.error("Cannot find resource " + path);
			// Any other failure reaches callers as MalformedURLException, the only checked
			// exception this method declares.
			throw new MalformedURLException( e.getMessage() );
		}
	}

	@Override
	public InputStream getResourceAsStream (String path)
	{
		NvLog.trace("NvServletContext.getResourceAsStream(" + path +")");
		BIFile fx = getResourceAsFile(path);
		if( fx != null )
		{
	        try
	        {
	        	NvLog.trace("   -> resolved " + fx.getOrdInHost());
				// An IOException while opening the stream is swallowed, and the method falls
				// through to null, the same result as a missing file.
				return fx.getInputStream();
			}
	        catch (IOException e)
	        {
			}
		}

		return null;
	}


	public BIFile getResourceAsFile (String path)
	{
		NvLog.trace("NvServletContext.getResourceAsFile(" + path +") BEGIN");
		BOrd   ordFile = null;
		BIFile fx = null;
		// Theme directories are read from the application on every lookup; they are not cached
		// here.
		BOrdList vaadinDirs = app.getThemeDirs();

		// try vaadinDirs
		BOrd[] dirs = vaadinDirs.toArray();
		if( dirs.length > 0 )
		{
			for( BOrd dir : dirs )
			{
				NvLog.trace("      -> lookup '" + path +"' in directory " + dir.toString(null) );
				// The ord is built by plain string concatenation with no separator added, so the
				// path must bring its own leading slash: directory ord "D" and path "/styles.css"
				// give "D/styles.css".
				ordFile = BOrd.make( dir.toString(null) + path );
				try
				{
					// Any exception here, whether the ord fails to resolve or the target is not a
					// BIFile, counts as a miss, and the next directory is tried.
					fx = (BIFile) ordFile.resolve().get();
					NvLog.trace("NvServletContext.getResourceAsFile(" + path +") FOUND" );
					return fx;
				}
				catch (Exception e)
				{
					// not in this directory, try the next one
				}
			}
		}

		// try modules
		for( int i=0; i< moduleNames.size(); i++ )
		{
			try
			{
				ordFile = BOrd.make("module://" + moduleNames.get(i)  + path);
				NvLog.trace("      -> resolving from " + ordFile.toString(null));
				fx = (BIFile) ordFile.resolve().get();
				// A null from get() is logged and treated as a miss, so the next module is tried.
				if( fx != null )
				{
					NvLog.trace("NvServletContext.getResourceAsFile(" + path +") FOUND" );
					return fx;
				}
				NvLog.trace("      -> unresolved");
			}
			catch (UnresolvedException ex)
			{
				NvLog.trace("      -> cannot resolve ord '" + ordFile + "' (errmsg=" + ex.getMessage() +")" );
			}
			catch (Exception e)
			{
				NvLog.trace("      -> cannot get module resource file '" + ordFile + "' (errmsg=" + e.getMessage() +")" );
			}
		}
		
		NvLog.trace("NvServletContext.getResourceAsFile(" + path +") NOT FOUND" );
		// Null means that no theme directory and no listed module holds the path.
		return null;
	}

	public URL getOrdResourceUrl (BOrd ordFile) throws MalformedURLException
	{
		URL up = null;
		URL ret = null;

		// Needs a current NvUI; the ord's string form becomes the query after "/ord?" on that UI's
		// scheme, host and port.
		up = ((NvUI) NvUI.getCurrent()).getUrl();
		try
		{
			ret = new URL(up.getProtocol(), up.getHost(), up.getPort(),
					"/ord?" + ordFile.toString(null) );
		}
		catch (MalformedURLException ex)
		{
			throw ex;
		}

		return ret;
	}

	public ExternalResource getFileResource (String path)
	{
		ExternalResource res = null;
		try
		{
			res = new ExternalResource( getResource(path) );
		}
		catch (MalformedURLException e)
		{
			// A URL failure, including a missing file while a UI is current, becomes a null
			// resource rather than an exception.
			res = null;
		}

		return res;
	}

	public ExternalResource getOrdResource (BOrd ord)
	{
		ExternalResource res = null;
		try
		{
			res = new ExternalResource( getOrdResourceUrl(ord) );
		}
		catch (MalformedURLException e)
		{
			res = null;
		}

		return res;
	}

	public ExternalResource getIconResource (BIcon icon)
	{
		// A null icon falls back to the standard topic icon, and only the first ord in the icon's
		// ord list is used.
		if( icon == null ) icon = BIcon.std("topic.png");
		return getOrdResource( icon.getOrdList().get(0) );
	}

	public String[] getModuleNames ()
	{
		// Names come back in search order, as the constructor built them.
		return moduleNames.trim();
	}

	public String getServletName()
	{
		// Answered by the hosted application, not by the wrapped context.
		return app.getServletName();
	}

	public BNvAppServlet getNvApplication()
	{
		return app;
	}

	public BNvAppService getNvService()
	{
		return service;
	}

	public ServletContext getWrappedContext ()
	{
		return ctx;
	}

	public Object getAttribute (String name)
	{
		return ctx.getAttribute(name);
	}

	public String getMimeType (String file)
	{
		// MIME types come from Vaadin's file-name based resolver, not from the wrapped container's
		// mapping.
		return FileTypeResolver.getMIMEType(file);
	}

	/**
	 * From here on, each ServletContext method forwards unchanged to the wrapped container
	 * context.
	 */
	@Override
	public int getEffectiveMajorVersion()
	{
		return ctx.getEffectiveMajorVersion();
	}

	@Override
	public int getEffectiveMinorVersion()
	{
		return ctx.getEffectiveMinorVersion();
	}

	@Override
	public boolean setInitParameter (String name, String value)
	{
		return ctx.setInitParameter(name, value);
	}

	@Override
	public ServletRegistration.Dynamic addServlet (String servletName, String className)
	{
		return ctx.addServlet(servletName, className);
	}

	@Override
	public ServletRegistration.Dynamic addServlet (String servletName, Servlet servlet)
	{
		return ctx.addServlet(servletName, servlet);
	}

	@Override
	public ServletRegistration.Dynamic addServlet (String servletName, Class<? extends Servlet> servletClass)
	{
		return ctx.addServlet(servletName, servletClass);
	}

    @Override
    public <T extends Servlet> T createServlet(Class<T> c) throws ServletException
    {
        return ctx.createServlet(c);
    }

    @Override
    public ServletRegistration getServletRegistration(String servletName)
    {
        return ctx.getServletRegistration(servletName);
    }

    @Override
    public Map<String, ? extends ServletRegistration> getServletRegistrations()
    {
        return ctx.getServletRegistrations();
    }

	@Override
    public FilterRegistration.Dynamic addFilter (String filterName, String className)
    {
	    return ctx.addFilter(filterName, className);
    }

	@Override
    public FilterRegistration.Dynamic addFilter (String filterName, Filter filter)
    {
	    return ctx.addFilter(filterName, filter);
    }

    @Override
    public FilterRegistration.Dynamic addFilter (String filterName, Class<? extends Filter> filterClass)
    {
	    return ctx.addFilter(filterName, filterClass);
    }

    @Override
    public <T extends Filter> T createFilter (Class<T> c) throws ServletException
    {
	    return ctx.createFilter(c);
    }

    @Override
    public FilterRegistration getFilterRegistration (String filterName)
    {
	    return ctx.getFilterRegistration(filterName);
    }

    @Override
    public Map<String, ? extends FilterRegistration> getFilterRegistrations()
    {
	    return ctx.getFilterRegistrations();
    }

    @Override
    public SessionCookieConfig getSessionCookieConfig()
    {
	    return ctx.getSessionCookieConfig();
    }

    @Override
    public void setSessionTrackingModes(Set<SessionTrackingMode> sessionTrackingModes)
    {
	    ctx.setSessionTrackingModes(sessionTrackingModes);
    }

    @Override
    public Set<SessionTrackingMode> getDefaultSessionTrackingModes()
    {
	    return ctx.getDefaultSessionTrackingModes();
    }

    @Override
    public Set<SessionTrackingMode> getEffectiveSessionTrackingModes()
    {
	    return ctx.getEffectiveSessionTrackingModes();
    }

    @Override
    public void addListener(String className)
    {
        ctx.addListener(className);
    }

    @Override
    public <T extends EventListener> void addListener (T t)
    {
        ctx.addListener(t);
    }

    @Override
    public void addListener (Class<? extends EventListener> listenerClass)
    {
	    ctx.addListener(listenerClass);
    }

    @Override
    public <T extends EventListener> T createListener (Class<T> clazz) throws ServletException
    {
	    return ctx.createListener(clazz);
    }

    @Override
    public JspConfigDescriptor getJspConfigDescriptor()
    {
	    return ctx.getJspConfigDescriptor();
    }

    @Override
    public ClassLoader getClassLoader ()
    {
	    return ctx.getClassLoader();
    }

    @Override
    public void declareRoles (String... roleNames)
    {
	    ctx.declareRoles(roleNames);
    }

	@Override
	public String getVirtualServerName()
	{
		return ctx.getVirtualServerName();
	}

	@Override
	public ServletContext getContext (String uripath)
	{
		return ctx.getContext(uripath);
	}

	@Override
	public int getMajorVersion()
	{
		return ctx.getMajorVersion();
	}

	@Override
	public int getMinorVersion()
	{
		return ctx.getMinorVersion();
	}

	@Override
	public Set<String> getResourcePaths (String path)
	{
		return ctx.getResourcePaths(path);
	}

	@Override
	public RequestDispatcher getRequestDispatcher (String path)
	{
		return ctx.getRequestDispatcher(path);
	}

	@Override
	public RequestDispatcher getNamedDispatcher (String name)
	{
		return ctx.getNamedDispatcher(name);
	}

	@Override
	public Servlet getServlet (String name) throws ServletException
	{
		return ctx.getServlet(name);
	}

	@Override
	public Enumeration<Servlet> getServlets()
	{
		return ctx.getServlets();
	}

	@Override
	public Enumeration<String> getServletNames()
	{
		return ctx.getServletNames();
	}

	@Override
	public void log(String msg)
	{
		ctx.log(msg);
	}

	@Override
	public void log(Exception exception, String msg)
	{
		ctx.log(exception, msg);
	}

	@Override
	public void log(String message, Throwable throwable)
	{
		ctx.log(message, throwable);
	}

	@Override
	public String getRealPath (String path)
	{
		return ctx.getRealPath(path);
	}

	@Override
	public String getServerInfo()
	{
		return ctx.getServerInfo();
	}

	@Override
	public String getInitParameter (String name)
	{
		return ctx.getInitParameter(name);
	}

	@Override
	public Enumeration<String> getInitParameterNames()
	{
		return ctx.getInitParameterNames();
	}

	@Override
	public Enumeration<String> getAttributeNames()
	{
		return ctx.getAttributeNames();
	}

	@Override
	public void setAttribute (String name, Object object)
	{
		ctx.setAttribute(name, object);
	}

	@Override
	public void removeAttribute (String name)
	{
		ctx.removeAttribute(name);
	}

	@Override
	public String getServletContextName()
	{
		return ctx.getServletContextName();
	}

	@Override
	public String getContextPath()
	{
		return ctx.getContextPath();
	}

    ServletContext ctx = null;
    BNvAppServlet app = null;
    BNvAppService service = null;
    /**
     * Ordered and free of duplicates; position is priority in getResourceAsFile.
     */
    private Array<String> moduleNames = null;
}
