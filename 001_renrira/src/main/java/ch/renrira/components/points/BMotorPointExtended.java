package ch.renrira.components.points;

import ch.renrira.components.extensions.BMotorTotalizerExt;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Enum extended point that adds a totalizer extension on top of the inherited history and alarm
 * extensions.
 */
@NiagaraType
@NiagaraProperty(
		name = "totalizerExt",
		type = "BMotorTotalizerExt",
		defaultValue = "new BMotorTotalizerExt()"
)
public class BMotorPointExtended
	extends BEnumPointExtended
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	////////////////////////////////////////////////////////////////
	// Property "totalizerExt"
	////////////////////////////////////////////////////////////////
	
	/**
	 * Slot for the <code>totalizerExt</code> property.
	 * @see #getTotalizerExt
	 * @see #setTotalizerExt
	 */
	public static final Property totalizerExt = newProperty(0, new BMotorTotalizerExt(), null);
	
	/** Get the <code>totalizerExt</code> property. */
	public BMotorTotalizerExt getTotalizerExt() { return (BMotorTotalizerExt)get(totalizerExt); }
	
	/** Set the <code>totalizerExt</code> property. */
	public void setTotalizerExt(BMotorTotalizerExt v) { set(totalizerExt, v, null); }
	
	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	@Override
	public Type getType() { return TYPE; }
	/**
	 * Registers this subclass; the inherited started() and changed() still apply to it.
	 */
	public static final Type TYPE = Sys.loadType(BMotorPointExtended.class);
	
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	/**
	 * Default constructor.
	 */
	public BMotorPointExtended()
	{
	}

}
