/* Stand-in for the Niagara framework (com.tridium.kitControl.enums): a loop's direct or reverse action. */
package com.tridium.kitControl.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** direct: the output rises as the controlled variable rises above the setpoint; reverse: it falls. */
public final class BLoopAction extends BFrozenEnum
{
  public static final BLoopAction direct = new BLoopAction(0);
  public static final BLoopAction reverse = new BLoopAction(1);
  public static final BLoopAction DEFAULT = direct;

  public static BLoopAction make(int ordinal) { return (BLoopAction) direct.getRange().get(ordinal, false); }
  private BLoopAction(int ordinal) { super(ordinal); }
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BLoopAction.class);
}
