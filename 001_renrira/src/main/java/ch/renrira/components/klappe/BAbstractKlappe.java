package ch.renrira.components.klappe;

import ch.renrira.components.BAbstractEnumComponent;
import ch.renrira.components.enums.BKlappeTypeEnum;

import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.Action;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

// Basis Objekt für eine Klappe, z.B. Brandschutzklappen.
// Die Klappe kann automatisch oder von Hand betrieben werden,
// Fehlermeldungen werden mittels Action ackFailure quittiert.
@NiagaraType
@NiagaraProperties(
  {  @NiagaraProperty(
    name = "inAuto",
    type = "BStatusBoolean",
    defaultValue = "new BStatusBoolean()",
    flags= Flags.SUMMARY
  ),  @NiagaraProperty(
    name = "inHand",
    type = "BStatusBoolean",
    defaultValue = "new BStatusBoolean()",
    flags= Flags.SUMMARY
  ),  @NiagaraProperty(
    name = "handOverride",
    type = "BStatusBoolean",
    defaultValue = "new BStatusBoolean()",
    flags= Flags.SUMMARY
  ),  @NiagaraProperty(
    name = "klappeTyp",
    type = "BKlappeTypeEnum",
    defaultValue = "BKlappeTypeEnum.DEFAULT"
  ),  @NiagaraProperty(
    name = "stoerungDI",
    type = "BStatusBoolean",
    defaultValue = "new BStatusBoolean()",
    flags= Flags.SUMMARY
  ),  @NiagaraProperty(
    name = "freigabeOeffnenDO",
    type = "BStatusBoolean",
    defaultValue = "new BStatusBoolean()",
    flags= Flags.SUMMARY
  ),  @NiagaraProperty(
    name = "freigabeSchliessenDO",
    type = "BStatusBoolean",
    defaultValue = "new BStatusBoolean()",
    flags= Flags.SUMMARY
  ),  @NiagaraProperty(
    name = "stoerungDO",
    type = "BStatusBoolean",
    defaultValue = "new BStatusBoolean()",
    flags= Flags.SUMMARY
  ),  @NiagaraProperty(
    name = "endschalterOffenDI",
    type = "BStatusBoolean",
    defaultValue = "new BStatusBoolean()",
    flags= Flags.SUMMARY
  ),  @NiagaraProperty(
    name = "endschalterGeschlossenDI",
    type = "BStatusBoolean",
    defaultValue = "new BStatusBoolean()",
    flags= Flags.SUMMARY
  ),  @NiagaraProperty(
    name = "laufzeitOeffnen",
    type = "BRelTime",
    defaultValue = "BRelTime.makeSeconds(90)"
  ),  @NiagaraProperty(
    name = "laufzeitSchliessen",
    type = "BRelTime",
    defaultValue = "BRelTime.makeSeconds(90)"
  ),  @NiagaraProperty(
    name = "stoerungVerzoegerung",
    type = "BRelTime",
    defaultValue = "BRelTime.makeSeconds(5)"
  )
})

@NiagaraActions({
  @NiagaraAction(name = "oeffnen"),
  @NiagaraAction(name = "schliessen"),
  @NiagaraAction(name = "auto"),
  @NiagaraAction(name = "ackFailure")
})

public abstract class BAbstractKlappe extends BAbstractEnumComponent
{

  /*+ ------------ BEGIN TIMEMACHINE AUTO GENERATED CODE - DO NOT EDIT INSIDE THIS BLOCK ------------ +*/
  public static final Property inAuto = newProperty(Flags.SUMMARY, new BStatusBoolean(),null);
  /**
* Get the inAuto property.
* @see #inAuto
*/

  public BStatusBoolean getInAuto() {return (BStatusBoolean)get(inAuto);}
  /**
* Set the inAuto property.
* @see #inAuto
*/
  public void setInAuto(BStatusBoolean v) { set(inAuto,v,null); }

  public static final Property inHand = newProperty(Flags.SUMMARY, new BStatusBoolean(),null);
  /**
* Get the inHand property.
* @see #inHand
*/

  public BStatusBoolean getInHand() {return (BStatusBoolean)get(inHand);}
  /**
* Set the inHand property.
* @see #inHand
*/
  public void setInHand(BStatusBoolean v) { set(inHand,v,null); }

  public static final Property handOverride = newProperty(Flags.SUMMARY, new BStatusBoolean(),null);
  /**
* Get the handOverride property.
* @see #handOverride
*/

  public BStatusBoolean getHandOverride() {return (BStatusBoolean)get(handOverride);}
  /**
* Set the handOverride property.
* @see #handOverride
*/
  public void setHandOverride(BStatusBoolean v) { set(handOverride,v,null); }

  public static final Property klappeTyp = newProperty(0, BKlappeTypeEnum.DEFAULT,null);
  /**
* Get the klappeTyp property.
* @see #klappeTyp
*/

  public BKlappeTypeEnum getKlappeTyp() {return (BKlappeTypeEnum)get(klappeTyp);}
  /**
* Set the klappeTyp property.
* @see #klappeTyp
*/
  public void setKlappeTyp(BKlappeTypeEnum v) { set(klappeTyp,v,null); }

  public static final Property stoerungDI = newProperty(Flags.SUMMARY, new BStatusBoolean(),null);
  /**
* Get the stoerungDI property.
* @see #stoerungDI
*/

  public BStatusBoolean getStoerungDI() {return (BStatusBoolean)get(stoerungDI);}
  /**
* Set the stoerungDI property.
* @see #stoerungDI
*/
  public void setStoerungDI(BStatusBoolean v) { set(stoerungDI,v,null); }

  public static final Property freigabeOeffnenDO = newProperty(Flags.SUMMARY, new BStatusBoolean(),null);
  /**
* Get the freigabeOeffnenDO property.
* @see #freigabeOeffnenDO
*/

  public BStatusBoolean getFreigabeOeffnenDO() {return (BStatusBoolean)get(freigabeOeffnenDO);}
  /**
* Set the freigabeOeffnenDO property.
* @see #freigabeOeffnenDO
*/
  public void setFreigabeOeffnenDO(BStatusBoolean v) { set(freigabeOeffnenDO,v,null); }

  public static final Property freigabeSchliessenDO = newProperty(Flags.SUMMARY, new BStatusBoolean(),null);
  /**
* Get the freigabeSchliessenDO property.
* @see #freigabeSchliessenDO
*/

  public BStatusBoolean getFreigabeSchliessenDO() {return (BStatusBoolean)get(freigabeSchliessenDO);}
  /**
* Set the freigabeSchliessenDO property.
* @see #freigabeSchliessenDO
*/
  public void setFreigabeSchliessenDO(BStatusBoolean v) { set(freigabeSchliessenDO,v,null); }

  public static final Property stoerungDO = newProperty(Flags.SUMMARY, new BStatusBoolean(),null);
  /**
* Get the stoerungDO property.
* @see #stoerungDO
*/

  public BStatusBoolean getStoerungDO() {return (BStatusBoolean)get(stoerungDO);}
  /**
* Set the stoerungDO property.
* @see #stoerungDO
*/
  public void setStoerungDO(BStatusBoolean v) { set(stoerungDO,v,null); }

  public static final Property endschalterOffenDI = newProperty(Flags.SUMMARY, new BStatusBoolean(),null);
  /**
* Get the endschalterOffenDI property.
* @see #endschalterOffenDI
*/

  public BStatusBoolean getEndschalterOffenDI() {return (BStatusBoolean)get(endschalterOffenDI);}
  /**
* Set the endschalterOffenDI property.
* @see #endschalterOffenDI
*/
  public void setEndschalterOffenDI(BStatusBoolean v) { set(endschalterOffenDI,v,null); }

  public static final Property endschalterGeschlossenDI = newProperty(Flags.SUMMARY, new BStatusBoolean(),null);
  /**
* Get the endschalterGeschlossenDI property.
* @see #endschalterGeschlossenDI
*/

  public BStatusBoolean getEndschalterGeschlossenDI() {return (BStatusBoolean)get(endschalterGeschlossenDI);}
  /**
* Set the endschalterGeschlossenDI property.
* @see #endschalterGeschlossenDI
*/
  public void setEndschalterGeschlossenDI(BStatusBoolean v) { set(endschalterGeschlossenDI,v,null); }

  public static final Property laufzeitOeffnen = newProperty(0, BRelTime.makeSeconds(90),null);
  /**
* Laufzeit für das Öffnen der Klappe.
* @see #laufzeitOeffnen
*/

  public BRelTime getLaufzeitOeffnen() {return (BRelTime)get(laufzeitOeffnen);}
  /**
* Set the laufzeitOeffnen property.
* @see #laufzeitOeffnen
*/
  public void setLaufzeitOeffnen(BRelTime v) { set(laufzeitOeffnen,v,null); }

  public static final Property laufzeitSchliessen = newProperty(0, BRelTime.makeSeconds(90),null);
  /**
* Laufzeit für das Schliessen der Klappe.
* @see #laufzeitSchliessen
*/

  public BRelTime getLaufzeitSchliessen() {return (BRelTime)get(laufzeitSchliessen);}
  /**
* Set the laufzeitSchliessen property.
* @see #laufzeitSchliessen
*/
  public void setLaufzeitSchliessen(BRelTime v) { set(laufzeitSchliessen,v,null); }

  public static final Property stoerungVerzoegerung = newProperty(0, BRelTime.makeSeconds(5),null);
  /**
* Verzögerung für die Störungsauswertung.
* @see #stoerungVerzoegerung
*/

  public BRelTime getStoerungVerzoegerung() {return (BRelTime)get(stoerungVerzoegerung);}
  /**
* Set the stoerungVerzoegerung property.
* @see #stoerungVerzoegerung
*/
  public void setStoerungVerzoegerung(BRelTime v) { set(stoerungVerzoegerung,v,null); }

  public static final Action oeffnen = newAction(0, null);
  /**
* Invoke the oeffnen action.
* @see #doOeffnen
*/

  public void oeffnen() { invoke(oeffnen, null, null); }

  public static final Action schliessen = newAction(0, null);
  /**
* Invoke the schliessen action.
* @see #doSchliessen
*/

  public void schliessen() { invoke(schliessen, null, null); }

  public static final Action auto = newAction(0, null);
  /**
* Invoke the auto action.
* @see #doAuto
*/

  public void auto() { invoke(auto, null, null); }

  public static final Action ackFailure = newAction(0, null);
  /**
* Invoke the ackFailure action.
* @see #doAckFailure
*/

  public void ackFailure() { invoke(ackFailure, null, null); }

  /*+ ------------ END TIMEMACHINE AUTO GENERATED CODE ------------ +*/
  //region Override

  /**
   * Get the type.
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractKlappe.class);

  //endregion Override
  //region Actions

  /**
   * Callback for execution of the ackFailure action.
   * @see #ackFailure()
   */
  public void doAckFailure() {  }

  public void doOeffnen() { }

  public void doSchliessen() { }

  public void doAuto() { }

  //endregion Actions
}
