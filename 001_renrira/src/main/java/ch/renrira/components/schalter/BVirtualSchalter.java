/*
 * Registers a Niagara virtual component as an agent on the renriraComponents:Schalter type,
 * requiring read permission; it adds nothing beyond that type registration.
 */
package ch.renrira.components.schalter;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Niagara virtual component registered as an agent on Schalter.
 */
@NiagaraType(agent=
@AgentOn(
  types = {"renriraComponents:Schalter"},
  requiredPermissions = "r"
))

public class BVirtualSchalter extends BNiagaraVirtualComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualSchalter.class);
}
