/*
 * Picks the picture for an analog sensor component from the ordinal of its sensorTyp slot and from
 * whether its alarmState counts as an alarm, then appends the size's display tag and ".png". The
 * name is resolved under the "analogsensor" category through ComponentSupport.getImagePath and
 * wrapped with BImage.make.
 */
package ch.renrira.components.converters;

import ch.renrira.components.ComponentSupport;
import ch.renrira.components.enums.BImageSize;

import javax.baja.alarm.ext.BAlarmState;
import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BAnalogSensorToImage shows a image based on the sensor type and the alarm state.
 */

@NiagaraType
public class BAnalogSensorToImage extends BAbstractComponentToImage {
    /*----------------------------------------------------------------------*/
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BAnalogSensorToImage.class);

    /**
     * The base constructor sets BImageSize.DEFAULT, and this constructor then replaces it, so the
     * size without arguments is m.
     */
    public BAnalogSensorToImage() {
        super();
        this.imageSize = BImageSize.m;
    }

    public BAnalogSensorToImage(BImageSize imageSize) {
        super(imageSize);
    }

    /*----------------------------------------------------------------------*/
    public BObject convert(BObject from, BObject to, Context cx) {
        BComponent bo;

        int type;
        String sensor;
        String state;
        BAlarmState alarmState;
        String image;

        bo = (BComponent) from;

        type = ((BFrozenEnum)bo.get("sensorTyp")).getOrdinal();
        alarmState = ((BAlarmState)bo.get("alarmState"));

        // Sensor ordinals map 0 to "Temp", 1 to "Druck", 2 to "Feuchte", 3 to "Energie" and 4 to
        // "CO2"; any other ordinal gives "Generic".
        if(type == 1) sensor = "Druck";
        else if(type == 0) sensor = "Temp";
        else if(type == 0) sensor = "Temp";
        else if(type == 2) sensor = "Feuchte";
        else if(type == 4) sensor = "CO2";
        else if(type == 3) sensor = "Energie";
        else sensor = "Generic";

        // Offnormal, fault, highLimit and lowLimit select "Fault", and every other alarm state
        // selects "Ok".
        if (alarmState.equals(BAlarmState.offnormal) || alarmState.equals(BAlarmState.fault) || alarmState.equals(BAlarmState.highLimit) || alarmState.equals(BAlarmState.lowLimit))
            state = "Fault";
        else state = "Ok";

        // Example: ordinal 2 in state highLimit yields "FeuchteFault", then the size tag and
        // ".png".
        image = sensor + state + imageSize.getDisplayTag(null) + ".png";

        return BImage.make(ComponentSupport.getImagePath("analogsensor", image));
    }
}
