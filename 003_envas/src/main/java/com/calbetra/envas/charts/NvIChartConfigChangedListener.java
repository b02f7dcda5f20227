/*
 * Callback that a config provider calls on each registered chart when it pushes a new config.
 */
package com.calbetra.envas.charts;

public interface NvIChartConfigChangedListener<C> {
	void chartConfigChanged(C config);
}
