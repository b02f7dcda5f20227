/*
 * Defines a frozen Niagara enum with two tags, vertikal and horizontal, each held as a shared
 * static singleton. The two make methods turn an ordinal or a tag into one of those singletons by
 * looking it up in the type's range.
 */
package ch.renrira.components.ui.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType                                                                       
@NiagaraEnum(range={@Range("vertikal"),@Range("horizontal")},defaultValue="vertikal")
public final class BImageDirection2Enum extends BFrozenEnum 
{   

  // Ordinals follow the tag order in the @NiagaraEnum range, so vertikal is 0 and horizontal is 1.
  public static final int VERTIKAL = 0;
  public static final int HORIZONTAL = 1;

  public static final BImageDirection2Enum vertikal = new BImageDirection2Enum(VERTIKAL);
  public static final BImageDirection2Enum horizontal = new BImageDirection2Enum(HORIZONTAL);

  public static BImageDirection2Enum make(int ordinal) 
  {
    // Any instance's range would serve here, since the range belongs to the type; the cast narrows
    // the looked-up value back to this class.
    return (BImageDirection2Enum)vertikal.getRange().get(ordinal, false);
  }
  public static BImageDirection2Enum make(String tag) 
  {
    return (BImageDirection2Enum)vertikal.getRange().get(tag);
  }

  private BImageDirection2Enum(int ordinal) 
  {
    super(ordinal);
  }

  public static final BImageDirection2Enum DEFAULT = vertikal;
  
    @Override
    public Type getType()
    {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BImageDirection2Enum.class);

}
