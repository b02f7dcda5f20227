/*
 * Ord field editor whose browse action opens the history ord chooser, so the user picks a history
 * rather than any ord.
 */
package com.calbetra.envas.charts.utils;

import com.tridium.history.ui.BHistoryOrdChooser;
import com.tridium.workbench.fieldeditors.BOrdFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Custom Field Editor that pops up a HistoryOrdChooser
 *
 */
@NiagaraType
public class BHistoryOrdFE extends BOrdFE 
{
  /*
  Generated Methods - Manual Edits Only
  */

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryOrdFE.class);

  /*
  End Generated Methods
  */
  
  public TypeInfo[] loadTypes()  
  { 
    return new TypeInfo[] { BHistoryOrdChooser.TYPE.getTypeInfo() };
  }
  
  protected void doLoadValue(BObject v, Context cx)
  {
    super.doLoadValue(v, cx);
    // This is set after the base load so that the history chooser, not the default one, is the one
    // the browse action uses.
    defaultBrowse.info = BHistoryOrdChooser.TYPE.getTypeInfo();
  }

}
