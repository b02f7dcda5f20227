/*
 * Agent that returns an NvDoubleFE when asked for BDouble or any subclass of it; BNvFE.makeFor
 * picks an agent like this one by the edited value's type.
 */
package com.calbetra.envas.ui.fieldeditors.agent;

import com.calbetra.envas.ui.fieldeditors.NvDoubleFE;
import com.calbetra.envas.ui.fieldeditors.NvFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDouble;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvDoubleFE extends BNvFE {
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvDoubleFE.class);

	@Override
	public NvFE<BDouble> getNvFE(Class<?> clazz) {
		// Any other class yields null, so the caller receives no editor.
		if (BDouble.class.isAssignableFrom(clazz)) {
			return new NvDoubleFE();
		}
		return null;
	}
}
