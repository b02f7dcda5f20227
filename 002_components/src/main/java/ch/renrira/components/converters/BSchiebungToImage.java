/*
 * Chooses a falling or rising shift picture from a component's schiebungTyp slot. It adds the size
 * tag unless the converter context marks the image as a popup, then builds a BImage from the
 * "schiebung" folder path.
 */
package ch.renrira.components.converters;

import ch.renrira.components.ComponentSupport;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.enums.BSchiebungTypeEnum;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BSchiebungToImage extends BAbstractComponentToImage
{

    @Override
    public Type getType()
    {
        return TYPE;
    }

    public static final Type             TYPE               = Sys.loadType(BSchiebungToImage.class);

    public BSchiebungToImage()
    {
        super();
    }

    public BSchiebungToImage(BImageSize imageSize)
    {
        super(imageSize);
    }

    @Override
    public BObject convert(BObject from, BObject to, Context context)
    {
        BComponent schiebung = (BComponent) from;
        // A null context, or a context without facets, leaves isPopupImg false, so the size tag is
        // added.
        BFacets facets = context != null ? context.getFacets() : null;
        boolean isPopupImg = false;
        if (facets != null)
        {
            // popup images carry no size suffix
            isPopupImg = facets.getb("isPfPopup", false);
        }

        String image = "";
        // Only the value fallend selects the falling picture; every other schiebungTyp value
        // yields schiebungSteigend.
        if (((BSchiebungTypeEnum) schiebung.get("schiebungTyp")).equals(BSchiebungTypeEnum.fallend))
        {
            image = "schiebungFallend";
        }
        else
        {
            image = "schiebungSteigend";
        }

        if (!isPopupImg)
        {
            image = image + imageSize.getDisplayTag(null);
        }

        // A popup falling shift gives "schiebungFallend.png"; without the facet it becomes
        // "schiebungFallend" + size tag + ".png".
        image = image + ".png";

        return BImage.make(ComponentSupport.getImagePath("schiebung", image));
    }

}
