package ch.renrira.components.service;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds one history and alarm name format pair per component kind, read by
 * BRenriraService.getDefaultHistoryFormat and getDefaultAlarmFormat.
 */
@NiagaraType
(
)
@NiagaraProperties
(
 {
   // Every entry starts as a new BExtFormatName, so each kind gets its own editable pair with the
   // built-in default pattern. Each entry here must match one of the hand-written slots below, and
   // a kind added here also needs a branch in both format lookups of BRenriraService.
   @NiagaraProperty(
                    name = "analogSensor",
                    type = "BExtFormatName",
                    defaultValue = "new BExtFormatName()"
                    ),
   @NiagaraProperty(
                    name = "booleanPoint",
                    type = "BExtFormatName",
                    defaultValue = "new BExtFormatName()"
                    ),
   @NiagaraProperty(
                    name = "bypassKlappe",
                    type = "BExtFormatName",
                    defaultValue = "new BExtFormatName()"
                    ),
   @NiagaraProperty(
                    name = "klappe",
                    type = "BExtFormatName",
                    defaultValue = "new BExtFormatName()"
                    ),
   @NiagaraProperty(
                    name = "motor",
                    type = "BExtFormatName",
                    defaultValue = "new BExtFormatName()"
                    ),
   @NiagaraProperty(
                    name = "numericPoint",
                    type = "BExtFormatName",
                    defaultValue = "new BExtFormatName()"
                    ),
   @NiagaraProperty(
                    name = "regler",
                    type = "BExtFormatName",
                    defaultValue = "new BExtFormatName()"
                    ),
   @NiagaraProperty(
                    name = "schalter",
                    type = "BExtFormatName",
                    defaultValue = "new BExtFormatName()"
                    ),
   @NiagaraProperty(
                    name = "schiebung",
                    type = "BExtFormatName",
                    defaultValue = "new BExtFormatName()"
                    ),
   @NiagaraProperty(
                    name = "vav",
                    type = "BExtFormatName",
                    defaultValue = "new BExtFormatName()"
                    ),
   @NiagaraProperty(
                    name = "ventil",
                    type = "BExtFormatName",
                    defaultValue = "new BExtFormatName()"
                    ),
   @NiagaraProperty(
                    name = "counter",
                    type = "BExtFormatName",
                    defaultValue = "new BExtFormatName()"
                    )
} )


public class BDefaultExtFormat
  extends BComponent
{
  
  //////////////////////////////////////////////////////////////////
  // analogSensor
  //////////////////////////////////////////////////////////////////
  /**
   * Slot for the {@code analogSensor} property.
   * @see #getAnalogSensor
   * @see #setAnalogSensor
   */
  public static final Property analogSensor = newProperty(0, new BExtFormatName(), null);

  /** Get the {@code analogSensor} property.
   * @see #analogSensor
   */
  public BExtFormatName getAnalogSensor()  { return (BExtFormatName)get(analogSensor); }

  /** Set the {@code analogSensor} property.
   * @see #analogSensor
   */
  public void setAnalogSensor(BExtFormatName v) { set(analogSensor, v, null); } 

  ////////////////////////////////////////////////////////////////
  // booleanPoint
  //////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code booleanPoint} property.
   * @see #getBooleanPoint
   * @see #setBooleanPoint
   */
  public static final Property booleanPoint = newProperty(0, new BExtFormatName(), null);

  /** Get the {@code booleanPoint} property.
   * @see #booleanPoint
   */
  public BExtFormatName getBooleanPoint()  { return (BExtFormatName)get(booleanPoint); }

  /** Set the {@code booleanPoint} property.
   * @see #booleanPoint
   */
  public void setBooleanPoint(BExtFormatName v) { set(booleanPoint, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // bypassKlappe
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code bypassKlappe} property.
   * @see #getBypassKlappe
   * @see #setBypassKlappe
   */
  public static final Property bypassKlappe = newProperty(0, new BExtFormatName(), null);

  /** Get the {@code bypassKlappe} property.
   * @see #bypassKlappe
   */
  public BExtFormatName getBypassKlappe()  { return (BExtFormatName)get(bypassKlappe); }

  /** Set the {@code bypassKlappe} property.
   * @see #bypassKlappe
   */
  public void setBypassKlappe(BExtFormatName v) { set(bypassKlappe, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // klappe
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code klappe} property.
   * @see #getKlappe
   * @see #setKlappe
   */
  public static final Property klappe = newProperty(0, new BExtFormatName(), null);

  /** Get the {@code klappe} property.
   * @see #klappe
   */
  public BExtFormatName getKlappe()  { return (BExtFormatName)get(klappe); }

  /** Set the {@code klappe} property.
   * @see #klappe
   */
  public void setKlappe(BExtFormatName v) { set(klappe, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // motor
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code motor} property.
   * @see #getMotor
   * @see #setMotor
   */
  public static final Property motor = newProperty(0, new BExtFormatName(), null);

  /** Get the {@code motor} property.
   * @see #motor
   */
  public BExtFormatName getMotor()  { return (BExtFormatName)get(motor); }

  /** Set the {@code motor} property.
   * @see #motor
   */
  public void setMotor(BExtFormatName v) { set(motor, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // numericPoint
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code numericPoint} property.
   * @see #getNumericPoint
   * @see #setNumericPoint
   */
  public static final Property numericPoint = newProperty(0, new BExtFormatName(), null);

  /** Get the {@code numericPoint} property.
   * @see #numericPoint
   */
  public BExtFormatName getNumericPoint()  { return (BExtFormatName)get(numericPoint); }

  /** Set the {@code numericPoint} property.
   * @see #numericPoint
   */
  public void setNumericPoint(BExtFormatName v) { set(numericPoint, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // regler
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code regler} property.
   * @see #getRegler
   * @see #setRegler
   */
  public static final Property regler = newProperty(0, new BExtFormatName(), null);

  /** Get the {@code regler} property.
   * @see #regler
   */
  public BExtFormatName getRegler()  { return (BExtFormatName)get(regler); }

  /** Set the {@code regler} property.
   * @see #regler
   */
  public void setRegler(BExtFormatName v) { set(regler, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // schalter
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code schalter} property.
   * @see #getSchalter
   * @see #setSchalter
   */
  public static final Property schalter = newProperty(0, new BExtFormatName(), null);

  /** Get the {@code schalter} property.
   * @see #schalter
   */
  public BExtFormatName getSchalter()  { return (BExtFormatName)get(schalter); }

  /** Set the {@code schalter} property.
   * @see #schalter
   */
  public void setSchalter(BExtFormatName v) { set(schalter, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // schiebung
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code schiebung} property.
   * @see #getSchiebung
   * @see #setSchiebung
   */
  public static final Property schiebung = newProperty(0, new BExtFormatName(), null);

  /** Get the {@code schiebung} property.
   * @see #schiebung
   */
  public BExtFormatName getSchiebung()  { return (BExtFormatName)get(schiebung); }

  /** Set the {@code schiebung} property.
   * @see #schiebung
   */
  public void setSchiebung(BExtFormatName v) { set(schiebung, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // vav
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code vav} property.
   * @see #getVav
   * @see #setVav
   */
  public static final Property vav = newProperty(0, new BExtFormatName(), null);

  /** Get the {@code vav} property.
   * @see #vav
   */
  public BExtFormatName getVav()  { return (BExtFormatName)get(vav); }

  /** Set the {@code vav} property.
   * @see #vav
   */
  public void setVav(BExtFormatName v) { set(vav, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // ventil
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code ventil} property.
   * @see #getVentil
   * @see #setVentil
   */
  public static final Property ventil = newProperty(0, new BExtFormatName(), null);

  /** Get the {@code ventil} property.
   * @see #ventil
   */
  public BExtFormatName getVentil()  { return (BExtFormatName)get(ventil); }

  /** Set the {@code ventil} property.
   * @see #ventil
   */
  public void setVentil(BExtFormatName v) { set(ventil, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // counter
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code counter} property.
   * @see #getCounter
   * @see #setCounter
   */
  public static final Property counter = newProperty(0, new BExtFormatName(), null);

  /** Get the {@code counter} property.
   * @see #counter
   */
  public BExtFormatName getCounter()  { return (BExtFormatName)get(counter); }

  /** Set the {@code counter} property.
   * @see #counter
   */
  public void setCounter(BExtFormatName v) { set(counter, v, null); }  
  
  //////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////// 
  public Type getType() { return TYPE; }
  // Sys.loadType links this class to its registered Niagara type; that registration must exist for
  // the class to load.
  public static final Type TYPE = Sys.loadType(BDefaultExtFormat.class);
}
