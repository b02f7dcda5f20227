package ch.renrira.components.schalter;

import ch.renrira.components.BIProxyComponent;

import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
* This is a class definition for a custom Proxy Point object.
*
*/
@NiagaraType
public class BSchalterProxy
extends BAbstractSchalter
implements BIProxyComponent
{
  @Override public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSchalterProxy.class);

  /**
   * Shared logger named "components".
   */
  public static final Logger log = Logger.getLogger("components");

}
