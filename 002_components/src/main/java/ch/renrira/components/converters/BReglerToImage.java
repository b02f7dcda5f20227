/*
 * Returns one fixed controller picture whose name varies only by size: "Regler", the size's
 * display tag and ".png", loaded from the "regler" category via ComponentSupport.getImagePath.
 */
package ch.renrira.components.converters;

import ch.renrira.components.ComponentSupport;
import ch.renrira.components.enums.BImageSize;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* BReglerToImage converts a BComponent to a image used by the component.
*/

@NiagaraType
public class BReglerToImage extends BAbstractComponentToImage
{
    /**
     * This constructor keeps the base's BImageSize.DEFAULT size, unlike the other converters here,
     * which override it.
     */
    public BReglerToImage() {
        super();
    }

    public BReglerToImage(BImageSize imageSize) {
        super(imageSize);
    }

    /*-----------------------------------------------------------------------*/
    public Type getType() {return TYPE;}
    public static final Type TYPE = Sys.loadType(BReglerToImage.class);

    /*----------------------------------------------------------------------*/
    @Override
    public BObject convert(BObject from, BObject to, Context cx) {
        // The source component is never read, so every input gives the same image for a given
        // size.
        String image = "Regler" + imageSize.getDisplayTag(null) + ".png";
        return BImage.make(ComponentSupport.getImagePath("regler", image));
    }
}
