/* Stand-in for the Niagara framework (com.tridium.kitpx): a label whose text and background bindings set; it keeps them. */
package com.tridium.kitpx;

import javax.baja.gx.BBrush;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BLabel;

public class BBoundLabel extends BLabel
{
  public static final Property background = newProperty(0, BBrush.NULL, null);
  public BBrush getBackground() { return (BBrush) get(background); }
  public void setBackground(BBrush v) { set(background, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBoundLabel.class);
}
