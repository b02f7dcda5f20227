/* Stand-in for the Niagara framework (javax.baja.ui): a button; a press fires actionPerformed with a BWidgetEvent. */
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BButtonStyle;

public class BButton extends BWidget
{
  public static final Property image = newProperty(0, BImage.NULL, null);
  public void setImage(BImage v) { set(image, v, null); }

  public static final Property buttonStyle = newProperty(0, BButtonStyle.normal, null);
  public void setButtonStyle(BButtonStyle v) { set(buttonStyle, v, null); }

  public static final Topic actionPerformed = newTopic(0, null);

  public BButton(BImage image) { setImage(image); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BButton.class);
}
