package ch.renrira.components.numericpoint;

import ch.renrira.components.BIProxyComponent;

import java.util.logging.Logger;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * <p>
 * BNumericPointProxy ist eine Klasse zur Abbildung von numerischen Punkte.
 * </p>
 *
 */

@NiagaraType

@SuppressWarnings("serial")
public class BNumericPointProxy
  extends BAbstractNumericPoint
  implements BIProxyComponent
{
  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  @Override
  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType ( BNumericPointProxy.class );

  /**
   * The logger named "components" is shared with any other class using that name.
   */
  public static final Logger log = Logger.getLogger("components");
}
