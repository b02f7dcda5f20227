/* Stand-in for the Niagara framework (com.tridium.history.ui): the chooser that browses histories for an ord. */
package com.tridium.history.ui;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BHistoryOrdChooser extends BWidget
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryOrdChooser.class);
}
