/*
 * Wraps an HTTP request so that the "v-loc" parameter has its pipe characters percent-encoded
 * before Vaadin reads it.
 */
package com.calbetra.envas;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class NvServletRequest extends HttpServletRequestWrapper
{
	public NvServletRequest (HttpServletRequest request)
	{
		super (request);
	}
	
	@Override
	public String getParameter(String name) {
	    String value = super.getParameter(name);
	    if( name.equals("v-loc") && value != null )
	    {
	    	// Every pipe is replaced, so "a|b" becomes "a%7Cb"; a missing parameter stays null.
	    	value = value.replace("|", "%7C");
	    }
	    
	    return value;
	}
	
    HttpServletRequest request;
}
