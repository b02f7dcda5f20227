/*
 * Niagara view type for valve components whose only own setting is an imageDirection property. It
 * is typed with the four-direction enum, where the VAV view uses the two-direction one, and
 * start-up just defers to the base view.
 */
package ch.renrira.components.ui.ventil;

import ch.renrira.components.ui.BAbstractComponentView;
import ch.renrira.components.ui.enums.BImageDirection4Enum;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The Class BVentilView.
 *
 */
@NiagaraType(agent = @AgentOn(requiredPermissions = { "r" }, types = { "renriraComponents:Ventil", "renriraComponents:VentilProxy" }))
@NiagaraProperty(name = "imageDirection", type = "BImageDirection4Enum", defaultValue = "BImageDirection4Enum.DEFAULT")
public class BVentilView extends BAbstractComponentView {

	/**
	 * Slot for the {@code imageDirection} property.
	 * 
	 */
	public static final Property imageDirection = newProperty(0, BImageDirection4Enum.DEFAULT, null);

	/**
	 * Gets the {@code imageDirection} property.
	 * 
	 */
	public BImageDirection4Enum getImageDirection() {
		// The cast matches the property's declared type and its BImageDirection4Enum default.
		return (BImageDirection4Enum) get(imageDirection);
	}

	/**
	 * Sets the {@code imageDirection} property.
	 * 
	 */
	public void setImageDirection(BImageDirection4Enum v) {
		set(imageDirection, v, null);
	}

	@Override
	public Type getType() {
		return TYPE;
	}

	/** The Constant TYPE. */
	public static final Type TYPE = Sys.loadType(BVentilView.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.baja.sys.BComponent#started()
	 */
	public void started() throws Exception {
		// Delegates only; there is no valve-specific start-up.
		super.started();
	}

}
