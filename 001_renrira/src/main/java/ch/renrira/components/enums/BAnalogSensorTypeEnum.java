/*
 * Defines a frozen Niagara enum of six sensor kinds, with ordinals 0 to 5 in the order of the
 * Range list and temperaturSensor as default. Each int constant is the ordinal of the singleton
 * that shares its name. Both make methods look values up in the enum's range instead of
 * constructing objects, so callers get the shared constants.
 */
package ch.renrira.components.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraEnum

(

  range =

  {

    @Range("temperaturSensor"),@Range("druckSensor"),@Range("feuchteSensor"),@Range("energieSensor"),@Range("CO2Sensor"),@Range("sonstigerSensor")

  },  

  defaultValue = "temperaturSensor"

)

public final class BAnalogSensorTypeEnum

  extends BFrozenEnum

{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  // @formatter:off
  public static final int TEMPERATUR_SENSOR = 0;
  // Ordinals follow the Range order, so reordering the annotation list would change what stored
  // ordinals mean.
  public static final int DRUCK_SENSOR = 1;
  public static final int FEUCHTE_SENSOR = 2;
  public static final int ENERGIE_SENSOR = 3;
  public static final int CO2SENSOR = 4;
  public static final int SONSTIGER_SENSOR = 5;

  public static final BAnalogSensorTypeEnum temperaturSensor = new BAnalogSensorTypeEnum(TEMPERATUR_SENSOR);
  public static final BAnalogSensorTypeEnum druckSensor = new BAnalogSensorTypeEnum(DRUCK_SENSOR);
  public static final BAnalogSensorTypeEnum feuchteSensor = new BAnalogSensorTypeEnum(FEUCHTE_SENSOR);
  public static final BAnalogSensorTypeEnum energieSensor = new BAnalogSensorTypeEnum(ENERGIE_SENSOR);
  public static final BAnalogSensorTypeEnum CO2Sensor = new BAnalogSensorTypeEnum(CO2SENSOR);
  public static final BAnalogSensorTypeEnum sonstigerSensor = new BAnalogSensorTypeEnum(SONSTIGER_SENSOR);

  // Resolves the ordinal through the range held by temperaturSensor, which covers all six values.
  // For example, make(4) returns CO2Sensor.
  public static BAnalogSensorTypeEnum make(int ordinal)
  {
    // @formatter:on
    return (BAnalogSensorTypeEnum) temperaturSensor.getRange().get(ordinal, false);
  }
  // The tag is the Range text, such as "druckSensor", not the int constant name DRUCK_SENSOR.
  public static BAnalogSensorTypeEnum make(String tag)
  {
    return (BAnalogSensorTypeEnum) temperaturSensor.getRange().get(tag);
  }

  // Private, so only the six constants above are ever created.
  private BAnalogSensorTypeEnum(int ordinal) { super(ordinal); }

  public static final BAnalogSensorTypeEnum DEFAULT = temperaturSensor;

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAnalogSensorTypeEnum.class);

  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
