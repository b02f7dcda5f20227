package ch.renrira.components.regler;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Registered as an agent on renriraComponents:Regler. Only users with read permission are offered
 * it.
 */
@NiagaraType
(
	agent = @AgentOn
	(
		types = { "renriraComponents:Regler" },
		requiredPermissions = "r"
	)
)
/**
 * Virtuelle Komponente, als Agent auf dem Regler registriert.
 */
public class BVirtualRegler extends BNiagaraVirtualComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualRegler.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/  

  
}
