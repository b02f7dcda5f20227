package ch.renrira.components.ui.counter;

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
import javax.baja.util.BFormat;

/**
 * Component view for Counter, with shape form and true and false colours as properties, and the
 * image size default overridden to small.
 */
@NiagaraType(
	agent = @AgentOn(
		types={"renriraComponents:Counter"}, 
		requiredPermissions="r"))
@NiagaraProperties({
	// override=true replaces the inherited imageSize default, so no getter or setter is generated
	// for it here.
	@NiagaraProperty(name = "imageSize", type = "BImageSize", override = true, defaultValue = "BImageSize.s"),
	@NiagaraProperty(name = "form", type = "BPointShapeForm", defaultValue = "BPointShapeForm.square"),
	@NiagaraProperty(name = "colorTrue", type = "BPointShapeColor", defaultValue = "BPointShapeColor.red"),
	@NiagaraProperty(name = "colorFalse", type = "BPointShapeColor", defaultValue = "BPointShapeColor.white")
})
public class BCounterView extends BAbstractComponentView
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  ////////////////////////////////////////////////////////////////
  // Property "imageSize"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code imageSize} property.
   */
  public static final Property imageSize = newProperty(0, BImageSize.s, null);
  
  ////////////////////////////////////////////////////////////////
  // Property "form"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code form} property.
   * 
   * @see ch.renrira.components.ui.counter.BCounterView#getForm
   * @see ch.renrira.components.ui.counter.BCounterView#setForm
   */
  public static final Property form = newProperty(0, BPointShapeForm.square, null);
  
  /**
   * Get the {@code form} property.
   * 
   * @see ch.renrira.components.ui.counter.BCounterView#form
   */
  public BPointShapeForm getForm() { return (BPointShapeForm)get(form); }
  
  /**
   * Set the {@code form} property.
   * 
   * @see ch.renrira.components.ui.counter.BCounterView#form
   */
  public void setForm(BPointShapeForm v) { set(form, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "colorTrue"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code colorTrue} property.
   * 
   * @see ch.renrira.components.ui.counter.BCounterView#getColorTrue
   * @see ch.renrira.components.ui.counter.BCounterView#setColorTrue
   */
  public static final Property colorTrue = newProperty(0, BPointShapeColor.red, null);
  
  /**
   * Get the {@code colorTrue} property.
   * 
   * @see ch.renrira.components.ui.counter.BCounterView#colorTrue
   */
  public BPointShapeColor getColorTrue() { return (BPointShapeColor)get(colorTrue); }
  
  /**
   * Set the {@code colorTrue} property.
   * 
   * @see ch.renrira.components.ui.counter.BCounterView#colorTrue
   */
  public void setColorTrue(BPointShapeColor v) { set(colorTrue, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Property "colorFalse"
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code colorFalse} property.
   * 
   * @see ch.renrira.components.ui.counter.BCounterView#getColorFalse
   * @see ch.renrira.components.ui.counter.BCounterView#setColorFalse
   */
  public static final Property colorFalse = newProperty(0, BPointShapeColor.white, null);
  
  /**
   * Get the {@code colorFalse} property.
   * 
   * @see ch.renrira.components.ui.counter.BCounterView#colorFalse
   */
  public BPointShapeColor getColorFalse() { return (BPointShapeColor)get(colorFalse); }
  
  /**
   * Set the {@code colorFalse} property.
   * 
   * @see ch.renrira.components.ui.counter.BCounterView#colorFalse
   */
  public void setColorFalse(BPointShapeColor v) { set(colorFalse, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCounterView.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

	@Override
	public void started() throws Exception
	{
		// Adds nothing beyond the parent's start-up.
		super.started();
	}
	
	@Override
	protected BFormat getLabelFormat()
	{
		// The view label shows the counter's leistung value, resolved through the BFormat slot
		// path on the viewed component.
		BFormat form = BFormat.make("%leistung.value%");
		return form;
	}
	
}
