/*
 * Draws a shape whose color follows a boolean, as the boolean point converter does, but reads that
 * boolean one level down: the component's point slot holds a BControlPoint whose out slot is a
 * BStatusBoolean. The form and the colors for true and false are fields set by the constructors or
 * setters. Each convert call combines them into a ".png" name and loads it from the "shapes"
 * category through ComponentSupport.getImagePath.
 */
package ch.renrira.components.converters;

import ch.renrira.components.ComponentSupport;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.ui.enums.BPointShapeColor;
import ch.renrira.components.ui.enums.BPointShapeForm;

import javax.baja.control.BControlPoint;
import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BCounterToImage shows a shape image whose color is chosen by the boolean out slot of the counter's point.
 * The form and the colors for true and false are configurable.
 */

@NiagaraType
public class BCounterToImage extends BAbstractComponentToImage {
    /*----------------------------------------------------------------------*/
    public Type getType() {return TYPE;}
    public static final Type TYPE = Sys.loadType(BCounterToImage.class);

    /*----------------------------------------------------------------------*/

    public BCounterToImage() {
        super();
        // Without arguments the size becomes m, replacing the base default, with a circle form,
        // red for true and white for false.
        this.imageSize = BImageSize.m;
        this.imageForm = BPointShapeForm.circle;
        this.imageColorTrue = BPointShapeColor.red;
        this.imageColorFalse = BPointShapeColor.white;
    }

    /**
     * The values are stored unchecked, and convert dereferences every one, so none may be null
     * when it runs.
     */
    public BCounterToImage(BImageSize imageSize, BPointShapeForm imageForm, BPointShapeColor imageColorTrue, BPointShapeColor imageColorFalse) {
        super(imageSize);
        this.imageForm = imageForm;
        this.imageColorTrue = imageColorTrue;
        this.imageColorFalse = imageColorFalse;
    }

    @Override
    public BObject convert(BObject from, BObject to, Context cx) {
        BComponent bo;
        BControlPoint ctrlPoint;
        BStatusBoolean out;
        String image;

        bo = (BComponent) from;
        image = TextUtil.capitalize(imageForm.getTag());
        // The nested lookup requires a point slot holding a BControlPoint whose out slot holds a
        // BStatusBoolean; otherwise a cast throws ClassCastException.
        ctrlPoint = ((BControlPoint)bo.get("point"));
        out = ((BStatusBoolean)ctrlPoint.get("out"));
        // True picks imageColorTrue and false picks imageColorFalse, and the status flags of out
        // are ignored. Example: form tag square with false mapped to white gives "SquareWhite"
        // before the size tag.
        if(out.getBoolean()) image += TextUtil.capitalize(imageColorTrue.getTag());
        else image += TextUtil.capitalize(imageColorFalse.getTag());
        // The display tag of the size ends the file name, as in the other converters.
        image += imageSize.getDisplayTag(null) + ".png";

        return BImage.make(ComponentSupport.getImagePath("shapes", image));
    }

    public BPointShapeForm getImageForm() {
        return imageForm;
    }

    public void setImageForm(BPointShapeForm imageForm) {
        this.imageForm = imageForm;
    }

    public BPointShapeColor getImageColorTrue() {
        return imageColorTrue;
    }

    public void setImageColorTrue(BPointShapeColor imageColorTrue) {
        this.imageColorTrue = imageColorTrue;
    }

    public BPointShapeColor getImageColorFalse() {
        return imageColorFalse;
    }

    public void setImageColorFalse(BPointShapeColor imageColorFalse) {
        this.imageColorFalse = imageColorFalse;
    }

    private BPointShapeForm imageForm;
    private BPointShapeColor imageColorTrue;
    private BPointShapeColor imageColorFalse;
}
