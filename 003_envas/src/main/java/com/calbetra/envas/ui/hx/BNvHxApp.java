/*
 * Niagara application entry that serves a new NvHxApp for both desktop and mobile clients on each
 * call. It uses the "enwid" theme, the same theme NvHxHelper.doWrite passes to the client
 * bootstrap.
 */
package com.calbetra.envas.ui.hx;

import com.calbetra.envas.BNvApplication;
import com.calbetra.envas.NvUI;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvHxApp extends BNvApplication
{
  @Override
  public Type getType()
  {
    return TYPE;
  }

  /**
   * Type handle for this class, returned by getType.
   */
  public static final Type TYPE = Sys.loadType(BNvHxApp.class);

  @Override
  public String getApplicationName()
  {
    return "Envas HxPx wrapper";
  }

  @Override
  public String getApplicationDescription()
  {
    return "Envas application for Niagara HxPx widgets";
  }

  @Override
  public NvUI getDesktopUI()
  {
    return new NvHxApp();
  }

  @Override
  public NvUI getMobileUI()
  {
    return new NvHxApp();
  }

  @Override
  public String getDesktopTheme()
  {
    return "enwid";
  }

}
