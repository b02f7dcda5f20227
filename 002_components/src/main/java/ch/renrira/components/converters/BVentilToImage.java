/*
 * Builds a valve picture name from the component's ventilTyp slot, its numeric out value, the
 * configured four-way direction and the size tag, and loads it from the "ventil" folder. Two-way
 * valves get an axis letter. All other types use the Ventil3w prefix, a port code and one of four
 * direction letters.
 */
package ch.renrira.components.converters;

import ch.renrira.components.ComponentSupport;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.enums.BVentilTypeEnum;
import ch.renrira.components.ui.enums.BImageDirection4Enum;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BVentilToImage extends BAbstractComponentToImage
{

    @Override
    public Type getType()
    {
        return TYPE;
    }

    public static final Type             TYPE               = Sys.loadType(BVentilToImage.class);

    /*
    * Image direction
    */
    BImageDirection4Enum imageDirection;

    public BVentilToImage()
    {
        super();
        // Overrides the size set by super() with l and falls back to the DEFAULT direction.
        this.imageSize = BImageSize.l;
        this.imageDirection = BImageDirection4Enum.DEFAULT;
    }

    public BVentilToImage(BImageSize size, BImageDirection4Enum direction)
    {
        super(size);
        imageDirection = direction;
    }

    @Override
    public BObject convert(BObject from, BObject to, Context context)
    {
        BComponent ventil = (BComponent) from;
        BVentilTypeEnum ventilTyp = (BVentilTypeEnum) ventil.get("ventilTyp");
        // out must be a BStatusNumeric; only its value is read, not its status.
        double outValue = ((BStatusNumeric) ventil.get("out")).getValue();
        String imgName = "";
        String imgValue = "";
        String imgDir = "";
        String imgDreiwegType = "";
        String image = "";

        if (ventilTyp.equals(BVentilTypeEnum.durchgang))
        {
            imgName = "Ventil";
            // Two-way valves fold the four directions onto two axes: links and rechts give H, and
            // any other direction gives V.
            if (imageDirection.equals(BImageDirection4Enum.links) || imageDirection.equals(BImageDirection4Enum.rechts))
            {
                imgDir = "H";
            }
            else
            {
                imgDir = "V";
            }
        }
        else
        {
            imgName = "Ventil3w";
            // A non-durchgang type other than dreiweg or dreiwegTypB keeps an empty port code,
            // giving names such as "Ventil3w50L".
            if (ventilTyp.equals(BVentilTypeEnum.dreiweg))
            {
                imgDreiwegType = "B";
            }
            else if (ventilTyp.equals(BVentilTypeEnum.dreiwegTypB))
            {
                imgDreiwegType = "AB";
            }

            if (imageDirection.equals(BImageDirection4Enum.links))
            {
                imgDir = "L";
            }
            else if (imageDirection.equals(BImageDirection4Enum.rechts))
            {
                imgDir = "R";
            }
            else if (imageDirection.equals(BImageDirection4Enum.oben))
            {
                imgDir = "O";
            }
            else
            {
                imgDir = "U";
            }
        }

        // The output falls into three buckets. Exactly 0 gives 0, and values strictly between 0
        // and 100 give 50. Everything else, including negatives, 100 and above, and NaN, gives
        // 100.
        if (outValue == 0.0)
        {
            imgValue = "0";
        }
        else if (outValue > 0.0 && outValue < 100.0)
        {
            imgValue = "50";
        }
        else
        {
            imgValue = "100";
        }

        if (ventilTyp.equals(BVentilTypeEnum.durchgang))
        {
            image = imgName + imgValue + imgDir;
        }
        else
        {
            // For example, dreiwegTypB at out 37.5 facing oben gives "Ventil3wAB50O" before the
            // size tag and ".png" are added.
            image = imgName + imgDreiwegType + imgValue + imgDir;
        }

        image = image + imageSize.getDisplayTag(null) + ".png";

        return BImage.make(ComponentSupport.getImagePath("ventil", image));
    }

}
