/*
 * Base for Vaadin JavaScript chart components that listen to a config provider. The provider calls
 * chartConfigChanged on each push, and that method does nothing here unless a subclass overrides
 * it.
 */
package com.calbetra.envas.charts;

import com.vaadin.ui.AbstractJavaScriptComponent;

public abstract class NvAbstractChart<T extends NvAbstractChartConfigProvider, C> extends AbstractJavaScriptComponent implements NvIChartConfigChangedListener<C> {

	public NvAbstractChart() {
		super();
	}
	
	public NvAbstractChart(T configProvider) {
		super();
		setConfigProvider(configProvider);
	}
	
	public void setConfigProvider(T configProvider) {
		// A null provider is ignored, and any provider set earlier stays in place.
		if(configProvider != null) {
			this.configProvider = configProvider;
			configProvider.addChartListener(this);
		}
	}
	
	public T getConfigProvider() {
		return configProvider;
	}
		
	@Override
	public void chartConfigChanged(C config) {
	}
	
	private T configProvider;

}
