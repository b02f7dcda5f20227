/*
 * Server-side Vaadin JavaScript component that sends a chart config string to the browser through
 * NvAmChartState. On construction it asks BNvAppService whether the "charts" license option is
 * present, logs an error if it is not, and seeds config with an empty JSON array. Later configs,
 * from the provider on attach or from chartConfigChanged, reach the state only when licensed.
 * getState copies the licensed flag into the state on each call.
 */
package com.calbetra.envas.amcharts;

import com.calbetra.envas.BNvAppService;
import com.calbetra.envas.charts.NvAbstractChart;
import com.calbetra.envas.charts.NvAbstractChartConfigProvider;
import com.calbetra.envas.util.NvLog;
import com.vaadin.annotations.JavaScript;

import javax.baja.sys.Sys;

@JavaScript("vaadin://amcharts/amcharts-connector.js")
public class NvAmChart extends NvAbstractChart<NvAbstractChartConfigProvider<String>, String> {

    private boolean licensed = false;

    public NvAmChart() {
        super();
        this.initComponent();
    }

    public NvAmChart(NvAbstractChartConfigProvider<String> configProvider) {
        super(configProvider);
        this.initComponent();
    }

    private void initComponent() {
        BNvAppService svc = (BNvAppService)Sys.getService(BNvAppService.TYPE);
        this.licensed = svc.checkLicenseOption("charts");
        if (!this.licensed) NvLog.error("Unlicensed: envas:charts option not licensed");
        // The client gets an empty array until a real config is supplied, and unlicensed charts
        // keep it.
        this.getState().config = "[]";
    }

    @Override
    protected NvAmChartState getState() {
        NvAmChartState state = (NvAmChartState) super.getState();
        state.licensed = this.licensed;

        return state;
    }

    @Override
    public void attach() {
        super.attach();
        NvAbstractChartConfigProvider<String> configProvider = this.getConfigProvider();
        // The provider's config is regenerated on every attach, so a reattached chart picks up
        // current settings.
        if (configProvider != null && this.licensed) {
            this.getState().config = configProvider.generateConfig();
        }
    }

    @Override
    public void chartConfigChanged(String config) {
        // Unlicensed charts drop the new config silently.
        if (this.licensed) {
            this.getState().config = config;
        }
    }
}
