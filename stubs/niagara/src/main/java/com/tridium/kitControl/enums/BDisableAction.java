/* Stand-in for the Niagara framework (com.tridium.kitControl.enums): what a disabled loop does with its output. */
package com.tridium.kitControl.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** zero: the output goes to 0; hold: the output keeps its last value. */
public final class BDisableAction extends BFrozenEnum
{
  public static final BDisableAction zero = new BDisableAction(0);
  public static final BDisableAction hold = new BDisableAction(1);
  public static final BDisableAction DEFAULT = zero;

  private BDisableAction(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDisableAction.class);
}
