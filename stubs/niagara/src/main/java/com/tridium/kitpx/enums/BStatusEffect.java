/* Stand-in for the Niagara framework (com.tridium.kitpx.enums): how a bound label shows the status of its value. */
package com.tridium.kitpx.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BStatusEffect extends BFrozenEnum
{
  public static final BStatusEffect none = new BStatusEffect(0);
  public static final BStatusEffect color = new BStatusEffect(1);
  public static final BStatusEffect DEFAULT = none;

  private BStatusEffect(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusEffect.class);
}
