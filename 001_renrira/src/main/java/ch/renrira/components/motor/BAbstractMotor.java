/*
 * Defines the shared slots of a motor component: status-boolean command, feedback and output
 * points, timing settings, and four actions that take no argument. Each getter casts the stored
 * slot value, and each setter writes it with no context. An action method such as starten() goes
 * through invoke, and the framework then calls the matching do-method. Those do-methods are empty
 * here, so BMotorProxy does nothing on them, while BMotor overrides them to set hand-mode inputs
 * or post events to its state machine.
 */
package ch.renrira.components.motor;

import ch.renrira.components.BAbstractEnumComponent;
import ch.renrira.components.enums.BMotorTypeEnum;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({
  // These annotations repeat the slots, defaults and flags declared by the newProperty and
  // newAction fields below, so a change on one side must be made on the other too.
  @NiagaraProperty(name = "motorTyp", type = "BMotorTypeEnum", defaultValue = "BMotorTypeEnum.DEFAULT"),
  @NiagaraProperty(name = "inAuto", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 8),
  @NiagaraProperty(name = "inHand", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 8),
  @NiagaraProperty(name = "handOverride", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 8),
  @NiagaraProperty(name = "stoerungDI", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 8),
  @NiagaraProperty(name = "DIBetriebsRM", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 8),
  @NiagaraProperty(name = "freigabeDO", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 8),
  @NiagaraProperty(name = "stoerungDO", type = "BStatusBoolean", defaultValue = "new BStatusBoolean()", flags = 8),
  @NiagaraProperty(name = "laufzeitStarten", type = "BRelTime", defaultValue = "BRelTime.makeSeconds(10)"),
  @NiagaraProperty(name = "laufzeitStoppen", type = "BRelTime", defaultValue = "BRelTime.makeSeconds(10)"),
  @NiagaraProperty(name = "stoerungVerzoegerung", type = "BRelTime", defaultValue = "BRelTime.makeSeconds(5)"),
  @NiagaraProperty(name = "zeitInBetrieb", type = "BRelTime", defaultValue = "BRelTime.DEFAULT")
})
@NiagaraActions({
  @NiagaraAction(name = "starten"),
  @NiagaraAction(name = "stoppen"),
  @NiagaraAction(name = "auto"),
  @NiagaraAction(name = "ackFailure")
})
public abstract class BAbstractMotor extends BAbstractEnumComponent {

  // --------------------------------------------------------------
  // Properties
  // --------------------------------------------------------------

  public static final Property motorTyp = newProperty(0, BMotorTypeEnum.DEFAULT, null);

  public BMotorTypeEnum getMotorTyp() { return (BMotorTypeEnum) get(motorTyp); }

  public void setMotorTyp(BMotorTypeEnum v) { set(motorTyp, v, null); }

  // In BMotor the effective start command is inHand while handOverride is true, and inAuto
  // otherwise; any change to these three slots posts a start or stop event.
  public static final Property inAuto = newProperty(8, new BStatusBoolean(), null);

  public BStatusBoolean getInAuto() { return (BStatusBoolean) get(inAuto); }

  public void setInAuto(BStatusBoolean v) { set(inAuto, v, null); }

  public static final Property inHand = newProperty(8, new BStatusBoolean(), null);

  public BStatusBoolean getInHand() { return (BStatusBoolean) get(inHand); }

  public void setInHand(BStatusBoolean v) { set(inHand, v, null); }

  public static final Property handOverride =
      newProperty(8, new BStatusBoolean(), null);

  public BStatusBoolean getHandOverride() { return (BStatusBoolean) get(handOverride); }

  public void setHandOverride(BStatusBoolean v) { set(handOverride, v, null); }

  // Only a change to true posts an external-failure event in BMotor; going back to false posts
  // nothing, so the failure state lasts until ackFailure.
  public static final Property stoerungDI =
      newProperty(8, new BStatusBoolean(), null);

  public BStatusBoolean getStoerungDI() { return (BStatusBoolean) get(stoerungDI); }

  public void setStoerungDI(BStatusBoolean v) { set(stoerungDI, v, null); }

  // Running feedback: in BMotor a change to true posts a switch-to-running event, and a change to
  // false posts a switch-to-stopped event.
  public static final Property DIBetriebsRM =
      newProperty(8, new BStatusBoolean(), null);

  public BStatusBoolean getDIBetriebsRM() { return (BStatusBoolean) get(DIBetriebsRM); }

  public void setDIBetriebsRM(BStatusBoolean v) { set(DIBetriebsRM, v, null); }

  // BMotor sets this to the effective start command on each change of inAuto, inHand or
  // handOverride, and checks it when deciding whether the motor counts as running or stopped.
  public static final Property freigabeDO =
      newProperty(8, new BStatusBoolean(), null);

  public BStatusBoolean getFreigabeDO() { return (BStatusBoolean) get(freigabeDO); }

  public void setFreigabeDO(BStatusBoolean v) { set(freigabeDO, v, null); }

  // Follows the status written to out in BMotor: true for the failure status, and false for
  // stopped, starting, started and stopping.
  public static final Property stoerungDO =
      newProperty(8, new BStatusBoolean(), null);

  public BStatusBoolean getStoerungDO() { return (BStatusBoolean) get(stoerungDO); }

  public void setStoerungDO(BStatusBoolean v) { set(stoerungDO, v, null); }

  // Time BMotor allows for running feedback after a start. With the 10 s default, the motor goes
  // to failure if it does not count as running when the timer expires. With zero or less, no timer
  // is scheduled and the outcome is decided at once from the feedback.
  public static final Property laufzeitStarten =
      newProperty(0, BRelTime.makeSeconds(10), null);

  public BRelTime getLaufzeitStarten() { return (BRelTime) get(laufzeitStarten); }

  public void setLaufzeitStarten(BRelTime v) { set(laufzeitStarten, v, null); }

  public static final Property laufzeitStoppen =
      newProperty(0, BRelTime.makeSeconds(10), null);

  public BRelTime getLaufzeitStoppen() { return (BRelTime) get(laufzeitStoppen); }

  public void setLaufzeitStoppen(BRelTime v) { set(laufzeitStoppen, v, null); }

  // Grace period before a feedback mismatch in the running or stopped state becomes a failure. A
  // matching feedback change within the 5 s default cancels it, and zero or less raises the
  // failure at once.
  public static final Property stoerungVerzoegerung =
      newProperty(0, BRelTime.makeSeconds(5), null);

  public BRelTime getStoerungVerzoegerung() { return (BRelTime) get(stoerungVerzoegerung); }

  public void setStoerungVerzoegerung(BRelTime v) { set(stoerungVerzoegerung, v, null); }

  public static final Property zeitInBetrieb = newProperty(0, BRelTime.DEFAULT, null);

  public BRelTime getZeitInBetrieb() { return (BRelTime) get(zeitInBetrieb); }

  public void setZeitInBetrieb(BRelTime v) { set(zeitInBetrieb, v, null); }

  // --------------------------------------------------------------
  // Actions
  // --------------------------------------------------------------

  public static final Action starten = newAction(0, null);

  public void starten() {
    invoke(starten, null, null);
  }

  public static final Action stoppen = newAction(0, null);

  public void stoppen() {
    invoke(stoppen, null, null);
  }

  public static final Action auto = newAction(0, null);

  public void auto() {
    invoke(auto, null, null);
  }

  // BMotor acts on this only in the failure state, where the state machine works out its state
  // again from the current inputs.
  public static final Action ackFailure = newAction(0, null);

  public void ackFailure() {
    invoke(ackFailure, null, null);
  }

  @Override
  public Type getType() {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BAbstractMotor.class);

  // --------------------------------------------------------------
  // Methods
  // --------------------------------------------------------------

  public void doAckFailure() {}

  // Default no-op handlers, kept by BMotorProxy and overridden in BMotor.
  public void doStarten() {}

  public void doStoppen() {}

  public void doAuto() {}
}
