package ch.renrira.components.ventil;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Registered as a read-permission agent on renriraComponents:Ventil, so it is offered for that
 * component type only to users with read permission.
 */
@NiagaraType(
    agent = @AgentOn(
        types = {
            "renriraComponents:Ventil"
        },
        requiredPermissions = "r"
    )
)
public class BVirtualVentil
  extends BNiagaraVirtualComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  // Type handle used by the agent registration above.
  public static final Type TYPE = Sys.loadType(BVirtualVentil.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
