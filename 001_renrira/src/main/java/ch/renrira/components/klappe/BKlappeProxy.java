/*
 * Declares a Niagara type that takes all slots and behaviour from BAbstractKlappe and adds the
 * BIProxyComponent marker; it defines no state machine, timers or change handling of its own.
 */
package ch.renrira.components.klappe;

import ch.renrira.components.BIProxyComponent;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BKlappeProxy extends BAbstractKlappe implements BIProxyComponent {

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BKlappeProxy.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
