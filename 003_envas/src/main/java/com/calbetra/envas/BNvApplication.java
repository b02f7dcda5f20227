/*
 * Abstract Niagara struct giving default answers for the UI provider interface: each mobile getter
 * returns its desktop counterpart, so a subclass that overrides only the desktop UI, theme or
 * widgetset changes both. The session listener hooks do nothing unless overridden.
 */
package com.calbetra.envas;

import com.calbetra.envas.ui.widget.BNvWidgetApp;

import javax.baja.license.LicenseManager;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public abstract class BNvApplication extends BStruct implements BINvUIProvider {


    /**
     * @return the Type for this class
     */
    @Override
    public Type getType() {
        return TYPE;
    }

    /**
     * This is a required static field.
     */
    public static final Type TYPE = Sys.loadType(BNvApplication.class);
    
    @Override
    public NvUI getMobileUI(){return getDesktopUI();}
    
    @Override
    public String getMobileWidgetset(){return getDesktopWidgetset();}
    @Override
    public String getMobileTheme(){return getDesktopTheme();}

	@Override
	public String getDesktopTheme(){return "envas";}
    @Override
    public String getDesktopWidgetset(){return "com.calbetra.envas.widgets.DefaultWidgetset";}
	
    @Override
    public LicenseManager getLicenseManager() {
    	return Sys.getLicenseManager();
    }

	public void addSessionInitListener(NvServletService nvServletService){}

    public void addSessionDestroyListener(NvServletService nvServletService){}

	@Override
	public String toString(Context context){
    	// Joins name and description with two spaces before the bracket, e.g. "Demo" and "Test
    	// app" show as "Demo  (Test app)".
    	return getApplicationName()+"  ("+getApplicationDescription()+")";
    }
    

    /**
     * Default value for the servlet's application property.
     */
    public static BNvApplication DEFAULT = new BNvWidgetApp();

}
