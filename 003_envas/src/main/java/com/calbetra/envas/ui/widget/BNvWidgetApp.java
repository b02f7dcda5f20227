/*
 * Registers the widget UI as an Envas application. It supplies the application's name and
 * description and the enwid desktop theme. It also returns a fresh NvWidgetApp on every call, for
 * both desktop and mobile requests.
 */
package com.calbetra.envas.ui.widget;

import com.calbetra.envas.BNvApplication;
import com.calbetra.envas.NvUI;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvWidgetApp extends BNvApplication
{
    @Override
    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BNvWidgetApp.class);
    public String getApplicationName() { return "Envas Widget"; }
    public String getApplicationDescription() { return "Envas application for Niagara HTML5 widgets"; }
    public NvUI getDesktopUI() { return new NvWidgetApp(); }
    public NvUI getMobileUI() { return new NvWidgetApp(); }
    public String getDesktopTheme() { return "enwid"; }
}
