/*
 * Agent that returns an NvBooleanFE when asked for BBoolean or any subclass of it; BNvFE.makeFor
 * picks an agent like this one by the edited value's type.
 */
package com.calbetra.envas.ui.fieldeditors.agent;

import com.calbetra.envas.ui.fieldeditors.NvBooleanFE;
import com.calbetra.envas.ui.fieldeditors.NvFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BBoolean;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvBooleanFE extends BNvFE {
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvBooleanFE.class);

	@Override
	public NvFE<BBoolean> getNvFE(Class<?> clazz) {
		// Any other class yields null, so the caller receives no editor.
		if (BBoolean.class.isAssignableFrom(clazz)) {
			return new NvBooleanFE();
		}
		return null;
	}
}
