/*
 * Builds a Niagara widget view for a controller component: its BMK label, an optional image and a
 * two-column grid with short labels for setpoint, controlled variable and output. doLoadValue
 * builds one BObjectToString per value, each with a slot-path format, and createValueLabel binds a
 * label to the component's ord with that converter. The pieces are then combined through
 * createWidgetLayout.
 */
package ch.renrira.components.ui.regler;

import ch.renrira.components.ui.BAbstractComponentView;
import ch.renrira.components.ui.enums.BLabelPositionEnum;

import com.tridium.kitpx.BBoundLabel;
import com.tridium.kitpx.BBoundLabelBinding;
import com.tridium.kitpx.enums.BStatusEffect;

import javax.baja.converters.BObjectToString;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;
import javax.baja.ui.BPicture;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BGridPane;
import javax.baja.util.BFormat;

/**
 * A view for controllers showing the BMK label, the image and a grid with
 * setpoint, controlled variable and output value.
 */

@NiagaraType(
    agent = @AgentOn(
        types = {"renriraComponents:Regler", "renriraComponents:ReglerProxy"},
        requiredPermissions = "r"
    )
)

@NiagaraProperty(name = "labelPosition", type  = "BLabelPositionEnum", 
override = true, defaultValue = "BLabelPositionEnum.unten")
public class BReglerView extends BAbstractComponentView
{
  

  // Overrides the inherited labelPosition property so this view defaults to
  // BLabelPositionEnum.unten.
  public static final Property labelPosition = newProperty(0, BLabelPositionEnum.unten, null);

  /* ----------------------------------------------------------- */
  /* Init Type */
  /* ----------------------------------------------------------- */
  @Override

  public Type getType() 
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BReglerView.class);
  
  /** 
   * Loads the value of the component
   * 
   * @param c - The corresponding component 
   * @param cx - The context
   */
  @Override
  public void doLoadValue(BObject c, Context cx)
  {
    BComponent comp = (BComponent) c;
    BWidget bmkLabel = createBmkLabel(comp, cx);
    BPicture picture = null;

    BObjectToString outConverter = new BObjectToString();
    BObjectToString spConverter = new BObjectToString();
    BObjectToString cvConverter = new BObjectToString();

    outConverter.setFormat(BFormat.make("%out.value%"));
    spConverter.setFormat(BFormat.make("%setpoint.value%"));
    cvConverter.setFormat(BFormat.make("%controlledVariable.value%"));

    
    // If building the image fails, the error is printed and picture stays null, and null is then
    // handed to createWidgetLayout.
    try
    {
      picture = createImageWidget(comp, getImageConverter(comp, cx), cx);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    BWidget outValue = createValueLabel(comp, outConverter);
    BWidget spValue = createValueLabel(comp, spConverter);
    BWidget cvValue = createValueLabel(comp, cvConverter);

    // Two columns, so the adds below form rows of short label then value: setpoint, controlled
    // variable, output.
    BGridPane valueWidget = new BGridPane(2);

    valueWidget.add(null, new BLabel(lex.lexLabelSollwertShort(), getValueFont()));
    valueWidget.add(null ,spValue);
    valueWidget.add(null, new BLabel(lex.lexLabelIstwertShort(), getValueFont()));
    valueWidget.add(null ,cvValue);
    valueWidget.add(null, new BLabel(lex.lexLabelStellwertShort(), getValueFont()));
    valueWidget.add(null ,outValue);


    setContent(createWidgetLayout(bmkLabel, valueWidget, picture));

  }
  
  /**
   * Creates a label bound to the component, showing the converted value
   * 
   * @param comp - The component to bind to
   * @param converter - The converter formatting the value
   * @return the value label;
   */
  @Override
  protected BLabel createValueLabel(BComponent comp, BObjectToString converter)
  {
    BLabel valueLabel = null;

    // When values are hidden, an empty label is returned instead, so the grid still gets one cell
    // per value and its rows stay aligned.
    if (getValueVisible())
    {
      valueLabel = new BBoundLabel();
      BBoundLabelBinding binding = new BBoundLabelBinding();

      // The binding resolves the component by its nav ord, colours the label by the component's
      // status, and fills the label's text slot through the converter.
      binding.setOrd(comp.getNavOrd());
      binding.setStatusEffect(BStatusEffect.color);
      binding.add("text", converter);

      valueLabel.add("v", binding);
      valueLabel.setFont(getValueFont());

    }
    else
    {
      valueLabel = new BLabel("");
    }

    return valueLabel;
  }

  @Override
  public void started()
    throws Exception

  { 
    super.started();
  }
}
