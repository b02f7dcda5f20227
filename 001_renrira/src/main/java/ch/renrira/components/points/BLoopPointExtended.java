package ch.renrira.components.points;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Numeric extended point with no slots or behaviour of its own; it inherits the startup defaults
 * and output forwarding.
 */
@NiagaraType
public class BLoopPointExtended
	extends BNumericPointExtended
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/


	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	@Override
	public Type getType() { return TYPE; }
	/**
	 * Type registration; keep it in step with the class so the framework can load it.
	 */
	public static final Type TYPE = Sys.loadType(BLoopPointExtended.class);
	
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	/**
	 * Default constructor.
	 */
	public BLoopPointExtended()
	{
	}

}
