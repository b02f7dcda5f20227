/*
 * Picks a switch picture for a component from its three boolean outputs handDO, ausDO and autoDO.
 * It then adds the size tag and wraps the path from ComponentSupport.getImagePath for the
 * "schalter" folder in a BImage.
 */
package ch.renrira.components.converters;

import ch.renrira.components.ComponentSupport;
import ch.renrira.components.enums.BImageSize;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BSchalterToImage extends BAbstractComponentToImage
{

    @Override
    public Type getType()
    {
        return TYPE;
    }

    public static final Type             TYPE               = Sys.loadType(BSchalterToImage.class);

    public BSchalterToImage()
    {
        super();
    }

    public BSchalterToImage(BImageSize imageSize)
    {
        super(imageSize);
    }

    @Override
    public BObject convert(BObject from, BObject to, Context context)
    {
        // from must be a BComponent with BStatusBoolean slots handDO, ausDO and autoDO; any other
        // type fails a cast with ClassCastException.
        BComponent schalter = (BComponent) from;
        // Hand is the fallback: when no output or more than one output is true, no branch below
        // matches and this name stays.
        String image = "anlagenSchalterHand";
        BStatusBoolean handDO = (BStatusBoolean) schalter.get("handDO");
        BStatusBoolean ausDO = (BStatusBoolean) schalter.get("ausDO");
        BStatusBoolean autoDO = (BStatusBoolean) schalter.get("autoDO");

        if (handDO.getValue() && !ausDO.getValue() && !autoDO.getValue())
        {
            image = "anlagenSchalterHand";
        }
        if (!handDO.getValue() && ausDO.getValue() && !autoDO.getValue())
        {
            image = "anlagenSchalterAus";
        }
        if (!handDO.getValue() && !ausDO.getValue() && autoDO.getValue())
        {
            image = "anlagenSchalterAuto";
        }

        // For example, ausDO alone true with size tag T gives "anlagenSchalterAus" + T + ".png".
        image = image + imageSize.getDisplayTag(null) + ".png";

        return BImage.make(ComponentSupport.getImagePath("schalter", image));
    }

}
