/*
 * Adds only its type and the BIProxyComponent marker to the abstract base. It therefore has the
 * same properties as BSchiebung, but no point slot and no calculation.
 */
package ch.renrira.components.schiebung;

import ch.renrira.components.BIProxyComponent;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Proxy-Klasse für Schiebungen.
 */
@NiagaraType
public class BSchiebungProxy 
  extends BAbstractSchiebung
  implements BIProxyComponent
{

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSchiebungProxy.class);

}
