/*
 * Niagara view type for VAV components that carries an imageDirection setting. It takes the popup
 * size from the shared service when one is found and labels the component with its actual value.
 */
package ch.renrira.components.ui.vav;

import ch.renrira.components.service.BRenriraService;
import ch.renrira.components.ui.BAbstractComponentView;
import ch.renrira.components.ui.enums.BImageDirection2Enum;

import javax.baja.gx.BSize;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

/**
 * The Class BVavView.
 *
 */
@NiagaraType(agent = @AgentOn(requiredPermissions = { "r" }, types = { "renriraComponents:Vav", "renriraComponents:VavProxy" }))
@NiagaraProperty(name = "imageDirection", type = "BImageDirection2Enum", defaultValue = "BImageDirection2Enum.DEFAULT")
public class BVavView extends BAbstractComponentView {

	/**
	 * Slot for the {@code imageDirection} property.
	 * 
	 */
	public static final Property imageDirection = newProperty(0, BImageDirection2Enum.DEFAULT, null);

	/**
	 * Gets the {@code imageDirection} property.
	 * 
	 */
	public BImageDirection2Enum getImageDirection() {
		return (BImageDirection2Enum) get(imageDirection);
	}

	/**
	 * Sets the {@code imageDirection} property.
	 * 
	 */
	public void setImageDirection(BImageDirection2Enum v) {
		set(imageDirection, v, null);
	}

	@Override
	public Type getType() {
		return TYPE;
	}

	/** The Constant TYPE. */
	public static final Type TYPE = Sys.loadType(BVavView.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.baja.sys.BComponent#started()
	 */
	public void started() throws Exception {
		// Only delegates to the base start-up; nothing VAV-specific happens when the view starts.
		super.started();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.renrira.components.ui.BAbstractComponentView#getPopupSize()
	 */
	@Override
	public BSize getPopupSize(BComponent component) {
		// The size comes from the service's VAV entry. When no service is found for this
		// component, the fixed 450 by 660 default is used instead.
		final BRenriraService svc = BRenriraService.loadService(component);
		if (svc != null)
			return svc.getPopupSize().getVav();
		else
			return BSize.make(450, 660);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see ch.renrira.components.ui.BAbstractComponentView#getLabelFormat()
	 */
	@Override
	protected BFormat getLabelFormat() {
		// Same inActual.value pattern as the popup's actual-value row, so the view label and the
		// popup show the same value.
		String format = "%inActual.value%";
		return BFormat.make(format);
	}

}
