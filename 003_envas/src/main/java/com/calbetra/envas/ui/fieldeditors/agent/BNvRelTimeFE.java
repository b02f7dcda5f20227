/*
 * Agent that returns an NvRelTimeFE when asked for BRelTime or any subclass of it; BNvFE.makeFor
 * picks an agent like this one by the edited value's type.
 */
package com.calbetra.envas.ui.fieldeditors.agent;

import com.calbetra.envas.ui.fieldeditors.NvFE;
import com.calbetra.envas.ui.fieldeditors.NvRelTimeFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvRelTimeFE extends BNvFE {
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvRelTimeFE.class);

	@Override
	public NvFE<BRelTime> getNvFE(Class<?> clazz) {
		// Any other class yields null, so the caller receives no editor.
		if (BRelTime.class.isAssignableFrom(clazz)) {
			return new NvRelTimeFE();
		}
		return null;
	}
}
