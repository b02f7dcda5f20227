/* Stand-in for the Niagara framework (javax.baja.alarm): the state of an alarm's source. */
package javax.baja.alarm;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSourceState extends BFrozenEnum
{
  public static final BSourceState normal = new BSourceState(0);
  public static final BSourceState offnormal = new BSourceState(1);
  /**
   * Unlike Niagara, this stub has no alert source state.
   */
  public static final BSourceState fault = new BSourceState(2);
  public static final BSourceState DEFAULT = normal;

  private BSourceState(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSourceState.class);
}
