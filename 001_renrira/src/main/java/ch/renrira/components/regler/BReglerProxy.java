package ch.renrira.components.regler;

import ch.renrira.components.BIProxyComponent;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Proxy form of the controller. It carries the shared slots but has no loop or point, and
 * updateFacets in BRegler skips proxy components.
 */
@NiagaraType
public class BReglerProxy extends BAbstractRegler implements BIProxyComponent
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BReglerProxy.class);

  //endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/


}
