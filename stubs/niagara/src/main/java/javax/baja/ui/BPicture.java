/* Stand-in for the Niagara framework (javax.baja.ui): a widget showing an image; it keeps the image. */
package javax.baja.ui;

import javax.baja.gx.BImage;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPicture extends BWidget
{
  public static final Property image = newProperty(0, BImage.NULL, null);
  public BImage getImage() { return (BImage) get(image); }
  public void setImage(BImage v) { set(image, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPicture.class);
}
