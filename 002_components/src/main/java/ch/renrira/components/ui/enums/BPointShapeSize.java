/*
 * Defines a frozen Niagara enum of three size tags, small, medium and large, kept as static
 * singletons. The make methods map an ordinal or a tag to one of them through the type's range.
 */
package ch.renrira.components.ui.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType                                                                       
@NiagaraEnum(range={@Range("small"),@Range("medium"),@Range("large")},defaultValue="medium")
public final class BPointShapeSize extends BFrozenEnum 
{   

  public static final int SMALL = 0;
  public static final int MEDIUM = 1;
  public static final int LARGE = 2;

  public static final BPointShapeSize small = new BPointShapeSize(SMALL);
  public static final BPointShapeSize medium = new BPointShapeSize(MEDIUM);
  public static final BPointShapeSize large = new BPointShapeSize(LARGE);

  public static BPointShapeSize make(int ordinal) 
  {
    // Reading the range through small works because the range belongs to the type, not to the
    // instance.
    return (BPointShapeSize)small.getRange().get(ordinal, false);
  }
  public static BPointShapeSize make(String tag) 
  {
    return (BPointShapeSize)small.getRange().get(tag);
  }

  private BPointShapeSize(int ordinal) 
  {
    super(ordinal);
  }

  // The default is medium, ordinal 1, rather than the first tag, matching defaultValue in the
  // annotation.
  public static final BPointShapeSize DEFAULT = medium;
  
    @Override
    public Type getType()
    {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BPointShapeSize.class);

}
