/*
 * Defines a frozen Niagara enum with two shape tags, circle and square, held as static singletons.
 * The make methods turn an ordinal or a tag into one of them via the type's range, with circle as
 * DEFAULT.
 */
package ch.renrira.components.ui.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType                                                                       
@NiagaraEnum(range={@Range("circle"),@Range("square")},defaultValue="circle")
public final class BPointShapeForm extends BFrozenEnum 
{   

  public static final int CIRCLE = 0;
  public static final int SQUARE = 1;

  public static final BPointShapeForm circle = new BPointShapeForm(CIRCLE);
  public static final BPointShapeForm square = new BPointShapeForm(SQUARE);

  public static BPointShapeForm make(int ordinal) 
  {
    // make(0) gives circle and make(1) gives square; the cast narrows the range's result to this
    // class.
    return (BPointShapeForm)circle.getRange().get(ordinal, false);
  }
  public static BPointShapeForm make(String tag) 
  {
    return (BPointShapeForm)circle.getRange().get(tag);
  }

  // Private, so circle and square are the only instances this class creates.
  private BPointShapeForm(int ordinal) 
  {
    super(ordinal);
  }

  public static final BPointShapeForm DEFAULT = circle;
  
    @Override
    public Type getType()
    {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BPointShapeForm.class);

}
