package ch.renrira.components.bypassklappe;

import ch.renrira.components.BIProxyComponent;

import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The proxy version of this type is to be used for creating many instances
 * of the component in batch. e.g. in a driver agent, or for updating a component in batch (e.g. to change slots).
 * The proxy extension contains all the slots and knowledge how to move and copy tunings.
 * 
 * It does not instantiate any helper components but provides accessor methods for their slots.
 */
      
        @NiagaraType

public class BBypassklappeProxy
  extends BAbstractBypassklappe 
  implements BIProxyComponent
{
/**
 * The proxy has no point child and no logic, only the inherited slots.
 */
@Override
public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BBypassklappeProxy.class);
/**
 * Same logger name as the boolean point proxy.
 */
public static final Logger log = Logger.getLogger("components");

}
