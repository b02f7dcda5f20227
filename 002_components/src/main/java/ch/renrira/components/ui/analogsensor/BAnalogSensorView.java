/*
 * A view for AnalogSensor and AnalogSensorProxy components that needs read permission. It
 * overrides the inherited imageSize property so that it defaults to BImageSize.s.
 */
package ch.renrira.components.ui.analogsensor;

import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.ui.BAbstractComponentView;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType(
    agent = @AgentOn(types = { "renriraComponents:AnalogSensor", "renriraComponents:AnalogSensorProxy" },
        requiredPermissions = "r"))
@NiagaraProperty(
    name = "imageSize",
    type = "BImageSize",
    override = true,
    defaultValue = "BImageSize.s")

public class BAnalogSensorView extends BAbstractComponentView
{
  // Matches the annotation above: no flags and a default of BImageSize.s.
  public static final Property imageSize = newProperty(0, BImageSize.s, null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAnalogSensorView.class);
}
