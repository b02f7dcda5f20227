/*
 * Agent that returns an NvIntegerFE when asked for BInteger or any subclass of it; BNvFE.makeFor
 * picks an agent like this one by the edited value's type.
 */
package com.calbetra.envas.ui.fieldeditors.agent;

import com.calbetra.envas.ui.fieldeditors.NvFE;
import com.calbetra.envas.ui.fieldeditors.NvIntegerFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInteger;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvIntegerFE extends BNvFE {
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvIntegerFE.class);

	@Override
	public NvFE<BInteger> getNvFE(Class<?> clazz) {
		// Any other class yields null, so the caller receives no editor.
		if (BInteger.class.isAssignableFrom(clazz)) {
			return new NvIntegerFE();
		}
		return null;
	}
}
