/*
 * A Niagara virtual component registered as an agent on the renriraComponents:Motor type with read
 * permission; it adds no slots or behaviour of its own.
 */
package ch.renrira.components.motor;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(agent=@AgentOn(types={"renriraComponents:Motor"}, requiredPermissions="r"))
public class BVirtualMotor
  extends BNiagaraVirtualComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualMotor.class);
}
