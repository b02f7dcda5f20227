/*
 * Declares a virtual component type that adds no fields or methods. Its behaviour is inherited
 * from BNiagaraVirtualComponent, and it contributes only the agent registration and its Type.
 */
package ch.renrira.components.counter;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Registered as a read-permission agent on renriraComponents:CounterEl.
 */
@NiagaraType(
  agent  = @AgentOn(
    types  = { "renriraComponents:CounterEl" },
    requiredPermissions = "r"
  )
)
public class BVirtualCounterEl extends BNiagaraVirtualComponent {
  
  @Override
  public Type getType() { return TYPE; }
  // Loaded once when the class initialises and shared by every instance through getType.
  public static final Type TYPE = Sys.loadType(BVirtualCounterEl.class);
  
}
