/*
 * Declares a concrete Ventil type marked as a proxy component; it keeps every inherited slot and
 * action from BAbstractVentil without overriding doHandwert or doMesswert, so both actions do
 * nothing here.
 */
package ch.renrira.components.ventil;

import ch.renrira.components.BIProxyComponent;

import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BVentilProxy
    extends BAbstractVentil
    implements BIProxyComponent
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  /**
   * getType returns this TYPE, so instances report BVentilProxy's registered type rather than
   * BAbstractVentil's.
   */
  public static final Type TYPE = Sys.loadType(BVentilProxy.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public final static Logger log = Logger.getLogger("components");

}
