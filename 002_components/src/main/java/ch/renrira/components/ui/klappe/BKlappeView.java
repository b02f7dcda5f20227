/*
 * Declares a view registered for Klappe and KlappeProxy components (read permission) that carries
 * one property, imageDirection, of type BImageDirectionKlappeEnum with default DEFAULT. The getter
 * and setter read and write that slot, and TYPE registers the class with the Niagara type system.
 */
package ch.renrira.components.ui.klappe;

import ch.renrira.components.ui.BAbstractComponentView;
import ch.renrira.components.ui.enums.BImageDirectionKlappeEnum;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(
		agent = @AgentOn(
				types = { "renriraComponents:Klappe", "renriraComponents:KlappeProxy" },
				requiredPermissions = "r"
		)
)
@NiagaraProperty(
	name = "imageDirection",
	type = "BImageDirectionKlappeEnum",
	defaultValue = "BImageDirectionKlappeEnum.DEFAULT"
)
public class BKlappeView extends BAbstractComponentView
{
	public BImageDirectionKlappeEnum getImageDirection() { return (BImageDirectionKlappeEnum) get(imageDirection); }
	public void setImageDirection(BImageDirectionKlappeEnum v) { set(imageDirection, v, null); }
	// Slot created with flags 0 and no facets; the setter passes a null context.
	public static final Property imageDirection = newProperty(0, BImageDirectionKlappeEnum.DEFAULT, null);

	public Type getType()
	{ return TYPE; }

	public static final Type TYPE = Sys.loadType(BKlappeView.class);

}
