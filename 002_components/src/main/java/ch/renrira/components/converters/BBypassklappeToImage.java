/*
 * Chooses a damper picture from the component's numeric out value and the configured orientation.
 * It joins "Bypassklappe", the orientation word, a position word and the size's display tag into a
 * ".png" name under the "klappe" category. The orientation is a field set by the constructors or
 * the setter and read on every convert call.
 */
package ch.renrira.components.converters;

import ch.renrira.components.ComponentSupport;
import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.ui.enums.BImageDirection2Enum;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatusNumeric;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BBypassklappeToImage converts a BComponent to a image used by the component.
 */

@NiagaraType
public class BBypassklappeToImage extends BAbstractComponentToImage
{
    public BBypassklappeToImage() {
        super();
        // Without arguments the size is l and the orientation is vertikal.
        this.imageSize = BImageSize.l;
        this.imageDirection = BImageDirection2Enum.vertikal;
    }

    public BBypassklappeToImage(BImageSize imageSize, BImageDirection2Enum imageDirection) {
        super(imageSize);
        this.imageDirection = imageDirection;
    }

    /*----------------------------------------------------------------------*/
    public Type getType() {return TYPE;}
    public static final Type TYPE = Sys.loadType(BBypassklappeToImage.class);

    public void setImageDirection(BImageDirection2Enum imageDirection) {
        this.imageDirection = imageDirection;
    }

    /*----------------------------------------------------------------------*/
    public BImageDirection2Enum getImageDirection() { return imageDirection;}
    /*----------------------------------------------------------------------*/

    @Override
    public BObject convert(BObject from, BObject to, Context cx) {
        BComponent klappe;
        double stellwertValue;
        String klappeStatus,klappeType,klappeDirection,image;

        klappe = (BComponent)from;

        stellwertValue = ((BStatusNumeric)klappe.get("out")).getValue();

        klappeType = "Bypassklappe";
        klappeStatus = "";
        image = "";

        // Out values map as follows: exactly 0 gives "Geschlossen", values strictly between 0 and
        // 100 give "AmOeffnen", and exactly 100 gives "Offen". Any other value, such as a negative
        // one or one above 100, leaves the position word empty.
        if (stellwertValue == 0) klappeStatus = "Geschlossen";
        else if (stellwertValue > 0 && stellwertValue < 100 ) klappeStatus = "AmOeffnen";
        else if (stellwertValue == 100) klappeStatus = "Offen";

        // Any orientation other than vertikal is drawn as "Horizontal".
        if(imageDirection.equals(BImageDirection2Enum.vertikal)) klappeDirection = "Vertikal";
        else klappeDirection = "Horizontal";

        // Example: out 40 with vertikal orientation gives "BypassklappeVertikalAmOeffnen", then
        // the size tag and ".png".
        image = klappeType + klappeDirection + klappeStatus + imageSize.getDisplayTag(null) + ".png";

        return BImage.make(ComponentSupport.getImagePath("klappe", image));
    }

    /*----------------------------------------------------------------------*/
     protected BImageDirection2Enum imageDirection = null;
}
