package com.calbetra.envas;

import com.vaadin.server.ExternalResource;

import java.net.MalformedURLException;
import java.net.URL;

import javax.baja.naming.BOrd;

/**
 * Resource class to fetch resources by Ords 
 * 
 *
 */

@SuppressWarnings("serial")
public class NvOrdResource extends ExternalResource
{

	private String sourceURL;				// this stores the source url
	private String mimeType;				// this stores the mime type
		
     
	public NvOrdResource(BOrd resourceOrd) {
		// the address is known only below, so getURL returns sourceURL
		super("");
		URL requestUrl = null, resourceUrl = null;

		// evaluate source string from the ord passed to the constructor
		if (resourceOrd == null) 
			throw new RuntimeException("Resource ord must non be null");

		// fetch the url
		requestUrl = ((NvUI)NvUI.getCurrent()).getUrl();

		// Construct the URL of the ord consisting of the application path, 
		// the "/ord?" portion and the required ord.		
		try {
			// The ord URL keeps the request's protocol, host and port but not the application
			// path, so it is resolved at the server root.
			resourceUrl = new URL(requestUrl.getProtocol(), requestUrl.getHost(), requestUrl.getPort(), "/ord?" + resourceOrd.toString(null));
			sourceURL =  resourceUrl.toString();
		}
		catch (MalformedURLException e) {
			// Only the message is kept, not the cause.
			throw new RuntimeException(e.getMessage());
		}
	}

	@Override
	public String getURL() {
		return sourceURL;
	}

	@Override
	public String getMIMEType() {
		// As for any external resource, the MIME type follows the file extension in getURL().
		return super.getMIMEType();
	}
}
