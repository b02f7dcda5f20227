package com.calbetra.envas;

import com.calbetra.envas.ui.hx.BNvHxApp;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * define a BNvApplication with type BNvHxApp 
 */
@NiagaraType
@NiagaraProperties({
	// These overrides switch off client polling (-1) and enable push, so the demo hit limit in
	// BNvAppServlet.checkLicense falls back to the 10-second heartbeat: 3600 / 10 = 360 hits.
	// Production mode is on and state is not preserved across browser refresh.
	@NiagaraProperty(name = "productionMode", type = "boolean", override = true, defaultValue = "true"),
    @NiagaraProperty(name = "pollInterval", type = "int", override = true, defaultValue = "-1"),
    @NiagaraProperty(name = "heartbeatInterval", type = "int", override = true, defaultValue = "10"),
    @NiagaraProperty(name = "preserveOnRefresh", type = "boolean", override = true, defaultValue = "false"),
    @NiagaraProperty(name = "application", type = "BNvApplication", override = true, defaultValue = "new BNvHxApp()"),
    @NiagaraProperty(name = "pushEnabled", type = "boolean", override = true, defaultValue = "true"),
    @NiagaraProperty(name = "servletName", type = "String", override = true, defaultValue = "nvhxpx"),
})
public class BNvHxServlet extends BNvAppServlet {

    // productionMode
    /**
     * Slot for the {@code productionMode} property. This setting enables the
     * production mode for Vaadin application. if the application is started in
     * the production mode, framework does not check compatibility of the
     * classes and serialization.
     *
     */
    public static final Property productionMode = newProperty(0, true, null);
    
    /**
     * Slot for the {@code pollInterval} property. Defines the interval
     * between UI poll requests by the client. Increasing the
     * interval decreases client-server communication but increases the lag in UI
     * update from external events, such as changes in other clients.
     * The default is {@code -1}.
     *
     */
    public static final Property pollInterval = newProperty(0, -1, null);

    // heartbeatInterval
    /**
     * Slot for the {@code heartbeatInterval} property. Defines the minimum
     * interval (seconds) between sending client's heartbeat requests.
     * Increasing the interval decreases client-server communication overhead.
     * <p>
     * Defaults to 10 seconds
     *
     */
    public static final Property heartbeatInterval = newProperty(0, 10, null);
    // preserveOnRefresh
    /**
     * Slot for the {@code preserveOnRefresh} property. Defines whether client
     * side state is kept across when the user refreshes the browser. If enabled,
     * the state is kept; otherwise it is reset.
     * <p>
     * Defaults to false
     *
     */
    public static final Property preserveOnRefresh = newProperty(0, false, null);

    // application
    /**
     * Slot for the {@code application} property.
     */
    public static final Property application = newProperty(0, new BNvHxApp(), null);
    // pushEnabled
    /**
     * Slot for the {@code pushEnabled} property. Enable having a direct interface
     * with the client browser so that you can send\receive WebSocket information
     * without polling and having to wait for data
     * <p>
     * Defaults to true
     *
     */
    public static final Property pushEnabled = newProperty(0, true, null);
    
    // servletName
    /**
     * Slot for the {@code servletName} property.
     * The name used to create servlet.
     */
    public static final Property servletName =
    		newProperty(0, "nvhxpx",  null);

    /**
     * @return the type for this class
     */
    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BNvHxServlet.class);
    

}
