/*
 * Shows a shape whose color reflects the alarm state of a numeric point. The name joins the
 * capitalized tag of the configured form, the capitalized tag of either the offnormal or the
 * normal color, and then the size's display tag and ".png". The form and both colors are fields
 * set by the constructors or setters and read on each convert call, and the name is loaded from
 * the "shapes" category via ComponentSupport.getImagePath.
 */
package ch.renrira.components.converters;

import ch.renrira.components.ComponentSupport;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.ui.enums.BPointShapeColor;
import ch.renrira.components.ui.enums.BPointShapeForm;

import javax.baja.alarm.ext.BAlarmState;
import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BNumericPointToImage shows a image based on the faultstatus of the alarm state
 */

@NiagaraType
public class BNumericPointToImage extends BAbstractComponentToImage {
    /*----------------------------------------------------------------------*/
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(BNumericPointToImage.class);

    public BNumericPointToImage() {
        super();
        // Without arguments the size is m, replacing the base's DEFAULT, with a square form, red
        // for offnormal and white for normal.
        this.imageSize = BImageSize.m;
        this.imageForm = BPointShapeForm.square;
        this.imageColorOffnormal = BPointShapeColor.red;
        this.imageColorNormal = BPointShapeColor.white;
    }

    /**
     * The offnormal color comes before the normal color in the argument list, and all values are
     * stored unchecked, so each must be non-null by the time convert runs.
     */
    public BNumericPointToImage(BImageSize imageSize, BPointShapeForm imageForm, BPointShapeColor imageColorOffnormal, BPointShapeColor imageColorNormal) {
        super(imageSize);
        this.imageForm = imageForm;
        this.imageColorOffnormal = imageColorOffnormal;
        this.imageColorNormal = imageColorNormal;
    }

    /*----------------------------------------------------------------------*/
    public BObject convert(BObject from, BObject to, Context cx) {
        BComponent bo;

        String image;
        BAlarmState alarmState;

        bo = (BComponent) from;
        image = TextUtil.capitalize(this.getImageForm().getTag());

        // The alarmState slot must hold a BAlarmState or the cast throws ClassCastException; the
        // point's out value is not read at all.
        alarmState = ((BAlarmState)bo.get("alarmState"));
        // Offnormal, fault, highLimit and lowLimit pick the offnormal color, and any other state
        // picks the normal color. Example: with the defaults in highLimit, form tag square and
        // color tag red give "SquareRed" before the size tag.
        if (alarmState.equals(BAlarmState.offnormal) || alarmState.equals(BAlarmState.fault)||alarmState.equals(BAlarmState.highLimit)||alarmState.equals(BAlarmState.lowLimit)) image += TextUtil.capitalize(this.getImageColorOffnormal().getTag());
        else image += TextUtil.capitalize(this.getImageColorNormal().getTag());

        image += imageSize.getDisplayTag(null) + ".png";

        return BImage.make(ComponentSupport.getImagePath("shapes", image));
    }

    public BPointShapeForm getImageForm() {
        return imageForm;
    }

    public void setImageForm(BPointShapeForm imageForm) {
        this.imageForm = imageForm;
    }

    public BPointShapeColor getImageColorNormal() {
        return imageColorNormal;
    }

    public void setImageColorNormal(BPointShapeColor imageColorNormal) {
        this.imageColorNormal = imageColorNormal;
    }

    public BPointShapeColor getImageColorOffnormal() {
        return imageColorOffnormal;
    }

    public void setImageColorOffnormal(BPointShapeColor imageColorOffnormal) {
        this.imageColorOffnormal = imageColorOffnormal;
    }

    private BPointShapeForm imageForm;
    private BPointShapeColor imageColorNormal;
    private BPointShapeColor imageColorOffnormal;
}
