/*
 * Loop point that passes each change of its Out slot, with its context, to the enclosing BRegler
 * through loopOutChanged.
 */
package ch.renrira.components.points;

import ch.renrira.components.regler.BRegler;

import com.tridium.kitControl.BLoopPoint;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BReglerLoop
	extends BLoopPoint
{
	/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BReglerLoop.class);
	
	/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
	/**
	 * Default constructor.
	 */
	public BReglerLoop()
	{
	}
	
	@Override
	public void changed(Property property, Context context)
	{
		super.changed(property, context);
		// While the component is not running the base handling above still happens, but the parent
		// is not told.
		if (!this.isRunning()) return;
		if (property == out) {
			// The parent must be a BRegler; any other parent makes this cast throw a
			// ClassCastException when Out changes.
			BRegler regler = (BRegler)getParent();
			regler.loopOutChanged(context);
		}
	}

}
