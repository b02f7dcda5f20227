/*
 * Keeps the charts attached to one config source and hands every config given to updateChartConfig
 * to each of them, in the order they were added. Subclasses build the configs in generateConfig.
 */
package com.calbetra.envas.charts;

import java.util.ArrayList;
import java.util.List;

public abstract class NvAbstractChartConfigProvider<C> {

	public NvAbstractChartConfigProvider() {
		super();
	}

	abstract public C generateConfig();
	
	public void addChartListener(NvIChartConfigChangedListener listener) {	
			charts.add(listener);
	}
	
	public void updateChartConfig(C config) {	
		for(NvIChartConfigChangedListener chart : charts)
			chart.chartConfigChanged(config);
	}
		
	private List<NvIChartConfigChangedListener> charts = new ArrayList<>();
	
}
