package ch.renrira.components.schiebung;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * This virtual type is registered as an agent on renriraComponents:Schiebung and requires read
 * permission.
 */
@NiagaraType(
  agent=@AgentOn(
    types={"renriraComponents:Schiebung"},
    requiredPermissions = "r"
  )
)
public class BVirtualSchiebung extends BNiagaraVirtualComponent
{
  
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BVirtualSchiebung.class);

}
