/*
 * A proxy form of the motor: it carries all of BAbstractMotor's slots and its no-op action
 * handlers, and is marked with BIProxyComponent.
 */
package ch.renrira.components.motor;

import ch.renrira.components.BIProxyComponent;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BMotorProxy
    extends BAbstractMotor
    implements BIProxyComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMotorProxy.class);
}
