package ch.renrira.components.analogsensor;

import ch.renrira.components.BIProxyComponent;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

@ NiagaraType
public class BAnalogSensorProxy
    extends
    BAbstractAnalogSensor
    implements
    BIProxyComponent
{

//region Type

@ Override
public Type getType() { return TYPE; }
/** The {@code Type} instance for this {@code BAnalogSensorProxy}. */
public static final Type TYPE = Sys.loadType(BAnalogSensorProxy.class);

//endregion Type

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
}
