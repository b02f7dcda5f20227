/*
 * Agent that returns an NvDynamicEnumFE when asked for BDynamicEnum or any subclass of it;
 * BNvFE.makeFor picks an agent like this one by the edited value's type.
 */
package com.calbetra.envas.ui.fieldeditors.agent;

import com.calbetra.envas.ui.fieldeditors.NvDynamicEnumFE;
import com.calbetra.envas.ui.fieldeditors.NvFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvDynamicEnumFE extends BNvFE {
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvDynamicEnumFE.class);

	@Override
	public NvFE<BDynamicEnum> getNvFE(Class<?> clazz) {
		// Any other class yields null, so the caller receives no editor.
		if (BDynamicEnum.class.isAssignableFrom(clazz)) {
			return new NvDynamicEnumFE();
		}
		return null;
	}
}
