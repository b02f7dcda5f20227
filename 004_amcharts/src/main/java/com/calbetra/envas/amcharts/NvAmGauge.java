/*
 * Vaadin JavaScript component that loads the gauge scripts and connector and exposes an integer
 * gauge value through Vaadin's Property interface. setJson and setValue write into NvAmGaugeState,
 * which Vaadin syncs to the client.
 */
package com.calbetra.envas.amcharts;

import com.vaadin.annotations.JavaScript;
import com.vaadin.data.Property;
import com.vaadin.ui.AbstractJavaScriptComponent;

@JavaScript({
    "vaadin://amcharts/amcharts.js",
    "vaadin://amcharts/gauge.js",
    "vaadin://amcharts/themes/light.js",
    "vaadin://amcharts/amcharts-connector.js"
})
public class NvAmGauge
    extends AbstractJavaScriptComponent
    implements Property {

    @Override
    protected NvAmGaugeState getState() {
        return (NvAmGaugeState)super.getState();
    }

    public void setJson(String json) {
        this.getState().json = json;
    }

    @Override
    public Object getValue() {
        return this.getState().value;
    }

    @Override
    public void setValue(Object newValue) throws ReadOnlyException {
        // The value is cast to Integer and unboxed into an int field, so a non-Integer throws
        // ClassCastException and null throws NullPointerException.
        this.getState().value = (Integer)newValue;
    }

    @Override
    public Class getType() {
        return Integer.class;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public void setReadOnly(boolean newStatus) {}
}
