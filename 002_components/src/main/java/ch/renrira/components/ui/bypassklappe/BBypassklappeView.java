/*
 * Declares the Bypassklappe view's single setting, an imageDirection property with default
 * BImageDirection2Enum.DEFAULT, with its generated accessors and the type registration.
 */
package ch.renrira.components.ui.bypassklappe;

import ch.renrira.components.ui.BAbstractComponentView;
import ch.renrira.components.ui.enums.BImageDirection2Enum;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Offered on the plain and proxy Bypassklappe types and requires read permission "r".
 */
@NiagaraType(agent = @AgentOn(types = { "renriraComponents:Bypassklappe", "renriraComponents:BypassklappeProxy" }, requiredPermissions = "r"))
@NiagaraProperty(name = "imageDirection", type = "BImageDirection2Enum", defaultValue = "BImageDirection2Enum.DEFAULT")
public class BBypassklappeView extends BAbstractComponentView {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //////////////////////////////////////////////////////////////////////////
    // Property "imageDirection"
    //////////////////////////////////////////////////////////////////////////

    public static final Property imageDirection = newProperty(0, BImageDirection2Enum.DEFAULT, null);

    /**
     * Get the {@code imageDirection} property.
     * 
     * @see #imageDirection
     */
    public BImageDirection2Enum getImageDirection() {
        // The cast holds as long as the slot is written only with BImageDirection2Enum values, as
        // setImageDirection does.
        return (BImageDirection2Enum) get(imageDirection);
    }

    /**
     * Set the {@code imageDirection} property.
     * 
     * @see #imageDirection
     */
    public void setImageDirection(BImageDirection2Enum v) {
        set(imageDirection, v, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        return TYPE;
    }

    // Loads the type once and links the imageDirection slot to this class.
    public static final Type TYPE = Sys.loadType(BBypassklappeView.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

}
