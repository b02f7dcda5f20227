/*
 * Builds a shape picture name from three parts: the capitalized tag of the configured form, the
 * capitalized tag of the color chosen by the point's out value, and the size's display tag plus
 * ".png". The form and both colors are plain fields set by the constructors or setters and read on
 * each convert call. The result is loaded from the "shapes" category via
 * ComponentSupport.getImagePath.
 */
package ch.renrira.components.converters;

import ch.renrira.components.ComponentSupport;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.ui.enums.BPointShapeColor;
import ch.renrira.components.ui.enums.BPointShapeForm;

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
 * BBooleanPointToImage shows a shape image whose color is chosen by the boolean out slot of the point.
 * The form and the colors for true and false are configurable.
 */

@NiagaraType
public class BBooleanPointToImage extends BAbstractComponentToImage {
    /*----------------------------------------------------------------------*/
    public Type getType() {return TYPE;}
    public static final Type TYPE = Sys.loadType(BBooleanPointToImage.class);

    /*----------------------------------------------------------------------*/

    public BBooleanPointToImage() {
        super();
        // Without arguments the converter uses size m, replacing the base's DEFAULT, a circle
        // form, red for true and white for false.
        this.imageSize = BImageSize.m;
        this.imageForm = BPointShapeForm.circle;
        this.imageColorTrue = BPointShapeColor.red;
        this.imageColorFalse = BPointShapeColor.white;
    }

    /**
     * All four arguments are stored unchecked, and convert dereferences each one, so none may be
     * null by the time it runs.
     */
    public BBooleanPointToImage(BImageSize imageSize, BPointShapeForm imageForm, BPointShapeColor imageColorTrue, BPointShapeColor imageColorFalse) {
        super(imageSize);
        this.imageForm = imageForm;
        this.imageColorTrue = imageColorTrue;
        this.imageColorFalse = imageColorFalse;
    }

    @Override
    public BObject convert(BObject from, BObject to, Context cx) {
        BComponent bo;
        BStatusBoolean out;

        String image;

        bo = (BComponent) from;
        image = TextUtil.capitalize(this.getImageForm().getTag());
        // The out slot must hold a BStatusBoolean or the cast throws ClassCastException, and only
        // its boolean value is read, not its status.
        out = ((BStatusBoolean)bo.get("out"));
        // Example: with form tag circle and true mapped to tag red, the name so far is
        // "CircleRed".
        if(out.getBoolean()) image += TextUtil.capitalize(this.getImageColorTrue().getTag());
        else image += TextUtil.capitalize(this.getImageColorFalse().getTag());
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
