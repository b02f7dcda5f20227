/*
 * Agent that returns an NvTimeFE when asked for BTime or any subclass of it; BNvFE.makeFor picks
 * an agent like this one by the edited value's type.
 */
package com.calbetra.envas.ui.fieldeditors.agent;

import com.calbetra.envas.ui.fieldeditors.NvFE;
import com.calbetra.envas.ui.fieldeditors.NvTimeFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvTimeFE extends BNvFE {
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvTimeFE.class);

	@Override
	public NvFE<BTime> getNvFE(Class<?> clazz) {
		// Any other class yields null, so the caller receives no editor.
		if (BTime.class.isAssignableFrom(clazz)) {
			return new NvTimeFE();
		}
		return null;
	}
}
