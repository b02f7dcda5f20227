/*
 * Agent that returns an NvFloatFE when asked for BFloat or any subclass of it; BNvFE.makeFor picks
 * an agent like this one by the edited value's type.
 */
package com.calbetra.envas.ui.fieldeditors.agent;

import com.calbetra.envas.ui.fieldeditors.NvFE;
import com.calbetra.envas.ui.fieldeditors.NvFloatFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFloat;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvFloatFE extends BNvFE {
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvFloatFE.class);

	@Override
	public NvFE<BFloat> getNvFE(Class<?> clazz) {
		// Any other class yields null, so the caller receives no editor.
		if (BFloat.class.isAssignableFrom(clazz)) {
			return new NvFloatFE();
		}
		return null;
	}
}
