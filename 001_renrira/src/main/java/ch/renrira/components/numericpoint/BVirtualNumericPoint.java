package ch.renrira.components.numericpoint;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * <p>
 * BVirtualNumericPoint ist eine virtuelle Komponente, die als Agent auf
 * NumericPoint registriert ist.
 * </p>
 *
 */

@NiagaraType
(
  agent = 
  {
    @AgentOn( types={"renriraComponents:NumericPoint"}, requiredPermissions="r" )
  }
)

@SuppressWarnings("serial")
public class BVirtualNumericPoint
  extends BNiagaraVirtualComponent
{
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public Type getType() { return TYPE; }

  // The agent registration above makes this type available on NumericPoint components for users
  // with read permission.
  public static final Type TYPE = Sys.loadType ( BVirtualNumericPoint.class );
}
