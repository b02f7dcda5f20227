/* Stand-in for the Niagara framework (com.tridium.kitpx): the binding of a bound label, with its status effect. */
package com.tridium.kitpx;

import com.tridium.kitpx.enums.BStatusEffect;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BValueBinding;

public class BBoundLabelBinding extends BValueBinding
{
  public static final Property statusEffect = newProperty(0, BStatusEffect.DEFAULT, null);
  public BStatusEffect getStatusEffect() { return (BStatusEffect) get(statusEffect); }
  public void setStatusEffect(BStatusEffect v) { set(statusEffect, v, null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BBoundLabelBinding.class);
}
