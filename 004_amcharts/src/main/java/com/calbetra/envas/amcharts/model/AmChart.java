package com.calbetra.envas.amcharts.model;

import com.calbetra.envas.amcharts.model.plugins.AmExport;
import com.calbetra.envas.amcharts.model.plugins.AmResponsive;

import java.io.Serializable;
import java.util.List;

/**
 * Base of every chart model. Boxed fields are null until set, and setters return this so they can
 * be chained; subclasses add their own chart type's properties.
 */
public class AmChart implements Serializable {

    // Properties
    /*
     * Array of data objects, one per data point. The field names of the objects are the ones the graphs, slices or categories name.
     */
    private List<Object> dataProvider;

    /*
     * Settings of the export plugin. Written as "export", the key the plugin reads from the chart config.
     */
    private AmExport export;

    /*
     * Legend of the chart.
     */
    private AmLegend legend;

    /*
     * Settings of the responsive plugin. Written as "responsive", the key the plugin reads from the chart config.
     */
    private AmResponsive responsive;

    /*
     * Name of the theme the chart uses, for example "light". The theme file must be loaded on the page.
     */
    private String theme;

    /*
     * Type of the chart, for example "serial", "pie", "xy", "radar", "funnel" or "gauge". Needed when the chart is built with AmCharts.makeChart.
     */
    private String type;

    // End of properties

    /**
    * <p>Array of data objects, one per data point. The field names of the objects are the ones the graphs, slices or categories name.</p>
    */
    public AmChart setDataProvider(List<Object> dataProvider) {
        // Stores the caller's list reference as given; it is neither copied nor checked, and null
        // leaves the data out of the JSON.
        this.dataProvider = dataProvider;
        // Declared to return AmChart, so on a subclass a chain continues only with AmChart setters
        // unless cast.
        return this;
    }

    public List<Object> getDataProvider() {
        // The same list as stored, so changes through it change this chart.
        return this.dataProvider;
    }

    /**
    * <p>Settings of the export plugin.</p>
    */
    public AmChart setExport(AmExport export) {
        // The reference is kept, so later changes to the AmExport object show in this chart; null
        // clears it.
        this.export = export;
        return this;
    }

    public AmExport getExport() {
        return this.export;
    }

    /**
    * <p>Legend of the chart.</p>
    */
    public AmChart setLegend(AmLegend legend) {
        // The reference is kept as given; null clears the legend.
        this.legend = legend;
        return this;
    }

    public AmLegend getLegend() {
        return this.legend;
    }

    /**
    * <p>Settings of the responsive plugin.</p>
    */
    public AmChart setResponsive(AmResponsive responsive) {
        // The reference is kept as given; null clears the responsive settings.
        this.responsive = responsive;
        return this;
    }

    public AmResponsive getResponsive() {
        return this.responsive;
    }

    /**
    * <p>Name of the theme the chart uses, for example "light". The theme file must be loaded on the page.</p>
    */
    public AmChart setTheme(String theme) {
        // Any name is stored; an unknown theme is only noticed by the browser.
        this.theme = theme;
        return this;
    }

    public String getTheme() {
        return this.theme;
    }

    /**
    * <p>Type of the chart, for example "serial", "pie", "xy", "radar", "funnel" or "gauge".</p>
    */
    public AmChart setType(String type) {
        // Not derived from the Java class: an AmSerialChart still needs setType("serial").
        this.type = type;
        return this;
    }

    public String getType() {
        return this.type;
    }
}
