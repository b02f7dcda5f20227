package ch.renrira.components.converters;

import ch.renrira.components.enums.BImageSize;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BConverter;

/**
 * BAbstractComponentToImage is the basis for all the component to image converters. It returns the BImage to display for
 * the given component.
 */

@NiagaraType
public abstract class BAbstractComponentToImage extends BConverter
{
    /*----------------------------------------------------------------------*/
    public Type getType() {return TYPE;}
    /**
     * The Niagara type registration; every subclass declares its own TYPE the same way so the
     * registry sees the concrete class.
     */
    public static final Type TYPE = Sys.loadType(BAbstractComponentToImage.class);

    public BAbstractComponentToImage() {
        this.imageSize = BImageSize.DEFAULT;
    }

    public BAbstractComponentToImage(BImageSize imageSize) {
        this.imageSize = imageSize;
    }

    public BImageSize getImageSize() { return imageSize; }

    public void setImageSize(BImageSize imageSize) { this.imageSize = imageSize; }

    /**
     * Shared by all subclasses when building file names; the no-arg constructor sets it to
     * DEFAULT, and a null passed to the other constructor leaves it null so convert fails.
     */
    protected BImageSize imageSize = null;
}
