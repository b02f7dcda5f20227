/* Stand-in for the Niagara framework (com.tridium.kitpx): the Workbench profile of popup dialogs. */
package com.tridium.kitpx;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BPopupProfile extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BPopupProfile.class);
}
