/*
 * Declares a virtual component type with no members of its own. All behaviour comes from
 * BNiagaraVirtualComponent, and the class supplies only its registered Type.
 */
package ch.renrira.components.counter;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Registered as a read-permission agent on renriraComponents:Counter.
 */
@NiagaraType(
  agent  = @AgentOn(
    types  = { "renriraComponents:Counter" },
    requiredPermissions = "r"
  )
)
public class BVirtualCounter extends BNiagaraVirtualComponent {
  
  @Override
public Type getType() { return TYPE; }
  // Loaded once per class, so every instance reports the same Type through getType.
  public static final Type TYPE = Sys.loadType(BVirtualCounter.class);
  
}
