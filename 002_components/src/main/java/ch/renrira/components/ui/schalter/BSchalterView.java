/*
 * Component view for Schalter and SchalterProxy, without VirtualSchalter, unlike the popup. It
 * keeps the base class behaviour but replaces the value label with a BNullWidget, so no value text
 * is drawn for the switch; started only delegates to the base class.
 */
package ch.renrira.components.ui.schalter;

import ch.renrira.components.ui.BAbstractComponentView;

import javax.baja.converters.BObjectToString;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BNullWidget;
import javax.baja.ui.BWidget;

@NiagaraType(agent = @AgentOn(types = { "renriraComponents:Schalter", "renriraComponents:SchalterProxy" }, requiredPermissions = "r"))
public class BSchalterView extends BAbstractComponentView {

	/*-
	 ////////////////////////////////////////////////////////////////
	 // NiagaraType
	 ////////////////////////////////////////////////////////////////
	 */

	@Override
	public Type getType() {
		return TYPE;
	}

	public static final Type TYPE = Sys.loadType(BSchalterView.class);

	@Override
	protected BWidget createValueLabel(BComponent component, BObjectToString converter) {
		return new BNullWidget();
	}

	@Override
	public void started() throws Exception {
		super.started();
	}

}
