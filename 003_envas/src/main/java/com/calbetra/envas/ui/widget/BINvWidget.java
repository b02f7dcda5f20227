/*
 * Defines the contract for every Envas widget. A widget builds its Vaadin component for a UI from
 * the widget properties, and it receives attach and detach calls that bracket that UI's lifetime.
 */
package com.calbetra.envas.ui.widget;

import com.calbetra.envas.NvUI;
import com.vaadin.ui.Component;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BINvWidget extends BInterface {
	Type TYPE = Sys.loadType(BINvWidget.class);
	
	Component createWidgetContent(NvUI ui, NvWidgetProperties widgetProperties) throws Exception;
	
	void attach(NvUI ui);
	void detach(NvUI ui);
}
