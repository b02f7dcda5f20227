/*
 * Declares a virtual component type with no slots or logic of its own; the agent annotation
 * attaches it to Bypassklappe components, and the class only registers its Niagara type.
 */
package ch.renrira.components.bypassklappe;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Offered on the Bypassklappe type of the renriraComponents module with read permission only.
 */
@NiagaraType(
  agent = @AgentOn(
  types = { "renriraComponents:Bypassklappe" }, 
  requiredPermissions = "r"
)
)

public class BVirtualBypassklappe
  extends BNiagaraVirtualComponent
{

////////////////////////////////////////////////////////////////
//// Type
/////////////////////////////////////////////////////////////////
//
  @Override
  public Type getType() { return TYPE; }
  // Sys.loadType registers this class with the type system, and getType above must return this
  // instance rather than the inherited one.
  public static final Type TYPE = Sys.loadType(BVirtualBypassklappe.class);

}
