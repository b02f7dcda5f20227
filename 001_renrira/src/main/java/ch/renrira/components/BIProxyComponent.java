package ch.renrira.components;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Marker interface for proxy components
 */
@NiagaraType
public interface BIProxyComponent
	extends BInterface
{
	// <editor-fold defaultstate="collapsed" desc="BIProxyComponent">
	Type TYPE = Sys.loadType(BIProxyComponent.class);
	// </editor-fold>
}
