/*
 * Shared state sent to the browser: a license flag plus settings and config strings.
 */
package com.calbetra.envas.amcharts;

import com.vaadin.shared.ui.JavaScriptComponentState;

public class NvAmChartState extends JavaScriptComponentState {
    public Boolean licensed;
    public String settings;
    public String config;
}
