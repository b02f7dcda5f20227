/*
 * Declares the display settings of the boolean point view as Niagara properties: image size, shape
 * form, and the shape colours for the true and false states. Each property has a default:
 * BImageSize.s, square, red and white. The generated accessors read and write through the property
 * slots with a null context. started only passes the lifecycle call on to the base view.
 */
package ch.renrira.components.ui.booleanpoint;

import ch.renrira.components.enums.BImageSize;
import ch.renrira.components.ui.BAbstractComponentView;
import ch.renrira.components.ui.enums.BPointShapeColor;
import ch.renrira.components.ui.enums.BPointShapeForm;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Offered only on the plain and proxy boolean point types and requires read permission "r"; the
 * virtual point type is not listed here, unlike in the popup view.
 */
@NiagaraType(agent = @AgentOn(types = { "renriraComponents:BooleanPoint", "renriraComponents:BooleanPointProxy" }, requiredPermissions = "r"))
@NiagaraProperties({
        // imageSize is marked override, so only its default changes to BImageSize.s; this class
        // declares no getter or setter of its own for it.
        @NiagaraProperty(name = "imageSize", type = "BImageSize", defaultValue = "BImageSize.s", override = true),
        @NiagaraProperty(name = "form", type = "BPointShapeForm", defaultValue = "BPointShapeForm.square"),
        @NiagaraProperty(name = "colorTrue", type = "BPointShapeColor", defaultValue = "BPointShapeColor.red"),
        @NiagaraProperty(name = "colorFalse", type = "BPointShapeColor", defaultValue = "BPointShapeColor.white") })
public class BBooleanPointView extends BAbstractComponentView {

    /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

    //////////////////////////////////////////////////////////////////////////
    // Property "imageSize"
    //////////////////////////////////////////////////////////////////////////

    public static final Property imageSize = newProperty(0, BImageSize.s, null);

    //////////////////////////////////////////////////////////////////////////
    // Property "form"
    //////////////////////////////////////////////////////////////////////////

    public static final Property form = newProperty(0, BPointShapeForm.square, null);

    /**
     * Get the {@code form} property.
     *
     * @see #form
     */
    public BPointShapeForm getForm() {
        // The cast holds as long as the slot is only written through setForm or with a
        // BPointShapeForm value.
        return (BPointShapeForm) get(form);
    }

    /**
     * Set the {@code form} property.
     *
     * @see #form
     */
    public void setForm(BPointShapeForm v) {
        set(form, v, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Property "colorTrue"
    //////////////////////////////////////////////////////////////////////////

    public static final Property colorTrue = newProperty(0, BPointShapeColor.red, null);

    /**
     * Get the {@code colorTrue} property.
     *
     * @see #colorTrue
     */
    public BPointShapeColor getColorTrue() {
        // Gives the shape colour used for the true state; the default is red.
        return (BPointShapeColor) get(colorTrue);
    }

    /**
     * Set the {@code colorTrue} property.
     *
     * @see #colorTrue
     */
    public void setColorTrue(BPointShapeColor v) {
        set(colorTrue, v, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Property "colorFalse"
    //////////////////////////////////////////////////////////////////////////

    public static final Property colorFalse = newProperty(0, BPointShapeColor.white, null);

    /**
     * Get the {@code colorFalse} property.
     *
     * @see #colorFalse
     */
    public BPointShapeColor getColorFalse() {
        // Gives the shape colour used for the false state; the default is white.
        return (BPointShapeColor) get(colorFalse);
    }

    /**
     * Set the {@code colorFalse} property.
     *
     * @see #colorFalse
     */
    public void setColorFalse(BPointShapeColor v) {
        set(colorFalse, v, null);
    }

    //////////////////////////////////////////////////////////////////////////
    // Type
    //////////////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        // Returns the type that is registered once in TYPE.
        return TYPE;
    }

    // Loading the type at class load ties the property slots declared above to this class.
    public static final Type TYPE = Sys.loadType(BBooleanPointView.class);

    /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

    @Override
    public void started() throws Exception {
        // Only delegates; keeping the super call preserves the base view's start behaviour.
        super.started();
    }

}
