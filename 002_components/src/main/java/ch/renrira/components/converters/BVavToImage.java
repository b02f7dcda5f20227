/*
 * Builds a VAV picture name from the direction set on the converter, the component's status enum
 * and the size tag. It then loads the name as a BImage from the "vav" folder.
 */
package ch.renrira.components.converters;

import ch.renrira.components.ComponentSupport;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.enums.BStatusVavEnum;
import ch.renrira.components.ui.enums.BImageDirection2Enum;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BVavToImage extends BAbstractComponentToImage
{

    @Override
    public Type getType()
    {
        return TYPE;
    }

    public static final Type             TYPE               = Sys.loadType(BVavToImage.class);

    /*
    * Image direction
    */
    BImageDirection2Enum imageDirection;

    public BVavToImage()
    {
        super();
        // The no-argument form replaces the size set by super() with l and uses the DEFAULT
        // direction.
        this.imageSize = BImageSize.l;
        this.imageDirection = BImageDirection2Enum.DEFAULT;
    }

    public BVavToImage(BImageSize size, BImageDirection2Enum dir)
    {
        super(size);
        // dir is stored as given; a null direction shows up as a NullPointerException in convert
        // when getOrdinal is called.
        imageDirection = dir;
    }

    @Override
    public BObject convert(BObject from, BObject to, Context context)
    {
        BComponent vav = (BComponent) from;
        int statusOrdinal = ((BStatusVavEnum) vav.get("status")).getOrdinal();

        int directionOrdinal = imageDirection.getOrdinal();

        String image = "";

        String imageType = "Vav";
        // This local shadows the imageDirection field from here on; the field is read only through
        // directionOrdinal above.
        String imageDirection;
        String imageValue;

        // Ordinal 0 selects Vertikal and every other ordinal selects Horizontal.
        if (directionOrdinal == 0)
        {
            imageDirection = "Vertikal";
        }
        else
        {
            imageDirection = "Horizontal";
        }

        // status ordinals 0, 1, 2 map to closed, open and modulating; anything else is a fault
        if (statusOrdinal == 0)
        {
            imageValue = "0";
        }
        else if (statusOrdinal == 1)
        {
            imageValue = "100";
        }
        else if (statusOrdinal == 2)
        {
            imageValue = "0-100";
        }
        else
        {
            imageValue = "Fault";
        }

        // For example, direction ordinal 1 and status ordinal 2 give "VavHorizontal0-100" + size
        // tag + ".png".
        image = imageType + imageDirection + imageValue + imageSize.getDisplayTag(null) + ".png";

        return BImage.make(ComponentSupport.getImagePath("vav", image));
    }

}
