/* Stand-in for the Niagara framework (javax.baja.ui): a binding whose converters (dynamic slots named after widget properties) and summary it keeps. */
package javax.baja.ui;

import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.util.BConverter;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BFormat;

public class BValueBinding extends BBinding
{
  public static final Property summary = newProperty(0, BFormat.DEFAULT, null);
  public void setSummary(BFormat v) { set(summary, v, null); }

  /**
   * Sets each widget property that a converter slot of this binding is named after: the
   * converter applied to the bound object.
   */
  public void update()
  {
    BWidget w = getWidget();
    if (w == null || getOrd().isNull()) return;
    BObject target = getOrd().resolve().get();
    for (Property p : getDynamicPropertiesArray())
    {
      Property wp = w.getProperty(p.getName());
      if (wp == null || !(get(p) instanceof BConverter)) continue;
      BObject v = ((BConverter) get(p)).convert(target, w.get(wp), null);
      if (v instanceof BValue) w.set(wp, (BValue) v);
    }
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BValueBinding.class);
}
