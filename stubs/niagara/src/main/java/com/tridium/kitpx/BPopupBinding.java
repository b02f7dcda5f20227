/* Stand-in for the Niagara framework (com.tridium.kitpx): a binding that opens its ord in a popup dialog. */
package com.tridium.kitpx;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BBinding;

public class BPopupBinding extends BBinding
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPopupBinding.class);
}
