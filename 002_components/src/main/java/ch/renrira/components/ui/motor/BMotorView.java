/*
 * Declares a view registered for Motor and MotorProxy components (read permission) with one
 * property, imageDirection, of type BImageDirectionMotorEnum defaulting to DEFAULT. The getter and
 * setter access that slot, and TYPE registers the class with the Niagara type system.
 */
package ch.renrira.components.ui.motor;

import ch.renrira.components.ui.BAbstractComponentView;
import ch.renrira.components.ui.enums.BImageDirectionMotorEnum;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(
		agent = @AgentOn(
				types = { "renriraComponents:Motor", "renriraComponents:MotorProxy" },
				requiredPermissions = "r"
		)
)
@NiagaraProperty(
	name = "imageDirection",
	type = "BImageDirectionMotorEnum",
	defaultValue = "BImageDirectionMotorEnum.DEFAULT"
)

public class BMotorView extends BAbstractComponentView
{
	public BImageDirectionMotorEnum getImageDirection() { return (BImageDirectionMotorEnum) get(imageDirection); }
	public void setImageDirection(BImageDirectionMotorEnum v) { set(imageDirection, v, null); }
	// Flags 0 and no facets; the setter passes a null context.
	public static final Property imageDirection = newProperty(0, BImageDirectionMotorEnum.DEFAULT, null);

	public Type getType()
	{ return TYPE; }

	public static final Type TYPE = Sys.loadType(BMotorView.class);

	// Only delegates to the base class's started(), so any exception from it propagates.
	public void started() throws Exception
	{
		super.started();
	}

}
