package ch.renrira.components.analogsensor;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Virtual counterpart registered as an agent on renriraComponents:AnalogSensor; it is offered to
 * users who have read permission.
 */
@NiagaraType(agent = @AgentOn(types = { "renriraComponents:AnalogSensor" }, requiredPermissions = { "r" }))
public class BVirtualAnalogSensor
    extends
    BNiagaraVirtualComponent
{
    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	//region Type
	
	@Override
	public Type getType() { return TYPE; }
	/** The {@code Type} instance for this {@code BVirtualAnalogSensor}. */
	public static final Type TYPE = Sys.loadType(BVirtualAnalogSensor.class);
	
	//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
