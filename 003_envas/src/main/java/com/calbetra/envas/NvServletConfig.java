package com.calbetra.envas;

import com.tridium.util.StringTable;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Servlet config providing an NvServletContext and init parameters
 * taken from a StringTable.
 *
 */
public class NvServletConfig implements ServletConfig {

	private NvServletContext context;
	private StringTable initParams;
	
	@Override
	public String getInitParameter(String name) {
		// A null table acts as empty, so lookups return null and the name enumeration is empty
		// rather than throwing.
		if (initParams == null) return null;
		return (String)initParams.get(name);
	}

	@Override
	public Enumeration<String> getInitParameterNames() {
		if (initParams == null) return new Vector<String>(0).elements();
		return initParams.keys();
	}

	@Override
	public ServletContext getServletContext() {
		return context;
	}
	
	public String getServletName() {
		return context.getServletName();
	}
	
	/**
	 * Initialize a new NvServletConfig instance to provide access to a NvServletContext and optionally
	 * a StringTable containing parameter name/value pairs.
	 * 
	 * @param context The NvServletContext to be used as the current servlet context for this config
	 * @param initParams  An optional StringTable containing the init parameter name/value pairs of the current servlet config
	 */
	public NvServletConfig(NvServletContext context, StringTable initParams) {
		super();
		this.context = context;
		this.initParams = initParams;
	}
	
}
