/*
 * Agent that returns an NvAbsTimeFE when asked for BAbsTime or any subclass of it; BNvFE.makeFor
 * picks an agent like this one by the edited value's type.
 */
package com.calbetra.envas.ui.fieldeditors.agent;

import com.calbetra.envas.ui.fieldeditors.NvAbsTimeFE;
import com.calbetra.envas.ui.fieldeditors.NvFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvAbsTimeFE extends BNvFE {
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvAbsTimeFE.class);

	@Override
	public NvFE<BAbsTime> getNvFE(Class<?> clazz) {
		// Any other class yields null, so the caller receives no editor.
		if (BAbsTime.class.isAssignableFrom(clazz)) {
			return new NvAbsTimeFE();
		}
		return null;
	}
}
