package ch.renrira.components.klappe;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Virtual component for a Klappe.
 */
@NiagaraType(
  agent=@AgentOn(
    types={ "renriraComponents:Klappe"},
    requiredPermissions="r"
  )
)
public class BVirtualKlappe
  extends BNiagaraVirtualComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualKlappe.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
