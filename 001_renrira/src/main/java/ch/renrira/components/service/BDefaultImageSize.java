package ch.renrira.components.service;

import ch.renrira.components.enums.BImageSize;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Holds one BImageSize per component kind, using the same kind names as BDefaultExtFormat so the
 * two stay parallel.
 */
@NiagaraType
(
)
@NiagaraProperties
(
 {
   // Every kind starts at BImageSize.DEFAULT; the hand-written slots below repeat these defaults
   // and must be changed along with them.
   @NiagaraProperty(
                    name = "analogSensor",
                    type = "BImageSize",
                    defaultValue = "BImageSize.DEFAULT"
                    ),
   @NiagaraProperty(
                    name = "booleanPoint",
                    type = "BImageSize",
                    defaultValue = "BImageSize.DEFAULT"
                    ),
   @NiagaraProperty(
                    name = "bypassKlappe",
                    type = "BImageSize",
                    defaultValue = "BImageSize.DEFAULT"
                    ),
   @NiagaraProperty(
                    name = "klappe",
                    type = "BImageSize",
                    defaultValue = "BImageSize.DEFAULT"
                    ),
   @NiagaraProperty(
                    name = "motor",
                    type = "BImageSize",
                    defaultValue = "BImageSize.DEFAULT"
                    ),
   @NiagaraProperty(
                    name = "numericPoint",
                    type = "BImageSize",
                    defaultValue = "BImageSize.DEFAULT"
                    ),
   @NiagaraProperty(
                    name = "regler",
                    type = "BImageSize",
                    defaultValue = "BImageSize.DEFAULT"
                    ),
   @NiagaraProperty(
                    name = "schalter",
                    type = "BImageSize",
                    defaultValue = "BImageSize.DEFAULT"
                    ),
   @NiagaraProperty(
                    name = "schiebung",
                    type = "BImageSize",
                    defaultValue = "BImageSize.DEFAULT"
                    ),
   @NiagaraProperty(
                    name = "vav",
                    type = "BImageSize",
                    defaultValue = "BImageSize.DEFAULT"
                    ),
   @NiagaraProperty(
                    name = "ventil",
                    type = "BImageSize",
                    defaultValue = "BImageSize.DEFAULT"
                    ),
   @NiagaraProperty(
                   name = "counter",
                   type = "BImageSize",
                   defaultValue = "BImageSize.DEFAULT"
                   )
} )


public class BDefaultImageSize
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
  public static final Property analogSensor = newProperty(0, BImageSize.DEFAULT, null);

  /** Get the {@code analogSensor} property.
   * @see #analogSensor
   */
  public BImageSize getAnalogSensor()  { return (BImageSize)get(analogSensor); }

  /** Set the {@code analogSensor} property.
   * @see #analogSensor
   */
  public void setAnalogSensor(BImageSize v) { set(analogSensor, v, null); } 

  ////////////////////////////////////////////////////////////////
  // booleanPoint
  //////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code booleanPoint} property.
   * @see #getBooleanPoint
   * @see #setBooleanPoint
   */
  public static final Property booleanPoint = newProperty(0, BImageSize.DEFAULT, null);

  /** Get the {@code booleanPoint} property.
   * @see #booleanPoint
   */
  public BImageSize getBooleanPoint()  { return (BImageSize)get(booleanPoint); }

  /** Set the {@code booleanPoint} property.
   * @see #booleanPoint
   */
  public void setBooleanPoint(BImageSize v) { set(booleanPoint, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // bypassKlappe
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code bypassKlappe} property.
   * @see #getBypassKlappe
   * @see #setBypassKlappe
   */
  public static final Property bypassKlappe = newProperty(0, BImageSize.DEFAULT, null);

  /** Get the {@code bypassKlappe} property.
   * @see #bypassKlappe
   */
  public BImageSize getBypassKlappe()  { return (BImageSize)get(bypassKlappe); }

  /** Set the {@code bypassKlappe} property.
   * @see #bypassKlappe
   */
  public void setBypassKlappe(BImageSize v) { set(bypassKlappe, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // klappe
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code klappe} property.
   * @see #getKlappe
   * @see #setKlappe
   */
  public static final Property klappe = newProperty(0, BImageSize.DEFAULT, null);

  /** Get the {@code klappe} property.
   * @see #klappe
   */
  public BImageSize getKlappe()  { return (BImageSize)get(klappe); }

  /** Set the {@code klappe} property.
   * @see #klappe
   */
  public void setKlappe(BImageSize v) { set(klappe, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // motor
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code motor} property.
   * @see #getMotor
   * @see #setMotor
   */
  public static final Property motor = newProperty(0, BImageSize.DEFAULT, null);

  /** Get the {@code motor} property.
   * @see #motor
   */
  public BImageSize getMotor()  { return (BImageSize)get(motor); }

  /** Set the {@code motor} property.
   * @see #motor
   */
  public void setMotor(BImageSize v) { set(motor, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // numericPoint
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code numericPoint} property.
   * @see #getNumericPoint
   * @see #setNumericPoint
   */
  public static final Property numericPoint = newProperty(0, BImageSize.DEFAULT, null);

  /** Get the {@code numericPoint} property.
   * @see #numericPoint
   */
  public BImageSize getNumericPoint()  { return (BImageSize)get(numericPoint); }

  /** Set the {@code numericPoint} property.
   * @see #numericPoint
   */
  public void setNumericPoint(BImageSize v) { set(numericPoint, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // regler
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code regler} property.
   * @see #getRegler
   * @see #setRegler
   */
  public static final Property regler = newProperty(0, BImageSize.DEFAULT, null);

  /** Get the {@code regler} property.
   * @see #regler
   */
  public BImageSize getRegler()  { return (BImageSize)get(regler); }

  /** Set the {@code regler} property.
   * @see #regler
   */
  public void setRegler(BImageSize v) { set(regler, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // schalter
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code schalter} property.
   * @see #getSchalter
   * @see #setSchalter
   */
  public static final Property schalter = newProperty(0, BImageSize.DEFAULT, null);

  /** Get the {@code schalter} property.
   * @see #schalter
   */
  public BImageSize getSchalter()  { return (BImageSize)get(schalter); }

  /** Set the {@code schalter} property.
   * @see #schalter
   */
  public void setSchalter(BImageSize v) { set(schalter, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // schiebung
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code schiebung} property.
   * @see #getSchiebung
   * @see #setSchiebung
   */
  public static final Property schiebung = newProperty(0, BImageSize.DEFAULT, null);

  /** Get the {@code schiebung} property.
   * @see #schiebung
   */
  public BImageSize getSchiebung()  { return (BImageSize)get(schiebung); }

  /** Set the {@code schiebung} property.
   * @see #schiebung
   */
  public void setSchiebung(BImageSize v) { set(schiebung, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // vav
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code vav} property.
   * @see #getVav
   * @see #setVav
   */
  public static final Property vav = newProperty(0, BImageSize.DEFAULT, null);

  /** Get the {@code vav} property.
   * @see #vav
   */
  public BImageSize getVav()  { return (BImageSize)get(vav); }

  /** Set the {@code vav} property.
   * @see #vav
   */
  public void setVav(BImageSize v) { set(vav, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // ventil
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code ventil} property.
   * @see #getVentil
   * @see #setVentil
   */
  public static final Property ventil = newProperty(0, BImageSize.DEFAULT, null);

  /** Get the {@code ventil} property.
   * @see #ventil
   */
  public BImageSize getVentil()  { return (BImageSize)get(ventil); }

  /** Set the {@code ventil} property.
   * @see #ventil
   */
  public void setVentil(BImageSize v) { set(ventil, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // counter
  ////////////////////////////////////////////////////////////////// 

  /**
   * Slot for the {@code counter} property.
   * @see #getCounter
   * @see #setCounter
   */
  public static final Property counter = newProperty(0, BImageSize.DEFAULT, null);

  /** Get the {@code counter} property.
   * @see #counter
   */
  public BImageSize getCounter()  { return (BImageSize)get(counter); }

  /** Set the {@code counter} property.
   * @see #counter
   */
  public void setCounter(BImageSize v) { set(counter, v, null); }  
  
  //////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////// 
  public Type getType() { return TYPE; }
  // Sys.loadType links this class to its registered Niagara type; that registration must exist for
  // the class to load.
  public static final Type TYPE = Sys.loadType(BDefaultImageSize.class);
}
