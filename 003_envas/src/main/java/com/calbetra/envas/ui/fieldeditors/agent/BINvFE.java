/*
 * Contract for Niagara types that build a field editor for a given value class; TYPE registers the
 * interface with the Niagara type system.
 */
package com.calbetra.envas.ui.fieldeditors.agent;

import com.calbetra.envas.ui.fieldeditors.NvFE;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public interface BINvFE
  extends BInterface
{
  public abstract NvFE<?> getNvFE(Class<?> clazz);

  public static final Type TYPE = Sys.loadType(BINvFE.class);

}
