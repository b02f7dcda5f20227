package com.calbetra.envas;

import javax.baja.license.LicenseManager;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** NvUIProvider interface. Supplies the desktop and mobile UIs, widgetsets and themes
 * of an application, together with its license manager
 */
@NiagaraType
public interface BINvUIProvider 
    extends BInterface 
{
    public String getApplicationName();
    public String getApplicationDescription();
    
    /**
     * Each target has a UI, a widgetset name and a theme name. The mobile getters mirror the
     * desktop ones and are read separately, so each target may differ.
     */
    public NvUI getDesktopUI();
    public String getDesktopWidgetset();
    public String getDesktopTheme();
    public NvUI getMobileUI();
    public String getMobileWidgetset();
    public String getMobileTheme();
    
    public LicenseManager getLicenseManager();
    
    public static final Type TYPE = Sys.loadType(BINvUIProvider.class);
}
