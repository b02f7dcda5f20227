/*
 * Niagara frozen enum whose range holds a single tag, dummy, at ordinal 0; DEFAULT and the dummy
 * constant are the same instance. Both make methods look values up in the range of that one
 * constant, so dummy is the only instance they can return.
 */
package com.calbetra.envas.ui.fieldeditors;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Frozen enum with a single "dummy" value.
 */
@NiagaraType
@NiagaraEnum(range=@Range("dummy"))
public final class BDummyEnum
  extends BFrozenEnum
{

////////////////////////////////////////////////////////////////
// Constants
////////////////////////////////////////////////////////////////

  public static final int DUMMY = 0;
  
  /** Constant for the dummy key */
  public static final BDummyEnum dummy = new BDummyEnum(DUMMY);

////////////////////////////////////////////////////////////////
// Factory Methods
////////////////////////////////////////////////////////////////

  /**
   * Factory method with ordinal.
   */
  public static BDummyEnum make(int ordinal)
  {
    // Looks the ordinal up in dummy's range, which holds only ordinal 0, so make(0) returns the
    // dummy instance.
    return (BDummyEnum)dummy.getRange().get(ordinal, false);
  }

  /**
   * Factory method with string key.
   */
  public static BDummyEnum make(String tag)
  {
    // Looks the tag up in the same one-entry range: make("dummy") returns the dummy instance.
    return (BDummyEnum)dummy.getRange().get(tag);
  }

////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////

  /** Private constructor. */
  private BDummyEnum(int ordinal) { super(ordinal); }

////////////////////////////////////////////////////////////////
// Attributes
////////////////////////////////////////////////////////////////

  public static final BDummyEnum DEFAULT = dummy;

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override 
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDummyEnum.class);

}
