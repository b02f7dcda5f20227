/*
 * Names a drive picture from three choices: the device kind from the motorTyp ordinal, a direction
 * from the configured direction enum, and a run state from the ordinal of the enum held in out.
 * These parts, then the size's display tag and ".png", are joined and loaded from the "motor"
 * category via ComponentSupport.getImagePath.
 */
package ch.renrira.components.converters;

import ch.renrira.components.ComponentSupport;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.ui.enums.BImageDirectionMotorEnum;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusEnum;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BMotorToImage converts a BComponent to a image used by the component.
 */

@NiagaraType
public class BMotorToImage extends BAbstractComponentToImage
{
    public BMotorToImage() {
        super();
        // Without arguments the size is l and the direction is BImageDirectionMotorEnum.DEFAULT.
        this.imageSize = BImageSize.l;
        this.imageDirection = BImageDirectionMotorEnum.DEFAULT;
    }

    public BMotorToImage(BImageSize imageSize, BImageDirectionMotorEnum imageDirection) {
        super(imageSize);
        this.imageDirection = imageDirection;
    }

    /*----------------------------------------------------------------------*/
    public Type getType() {return TYPE;}
    public static final Type TYPE = Sys.loadType(BMotorToImage.class);

    /*----------------------------------------------------------------------*/

    public BObject convert(BObject from, BObject to, Context cx) {
        String motorDirection,motorStatus,motorType,image;
        BComponent motor;
        int typeOrdinal,statusOrdinal,directionOrdinal;

        image="";
        motor = (BComponent) from;

        typeOrdinal = ((BFrozenEnum)motor.get("motorTyp")).getOrdinal();
        BStatusEnum out = (BStatusEnum)motor.get("out");
        statusOrdinal = out.getValue().getOrdinal();
        // For kinds other than "Motor", direction ordinals map 0 to "Right", 1 to "Left", 2 to
        // "Up", and any other to "Down".
        directionOrdinal = imageDirection.getOrdinal();

        // Kind ordinals 0, 1 and 2 give "Motor", "Ventilator" and "Pumpe"; every other ordinal
        // gives "Verdichter".
        if(typeOrdinal==0) motorType = "Motor";
        else if (typeOrdinal==1) motorType = "Ventilator";
        else if(typeOrdinal==2) motorType = "Pumpe";
        else motorType = "Verdichter";

        // State ordinals 0 to 3 give "Off", "Starting", "On" and "Stopping" in that order, and any
        // other ordinal gives "Fault".
        if(statusOrdinal==0) motorStatus = "Off";
        else if(statusOrdinal==2) motorStatus = "On";
        else if(statusOrdinal==1) motorStatus = "Starting";
        else if(statusOrdinal==3) motorStatus = "Stopping";
        else motorStatus = "Fault";

        // plain motor images have no direction variant
        if (typeOrdinal==0) motorDirection = "";
        else if(directionOrdinal==1) motorDirection = "Left";
        else if(directionOrdinal==0) motorDirection = "Right";
        else if(directionOrdinal==2) motorDirection = "Up";
        else motorDirection = "Down";

        // Example: kind 2, direction ordinal 2 and state ordinal 2 give "PumpeUpOn", then the size
        // tag and ".png".
        image = motorType + motorDirection + motorStatus + imageSize.getDisplayTag(null) + ".png";

        return BImage.make(ComponentSupport.getImagePath("motor", image));
    }

    /*----------------------------------------------------------------------*/

    BImageDirectionMotorEnum imageDirection;
}
