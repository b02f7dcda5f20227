/*
 * Decides whether the framework is licensed, fetches a license from a license server, and reloads
 * the applications it owns. When the framework callback with id 15 arrives, checkEnvasLicense
 * first looks for a listed add-on service or a matching driver network in the station. Only if
 * none is found does it ask the shared license manager for the feature. The result is kept in the
 * licensed field, which checkLicenseOption and isLicensed read later. doGetLicense sends a JSON
 * request over a socket, reads lines until the reply parses as JSON, and writes the license to a
 * file named after the host id.
 */
package com.calbetra.envas;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.calbetra.envas.commons.license.NvLicense;
import com.calbetra.envas.commons.license.NvLicenseLocalManager;
import com.calbetra.envas.commons.license.util.LicenseUtils;
import com.calbetra.envas.util.NvLog;
import com.tridium.sys.license.LicenseUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import javax.baja.license.Feature;
import javax.baja.license.FeatureLicenseExpiredException;
import javax.baja.license.FeatureNotLicensedException;
import javax.baja.license.LicenseDatabaseException;
import javax.baja.license.LicenseManager;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BAbstractService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BIcon;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.ModuleException;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Service of the Envas framework
 */
@NiagaraType
@NiagaraProperties(
{
    // licenseServerAddress and licenseServerPort are read only when doGetLicense opens its socket,
    // so a change takes effect on the next request.
    @NiagaraProperty(name = "widgetApp", type = "BNvWidgetServlet", defaultValue = "new BNvWidgetServlet()", flags = 4),
    @NiagaraProperty(name = "hxpxApp", type = "BNvHxServlet", defaultValue = "new BNvHxServlet()", flags = 4),
    @NiagaraProperty(name = "licenseServerAddress", type = "String", defaultValue = "\"activation.vendor.example\"", flags = 4),
    @NiagaraProperty(name = "licenseServerPort", type = "int", defaultValue = "2018", flags = 4)
})
@NiagaraActions(
{
    // By the usual Niagara convention, each action runs its matching do- method:
    // reloadAllApplications runs doReloadAllApplications, and getLicense runs doGetLicense with
    // the string parameter as the coupon.
    @NiagaraAction(name = "reloadAllApplications"),
    @NiagaraAction(name = "getLicense", parameterType = "BString", defaultValue = "BString.DEFAULT"),
})
public class BNvAppService
    extends BAbstractService
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    /** Slot for the widgetApp property. */
    public static final Property widgetApp = newProperty(4, new BNvWidgetServlet(), null);
    public BNvWidgetServlet getWidgetApp() { return (BNvWidgetServlet)get(widgetApp); }
    public void setWidgetApp(BNvWidgetServlet v) { set(widgetApp, v, null); }
    
    /** Slot for the hxpxApp property. */
    public static final Property hxpxApp = newProperty(4, new BNvHxServlet(), null);
    public BNvHxServlet getHxpxApp() { return (BNvHxServlet)get(hxpxApp); }
    public void setHxpxApp(BNvHxServlet v) { set(hxpxApp, v, null); }
    
    /** Slot for the licenseServerAddress property. */
    public static final Property licenseServerAddress = newProperty(4, "activation.vendor.example", null);
    public String getLicenseServerAddress() { return getString(licenseServerAddress); }
    public void setLicenseServerAddress(String v) { setString(licenseServerAddress, v, null); }
    
    /** Slot for the licenseServerPort property. */
    public static final Property licenseServerPort = newProperty(4, 2018, null);
    public int getLicenseServerPort() { return getInt(licenseServerPort); }
    public void setLicenseServerPort(int v) { setInt(licenseServerPort, v, null); }
    
    //region Actions
    
    /** Slot for the reloadAllApplications action. */
    public static final Action reloadAllApplications = newAction(0, null);
    // Invoking the action goes through the framework's action dispatch rather than calling
    // doReloadAllApplications directly; changed() uses this form.
    public void reloadAllApplications() { invoke(reloadAllApplications, null, null); }
    
    /** Slot for the getLicense action. */
    public static final Action getLicense = newAction(0, BString.DEFAULT, null);
    public void getLicense(BString parameter) { invoke(getLicense, parameter, null); }
    
    //endregion Actions

    //region Type

    @Override
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BNvAppService.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    public static Class<?> loadEnvasClass(String className)
            throws ModuleException, ClassNotFoundException {
        // Resolves the name inside the module that contains this service, and throws if that
        // module or class cannot be found.
        return Sys.loadClass(Sys.getModuleForClass(BNvAppService.class).getModuleName(), className);
    }

    // Registers the service under its own type only, so a service lookup by BNvAppService.TYPE
    // finds this instance.
    public Type[] getServiceTypes() {
        return new Type[] { TYPE };
    }

    /**
     * Re-load the applications when the service is enabled or disabled
     */
    @Override
    public void changed(Property property, Context context)
    {
        // Only a change to enabled triggers a reload, and the reload runs before the superclass
        // handles the change.
        if (property == enabled)
        {
            reloadAllApplications();
        }
        super.changed(property, context);
    }
    
    /**
     * Return the (singleton) license manager
     * 
     * @return the license manager
     */
    public static LicenseManager getLicenseManager()
    {
        // The manager is created on the first call from the embedded key, then returned to every
        // later caller and every instance, because the field is static.
        if (licenseManager == null) {
            licenseManager = NvLicenseLocalManager.make(PUBLIC_KEY);
        }
        
        return licenseManager;
    }

    /**
     * Check Envas License
     */
    private final void checkEnvasLicense()
    {
    	// A running listed service or a matching driver counts as a full license, so the license
    	// manager is asked only when neither is present; checkLicense then overwrites licensed.
    	licensed = isFrameworkIndividualLicensed();
    	if (!licensed)
        	checkLicense(getLicenseManager());
    }
    
    
    /**
     * Check if any of the individually licensed services or a SoftYon driver is loaded
     * 
     * @return true if one of them is found
     */
    private final boolean isFrameworkIndividualLicensed() 
    {
    	// Check the individually licensed services
    	for (String service : services)
		{
			// The first listed service that is running ends the search, and the module that
			// defines its type is logged.
			if (checkServiceLoaded(service))
			{
				Type serviceType = Sys.getType(service);
				NvLog.message("Envas license found for " + serviceType.getTypeInfo().getModuleName());
				
				return true;
		    }
		}
		
		// The driver check runs only when no listed service is running.
		return checkSoftYonLoaded();

    }

    /**
     * Check if any of the individually licensed services is loaded
     * 
     * @return true if one of them is found
     */
    private final boolean isChartsIndividualLicensed() 
    {
    	// Check the individually licensed services
    	for (String service : services)
		{
			// This is the same loop without logging and without the driver check, so a driver
			// network alone never unlocks charts here.
			if (checkServiceLoaded(service))
	    		return true;
		}
        
        return false;
    }
    
	private final boolean checkServiceLoaded(String type) 
	{
		try 
		{
			// A type from a module that is not installed makes this throw; the catch below turns
			// any such failure into false.
			Type serviceType = Sys.getType(type);

			// Check if the service is there in the services list
			BComponent svc = Sys.getService(serviceType);
			// A type that resolves but has no registered service component still counts as not
			// loaded.
			if (svc != null && svc instanceof BAbstractService)
			{
				return true;
			}

		}
		catch (Exception e)
		{
			// Unknown type or missing service: not loaded
		}
		
		return false;
	}

    // Check if there is a SoftYon serial or tcp/ip driver
	private final boolean checkSoftYonLoaded() 
	{
		try
		{
            // Only direct children of the Drivers folder are scanned, and a failure to resolve the
            // folder is caught below as false.
            BOrd ord = BOrd.make("slot:/Drivers");
            BComponent folder = (BComponent)ord.get();
            // Loop through all objects
            BComponent[] drivers = folder.getChildComponents();
            for (BComponent driver : drivers) 
            {
            	// The type spec has the form module:TypeName and is compared exactly against the
            	// two network types.
            	String driverType = driver.getType().getTypeInfo().toString();
            	
            	if (driverType.equals("softYonSerialDriver:SoftYonSerialNetwork") || driverType.equals("softYonTcpDriver:SoftYonTcpNetwork"))
            	{
            		NvLog.message("SoftYon license found");
            		return true;
            	}
            }
			
		}
		catch (Exception e)
		{
			// No drivers folder: no SoftYon driver
		}
		
		return false;
	}
	
    /**
     * Check License
     * 
     * @param licMgr
     */
    private final void checkLicense(LicenseManager licMgr)
    {
        try 
        {
            // getFeature and check can each throw. Each of the three catches logs its own reason
            // and sets licensed to false.
            Feature feature = licMgr.getFeature("calbetra", "envas");
            feature.check();
            // licensed becomes true only after check() has returned without throwing.
            licensed = true;

            NvLog.message("License Manager " + licMgr.getClass().getCanonicalName() + ": calbetra:envas license found");
            NvLog.message("    expiration " + LicenseUtil.formatDate(feature.getExpiration()));
            // Each option name the feature lists is logged together with its value.
            String[] options = feature.list();
            for (int i = 0; i < options.length; i++)
                 NvLog.message("    option " + options[i] + "=" + feature.get(options[i])); 
        }
        catch (FeatureLicenseExpiredException e)  
        {
            NvLog.error("Unlicensed: calbetra:envas license expired");
            licensed = false;
        }
        catch (FeatureNotLicensedException e)  
        {
            NvLog.error("Unlicensed: calbetra:envas not licensed");
            licensed = false;
        }
        catch (LicenseDatabaseException e) { 
            NvLog.error("Unlicensed: calbetra:envas license not found");
            licensed = false;
        }
    }
    
    public final boolean checkLicenseOption(String option)
    {
        // Without the base license, no option is granted, not even charts.
        if (licensed == false)
            return false;
        
		// For charts, a running listed service is enough. Otherwise charts falls through to the
		// feature like any other option. For example, "Charts" with a listed service running
		// returns true without reading the feature.
		if (option.equalsIgnoreCase("charts"))
		{
			if (isChartsIndividualLicensed())
				return true;
		}

        // getb returns false when the feature has no such attribute, so an option that is not
        // named in the license is denied.
        Feature feature = getLicenseManager().getFeature("calbetra", "envas");
        return feature.getb(option, false);
    }
    
    protected final boolean isLicensed()
    {
        return licensed;
    }
    
    @Override
    public Object fw(int id, Object a, Object b, Object c, Object d)
    {
        // Only id 15 is intercepted. Every id, including 15, is still passed to the superclass, so
        // its handling runs after the license check.
        switch (id)
        {
            // Framework callback on which the license is checked
            case 15:
            {
                checkEnvasLicense();
                break;
            }
        }
        
        return super.fw(id, a, b, c, d);
    }


    /**
     * Reload all the applications owned by this service
     */
    public void doReloadAllApplications()
    {
        // Only direct children that are BNvAppServlet instances are reloaded.
        BNvAppServlet[] apps = (BNvAppServlet[])this.getChildren(BNvAppServlet.class);
        
        for (int i = 0; i < apps.length; i++) {
            apps[i].reloadApplication();
        }
    }
    
    public void doGetLicense(BString coupon)
    {
        // When a listed service or matching driver is present, the method returns before any
        // request is built, so nothing is sent and no file is written.
        NvLicenseRequest request = new NvLicenseRequest();
        boolean parsed = false;
         
        // Check the individually licensed services
        // If found, return without getting the generic Envas framework license
    	if (isFrameworkIndividualLicensed())
            return;
    	
        // Create request string
        request.setTopic("envas");
        request.setVersion("4.0");
        // The host id ties the request to this host, and the same id names the output file below.
        request.addParameter("hostid", Sys.getHostId());
        
        
        // Ask for Charts and Mobile
        request.addParameter("charts",Boolean.TRUE);
        request.addParameter("mobile",Boolean.TRUE);
        request.addParameter("coupon", coupon.toString());

        // The whole request is serialized as a single JSON line.
        String json = JSON.toJSONString(request);
        
        // Connect to the license server
        // On try-resources, all the close methods are invoked at the end of the block
        try (
            Socket socket = new Socket(getLicenseServerAddress(), getLicenseServerPort());
                ) {
            
            // Send the request
            OutputStream output = socket.getOutputStream();
            // Autoflush together with println ends the request with a newline and sends it at
            // once.
            PrintWriter writer = new PrintWriter(output, true);
            writer.println(json);
      
            // Get the answer
            // TODO: this will detect only the first answer
            InputStream input = socket.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input));
            // json is reused to collect the reply, so the JSON error handler below prints the
            // partial reply, not the request.
            json = "";
            parsed = false;
            
            String line;
            // Lines are joined without separators, and parsing is retried after each one; the
            // first accumulated text that parses ends the read. For example, a reply split as
            // {"a": and 1} fails after the first line and parses after the second.
            while ((line = reader.readLine()) != null) {
                json += line;
                try {
                    // Try to parse the accumulated JSON object
                    JSON.parseObject(json);
                    parsed = true;
                    break; // Done, exit the loop
                } catch (Exception e) {
                    // Continue accumulating
                }
            }
            // If the server closes the stream before a complete object arrives, the loop ends with
            // parsed still false, and the failure is reported through the JSON handler.
            if (!parsed) {
                throw new JSONException("Not a JSON string: " + json);
            }

            // The accepted text is parsed a second time, this time mapped onto NvLicense.
            NvLicense lic = JSON.parseObject(json, NvLicense.class);
            NvLog.message("Envas license imported:\n" + lic.toString());
            
            // Write it to file
            String fileName = Sys.getNiagaraSharedUserHome() + "/" + Sys.getHostId() + ".l4e";
            // The license is written under the shared user home as the host id with the .l4e
            // extension.
            LicenseUtils.writeLicense(lic, fileName);
            
        } catch (UnknownHostException e) {
            // Every failure is only logged, so the action returns normally. The socket is closed
            // by the try-with-resources block in every case.
            NvLog.error("License: server not found: " + e.getMessage());
        } catch (IOException e) {
            NvLog.error("License: I/O error: " + e.getMessage());
        } catch (JSONException e) {
            NvLog.error("Cannot parse JSON response from the license server\n" + e.getMessage() + "\n"+json);
        } catch (Exception e) {
        	NvLog.error("License: Generic exception: " + e.getMessage());
        }
    }

    public BIcon getIcon()
    {
        return icon;
    }

   
    // The icon is loaded once and shared by all instances.
    private static BIcon icon = BIcon.make("module://envas/VAADIN/images/envas16.png");
 
    // Written by checkEnvasLicense and checkLicense, and read by checkLicenseOption and
    // isLicensed; it stays false until the framework callback has run.
    private boolean licensed = false;
    private boolean fwLicensed = false;
    private boolean chartsLicensed = false;
    private boolean reportsLicensed = false;

    // Created lazily by getLicenseManager and shared by all instances.
    private static LicenseManager licenseManager = null; 
    private static BNvAppService appService = null; 

    // Service type specs, checked in order by both individual-license checks. Adding an entry lets
    // that service grant the framework license and also unlock charts.
    private List<String> services =
        Arrays.asList(
        		"leicomEcoComponents:LeicomService",
        		"pfiffnerFaceplates:PfiffnerService",
        		"kosterComponents:KosterService",
        		"renriraComponents:RenriraService"
        		);
    
    // Handed to NvLicenseLocalManager.make when the shared manager is first created.
    private static final String PUBLIC_KEY = "308201B83082012C06072A8648CE3804013082011F02818100FD7F53811D75122952DF4A9C2EECE4E7F611B7523CEF4400C31E3F80B6512669455D402251FB593D8D58FABFC5F5BA30F6CB9B556CD7813B801D346FF26660B76B9950A5A49F9FE8047B1022C24FBBA9D7FEB7C61BF83B57E7C6A8A6150F04FB83F6D3C51EC3023554135A169132F675F3AE2B61D72AEFF22203199DD14801C70215009760508F15230BCCB292B982A2EB840BF0581CF502818100F7E1A085D69B3DDECBBCAB5C36B857B97994AFBBFA3AEA82F9574C0B3D0782675159578EBAD4594FE67107108180B449167123E84C281613B7CF09328CC8A6E13C167A8B547C8D28E0A3AE1E2BB3A675916EA37F0BFA213562F1FB627A01243BCCA4F1BEA8519089A883DFE15AE59F06928B665E807B552564014C3BFECF492A0381850002818100BDFFA49F30A371488A4DD0550EE2B41A8357576AD66B9A0DEF5CEEA3751D184931ECF9B3B76FC4D4E2B43C5ACF7FD43DD01A6C4ED9255E71856D686DD3CBADD92765B83DC2E249F6F94A8891DF31EA2DB45D9500EF3F0FAC4352966EC217AD0CABFD61367F7EF7881CC2F2A088FE20DEC1180F6E217AFCE46A8E4FF2D99BC8B7";
}
