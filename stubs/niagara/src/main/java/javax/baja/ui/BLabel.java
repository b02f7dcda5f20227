/* Stand-in for the Niagara framework (javax.baja.ui): a label that keeps its text, image, font and alignment. */
package javax.baja.ui;

import javax.baja.gx.BFont;
import javax.baja.gx.BImage;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;

public class BLabel extends BWidget
{
  public static final Property text = newProperty(0, "", null);
  public String getText() { return getString(text); }
  public void setText(String v) { setString(text, v, null); }

  public static final Property image = newProperty(0, BImage.NULL, null);

  public static final Property font = newProperty(0, BFont.NULL, null);
  public void setFont(BFont v) { set(font, v, null); }

  public static final Property halign = newProperty(0, BHalign.center, null);
  public void setHalign(BHalign v) { set(halign, v, null); }

  public BLabel() {}
  public BLabel(String text) { setText(text); }
  public BLabel(String text, BFont font) { setText(text); setFont(font); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLabel.class);
}
