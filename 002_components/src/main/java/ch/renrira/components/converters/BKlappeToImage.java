/*
 * Selects a damper picture from three words and a size: a type word from the klappeTyp ordinal, an
 * orientation word from the configured direction, and a state word from the ordinal of the enum in
 * out. These are followed by the size's display tag and ".png". The result is loaded from the
 * "klappe" category through ComponentSupport.getImagePath, and the direction is a field set by the
 * constructors or the setter.
 */
package ch.renrira.components.converters;

import ch.renrira.components.ComponentSupport;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.ui.enums.BImageDirectionKlappeEnum;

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
 * BKlappeToImage converts a BComponent to a image used by the component.
 */

@NiagaraType
public class BKlappeToImage extends BAbstractComponentToImage
{
    public BKlappeToImage() {
        super();
        // Without arguments the size is l and the direction is vertikal.
        this.imageSize = BImageSize.l;
        this.imageDirection = BImageDirectionKlappeEnum.vertikal;
    }

    public BKlappeToImage(BImageSize imageSize, BImageDirectionKlappeEnum imageDirection) {
        super(imageSize);
        this.imageDirection = imageDirection;
    }

    /*----------------------------------------------------------------------*/
    public Type getType() {return TYPE;}
    public static final Type TYPE = Sys.loadType(BKlappeToImage.class);

    public void setImageDirection(BImageDirectionKlappeEnum imageDirection) {
        this.imageDirection = imageDirection;
    }

    /*----------------------------------------------------------------------*/
    public BImageDirectionKlappeEnum getImageDirection() { return imageDirection;}
    /*----------------------------------------------------------------------*/

    @Override
    public BObject convert(BObject from, BObject to, Context cx) {
        BComponent klappe;
        BStatusEnum out;
        int klappeStatusInt,type;
        String klappeType,klappeStatus,klappeDirection,image;

        klappe = (BComponent) from;

        type = ((BFrozenEnum)klappe.get("klappeTyp")).getOrdinal();
        out = ((BStatusEnum)klappe.get("out"));
        // Only the ordinal of out's enum value is used, not its status flags.
        klappeStatusInt = out.getValue().getOrdinal();

        klappeStatus = "";
        klappeType = "";
        image = "";

        // Type ordinal 1 gives "Brandschutzklappe" and 0 gives "Klappe"; any other ordinal leaves
        // the type word empty.
        if (type==1) klappeType = "Brandschutzklappe";
        else if(type==0) klappeType = "Klappe";


        // State ordinals map 0 to "Offen", 1 and 3 to "AmOeffnen", 2 to "Geschlossen" and 4 to
        // "Fault"; any other ordinal leaves the state word empty.
        if (klappeStatusInt==2) klappeStatus = "Geschlossen";
        else if(klappeStatusInt==1) klappeStatus = "AmOeffnen";
        else if (klappeStatusInt==1) klappeStatus = "AmOeffnen";
        else if (klappeStatusInt==3) klappeStatus = "AmOeffnen";
        else if (klappeStatusInt==4) klappeStatus = "Fault";
        else if (klappeStatusInt==0) klappeStatus = "Offen";

        if(imageDirection.equals(BImageDirectionKlappeEnum.vertikal)) klappeDirection = "Vertikal";
        else klappeDirection = "Horizontal";

        // Example: type 1, vertikal and state ordinal 2 give
        // "BrandschutzklappeVertikalGeschlossen", then the size tag and ".png".
        image = klappeType + klappeDirection + klappeStatus + imageSize.getDisplayTag(null) + ".png";

        return BImage.make(ComponentSupport.getImagePath("klappe", image));
    }

    /*----------------------------------------------------------------------*/
    private BImageDirectionKlappeEnum imageDirection;
}
