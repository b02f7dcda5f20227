/*
 * Niagara virtual component type, registered as an agent on the Vav type of the renriraComponents
 * module and available only to users with read permission.
 */
package ch.renrira.components.vav;

import com.tridium.nv.BNiagaraVirtualComponent;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The agent registration ties this view type to the Vav component type and requires the r
 * permission.
 */
@NiagaraType(
        agent = @AgentOn(
                types = { "renriraComponents:Vav" },
                           requiredPermissions= "r"
        )
)
public class BVirtualVav extends BNiagaraVirtualComponent
{
    @Override
    public Type getType()
    {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BVirtualVav.class);
}
