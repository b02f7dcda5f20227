/*
 * Agent that returns an NvStringFE when asked for BString or any subclass of it; BNvFE.makeFor
 * picks an agent like this one by the edited value's type.
 */
package com.calbetra.envas.ui.fieldeditors.agent;

import com.calbetra.envas.ui.fieldeditors.NvFE;
import com.calbetra.envas.ui.fieldeditors.NvStringFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvStringFE extends BNvFE {
	
	@Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvStringFE.class);

	@Override
	public NvFE<BString> getNvFE(Class<?> clazz) {
		// Any other class yields null, so the caller receives no editor.
		if (BString.class.isAssignableFrom(clazz)) {
			return new NvStringFE();
		}
		return null;
	}
}
