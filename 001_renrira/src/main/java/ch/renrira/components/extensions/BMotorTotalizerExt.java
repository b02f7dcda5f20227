/*
 * Intercepts every elapsedActiveTime change and pushes the value into the grandparent's
 * zeitInBetrieb via setZeitInBetrieb; all other property changes go to the base totalizer
 * unchanged.
 */
package ch.renrira.components.extensions;

import ch.renrira.components.motor.BAbstractMotor;

import javax.baja.control.ext.BDiscreteTotalizerExt;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*-
 Totalizer that copies its elapsed active time into the
 operating time of the motor two levels above it.
  */
@NiagaraType
public class BMotorTotalizerExt
extends BDiscreteTotalizerExt
{
//////////////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////////////

	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE =Sys.loadType(BMotorTotalizerExt.class);

	@Override
	public void changed (Property property, Context context)
	{
		if (property == elapsedActiveTime)
		{
			try
			{
				// A missing parent or a grandparent that is not a BAbstractMotor throws here, and
				// the catch below silently skips the copy.
				BAbstractMotor motor = (BAbstractMotor)this.getParent().getParent();
				if (motor != null)
				{
					motor.setZeitInBetrieb(getElapsedActiveTime());
				}
			}
			catch (Exception e) { }
			// Returns without calling super.changed for elapsedActiveTime, whether or not the copy
			// succeeded.
			return;
		}

		super.changed(property, context);
	}
}
