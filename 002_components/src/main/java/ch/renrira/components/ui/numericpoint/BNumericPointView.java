/*
 * Niagara view type for numeric points and their proxies that holds display settings. These are an
 * image size, which overrides an inherited slot with the small default, a shape form, and one
 * color each for the normal and off-normal states. Each property is declared both in the
 * annotation and as a static Property slot with the same default. The getters and setters read and
 * write through that slot.
 */
package ch.renrira.components.ui.numericpoint;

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
 * BNumericPointView defines the "view" properties of a
 * BNumericPoint.
 */
@NiagaraType (
  agent = @AgentOn (
    types = { "renriraComponents:NumericPoint", "renriraComponents:NumericPointProxy" },
    requiredPermissions = "r"
  )
)
@NiagaraProperties({
	  // The defaults here match the newProperty calls below, since both describe the same slots.
	  @NiagaraProperty(
	    name = "imageSize",
	    type = "BImageSize",
	    override = true,
	    defaultValue="BImageSize.s"
	  ),
	  @NiagaraProperty(
	    name = "form",
	    type = "BPointShapeForm",
	    defaultValue = "BPointShapeForm.circle"
    ),
	  @NiagaraProperty(
	    name = "colorOffnormal",
	    type = "BPointShapeColor",
	    defaultValue = "BPointShapeColor.red"
    ),
	  @NiagaraProperty(
	    name = "colorNormal",
	    type = "BPointShapeColor",
	    defaultValue = "BPointShapeColor.white"
    )
})
public class BNumericPointView extends BAbstractComponentView
{                                                                 
	////////////////////////////////////////////////////////////////
	// imageSize
	////////////////////////////////////////////////////////////////

	public static final Property imageSize = newProperty(0, BImageSize.s, null);
	
	////////////////////////////////////////////////////////////////
	// form
	////////////////////////////////////////////////////////////////
	
	public BPointShapeForm getForm()                   
	    { return (BPointShapeForm)get(form); }                                                                                                   
	// Writes with a null context, so no extra context travels with the change.
	public void setForm(BPointShapeForm v)                         
	    { set(form, v, null); }                                                                                                         
	// Slot flags 0; a new view starts with a circle.
	public static final Property form = newProperty(0, BPointShapeForm.circle, null);
	
	////////////////////////////////////////////////////////////////
	// colorOffnormal
	////////////////////////////////////////////////////////////////
	
	public BPointShapeColor getColorOffnormal()                   
	  { return (BPointShapeColor)get(colorOffnormal); }                                                                                                   
	// Stored through the colorOffnormal slot.
	public void setColorOffnormal(BPointShapeColor v)                         
	  { set(colorOffnormal, v, null); }                                                                                                         
	// A new view shows off-normal in red.
	public static final Property colorOffnormal = newProperty(0, BPointShapeColor.red, null);
	
	
	////////////////////////////////////////////////////////////////
	// colorNormal
	////////////////////////////////////////////////////////////////
	
	public BPointShapeColor getColorNormal()                   
	{ return (BPointShapeColor)get(colorNormal); }                                                                                                   
	// Stored through the colorNormal slot.
	public void setColorNormal(BPointShapeColor v)                         
	{ set(colorNormal, v, null); }                                                                                                         
	// A new view shows the normal state in white.
	public static final Property colorNormal = newProperty(0, BPointShapeColor.white, null);

	////////////////////////////////////////////////////////////////
	// Type
	////////////////////////////////////////////////////////////////

	@Override
	public Type getType() { return TYPE; }
	// Registers the class with the Niagara type system; getType returns this.
	public static final Type TYPE = Sys.loadType(BNumericPointView.class);

	// The properties start at their slot defaults.
	public BNumericPointView()
	{
	}
  
	@Override
	public void started() throws Exception
	{
		// Delegates to the base class; nothing is added here.
		super.started();
  }
}
