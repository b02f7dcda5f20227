package ch.renrira.components.booleanpoint;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The agent is offered for the BooleanPoint type of the renriraComponents module and needs only
 * read permission.
 */
@NiagaraType(
  agent = @AgentOn(
  types = { "renriraComponents:BooleanPoint" }, 
  requiredPermissions = "r"
)
)

public class BVirtualBooleanPoint
  extends BNiagaraVirtualComponent
{

////////////////////////////////////////////////////////////////
//// Type
/////////////////////////////////////////////////////////////////
//
  @Override
  public Type getType() { return TYPE; }
  // Needed so the virtual component is found as its own type.
  public static final Type TYPE = Sys.loadType(BVirtualBooleanPoint.class);

}
