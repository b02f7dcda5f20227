/*
 * Gauge JSON and value; value stays 0 until it is set.
 */
package com.calbetra.envas.amcharts;

import com.vaadin.shared.ui.JavaScriptComponentState;

public class NvAmGaugeState extends JavaScriptComponentState {
    public String json;
    public int value;
}
