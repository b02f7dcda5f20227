/* Stand-in for the Niagara framework (javax.baja.ui): a check box that keeps its selected state. */
package javax.baja.ui;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BCheckBox extends BWidget
{
  public static final Property selected = newProperty(0, false, null);
  public boolean getSelected() { return getBoolean(selected); }
  public void setSelected(boolean v) { setBoolean(selected, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCheckBox.class);
}
