/*
 * Defines a frozen Niagara enum with the tags vertikal and horizontal as shared singletons. The
 * make methods resolve an ordinal or a tag to one of them via the range of the type, and DEFAULT
 * is vertikal.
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
public final class BImageDirectionKlappeEnum extends BFrozenEnum 
{   

  public static final int VERTIKAL = 0;
  public static final int HORIZONTAL = 1;

  public static final BImageDirectionKlappeEnum vertikal = new BImageDirectionKlappeEnum(VERTIKAL);
  public static final BImageDirectionKlappeEnum horizontal = new BImageDirectionKlappeEnum(HORIZONTAL);

  public static BImageDirectionKlappeEnum make(int ordinal) 
  {
    // For example, make(1) looks up ordinal 1 and returns the horizontal singleton, cast from the
    // range's result type.
    return (BImageDirectionKlappeEnum)vertikal.getRange().get(ordinal, false);
  }
  public static BImageDirectionKlappeEnum make(String tag) 
  {
    return (BImageDirectionKlappeEnum)vertikal.getRange().get(tag);
  }

  private BImageDirectionKlappeEnum(int ordinal) 
  {
    super(ordinal);
  }

  // DEFAULT is declared after vertikal, so static initialisation, which runs in textual order, has
  // already set vertikal when this line runs.
  public static final BImageDirectionKlappeEnum DEFAULT = vertikal;
  
    @Override
    public Type getType()
    {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BImageDirectionKlappeEnum.class);

}
