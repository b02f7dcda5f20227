/*
 * Copies a BNvAppServlet's settings into a Vaadin deployment configuration when it is constructed,
 * and answers Vaadin's configuration queries from them. Each private setter stores its value in a
 * field and also writes it as a string into initParameters, so the typed getters and the property
 * lookup report the same settings. Push mode, the sync-id check and sending URLs as parameters are
 * fixed here and do not depend on the application's properties.
 */
package com.calbetra.envas;

import com.vaadin.server.AbstractDeploymentConfiguration;
import com.vaadin.server.DeploymentConfiguration;
import com.vaadin.shared.communication.PushMode;

import java.util.Properties;

public class NvDeploymentConfiguration extends AbstractDeploymentConfiguration 
{
	
	private Properties initParameters;

	private boolean productionMode;
	private boolean xsrfProtectionEnabled;
	private int resourceCacheTime;
	private int heartbeatInterval;
	private boolean closeIdleSessions;

	
    public NvDeploymentConfiguration(BNvAppServlet app) {
    	// Must be created before the setters below run, because each setter writes its value into
    	// this table.
    	initParameters = new Properties();
    	setProductionMode(app.getProductionMode());
    	setXsrfProtectionEnabled(app.getCSRFProtectionEnabled());
    	setResourceCacheTime(app.getResourceCacheTime());
    	setHeartbeatInterval(app.getHeartbeatInterval());
    	setCloseIdleSessions(app.getCloseIdleSessions());
    	application = app;
    }
    
	@Override
	public String getApplicationOrSystemProperty(String propertyName, String defaultValue) {
		String val = initParameters.getProperty(propertyName);
		if (val != null) return val;
		// If the exact name misses, it is lowercased and looked up again. Stored keys with
		// capitals, such as "productionMode", are found only by the exact lookup, because
		// lowercasing turns it into "productionmode".
		val = initParameters.getProperty(propertyName.toLowerCase());
		if (val != null) return val;
		return defaultValue;
	}

	@Override
    public boolean isProductionMode() {
        return productionMode;
    }

	private void setProductionMode(boolean productionMode) {
		this.productionMode = productionMode;
		initParameters.setProperty("productionMode", String.valueOf(productionMode));		
	}

	@Override
    public boolean isXsrfProtectionEnabled() {
        return xsrfProtectionEnabled;
    }

	private void setXsrfProtectionEnabled(boolean xsrfProtectionEnabled) {
		this.xsrfProtectionEnabled = xsrfProtectionEnabled;
		// The property is stored inverted. When protection is enabled (true),
		// "disable-xsrf-protection" is set to "false".
		initParameters.setProperty("disable-xsrf-protection", String.valueOf(!xsrfProtectionEnabled));
	}

	@Override
    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

	private void setHeartbeatInterval(int heartbeatInterval) {
		this.heartbeatInterval = heartbeatInterval;
		initParameters.setProperty("heartbeatInterval", String.valueOf(heartbeatInterval));		
	}

    @Override
    public PushMode getPushMode() {
        // Push is always reported as disabled, whatever the application's own settings are.
        return PushMode.DISABLED;
    }

	@Override
	public DeploymentConfiguration.LegacyProperyToStringMode getLegacyPropertyToStringMode() {
		return DeploymentConfiguration.LegacyProperyToStringMode.DISABLED;
	}

	@Override
	public boolean isSendUrlsAsParameters() {
	    return true;
	}

	@Override
	public int getResourceCacheTime() {
		return resourceCacheTime;
	}

	private void setResourceCacheTime(int resourceCacheTime) {
		this.resourceCacheTime = resourceCacheTime;
		initParameters.setProperty("resourceCacheTime", String.valueOf(resourceCacheTime));		
	}

	@Override
	public Properties getInitParameters() {
		return initParameters;
	}

	@Override
	public boolean isSyncIdCheckEnabled() {
		return true;
	}

	private void setCloseIdleSessions(boolean closeIdleSessions) {
		this.closeIdleSessions = closeIdleSessions;
		initParameters.setProperty("closeIdleSessions", String.valueOf(closeIdleSessions));		
	}

	@Override
	public boolean isCloseIdleSessions() {
		return closeIdleSessions;
	}

	BNvAppServlet application = null;
}
