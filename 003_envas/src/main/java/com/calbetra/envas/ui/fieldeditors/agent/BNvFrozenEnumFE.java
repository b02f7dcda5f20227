/*
 * Agent that returns an NvFrozenEnumFE for BFrozenEnum or any subclass of it, passing the
 * requested class on so the editor works with that exact enum type.
 */
package com.calbetra.envas.ui.fieldeditors.agent;

import com.calbetra.envas.ui.fieldeditors.NvFE;
import com.calbetra.envas.ui.fieldeditors.NvFrozenEnumFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType 
public class BNvFrozenEnumFE<T extends BFrozenEnum> extends BNvFE {
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvFrozenEnumFE.class);

	@Override
	public NvFE<T> getNvFE(Class<?> clazz) {
		// Any class outside BFrozenEnum yields null, so the caller receives no editor.
		if (BFrozenEnum.class.isAssignableFrom(clazz)) {
			return new NvFrozenEnumFE<>(clazz);
		}
		return null;
	}
}
