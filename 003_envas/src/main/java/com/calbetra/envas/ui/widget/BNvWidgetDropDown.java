/*
 * Drop-down listing the concrete widget types registered under envas:NvAbstractWidget, used to
 * pick a widget by its type name string.
 */
package com.calbetra.envas.ui.widget;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BListDropDown;

@NiagaraType
public class BNvWidgetDropDown extends BListDropDown {
    @Override
    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BNvWidgetDropDown.class);

    public BNvWidgetDropDown()
    {
        TypeInfo widgetTypeInfo = Sys.getRegistry().getType("envas:NvAbstractWidget");
        TypeInfo[] widgets = Sys.getRegistry().getTypes(widgetTypeInfo);

        for (int i = 0; i < widgets.length; i++)
        {
            TypeInfo ti = widgets[i];
            // Abstract types and interfaces cannot be instantiated, and types from the
            // envasAmCharts module or named EnvasNullWidget are left out of the choice.
            if (ti.isAbstract() || ti.isInterface() || ti.getModuleName().equalsIgnoreCase("envasAmCharts") ||
            		ti.getTypeName().equalsIgnoreCase("EnvasNullWidget"))
                continue;
            getList().addItem(widgets[i].toString());
        }
    }

    protected void loadValue(BString w)
    {
        getList().setSelectedItem(w.toString());
    }

    /**
     * The argument is ignored; the result is always the currently selected item as a BString.
     */
    protected BString saveValue(BString w)
    {
        return (BString.make((String)getSelectedItem()));
    }

    BString widget = null;

}
