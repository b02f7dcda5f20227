/*
 * Defines a frozen Niagara enum of five colour tags, white through yellow, each created once as a
 * static singleton. The make methods convert an ordinal or a tag into one of those singletons via
 * the type's range, and white is the default.
 */
package ch.renrira.components.ui.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType                                                                       
@NiagaraEnum(range={@Range("white"),@Range("red"),@Range("green"),@Range("blue"),@Range("yellow")},defaultValue="white")
public final class BPointShapeColor extends BFrozenEnum 
{   

  // Ordinals 0 to 4 mirror the range order in the annotation, with white first and yellow last.
  public static final int WHITE = 0;
  public static final int RED = 1;
  public static final int GREEN = 2;
  public static final int BLUE = 3;
  public static final int YELLOW = 4;

  public static final BPointShapeColor white = new BPointShapeColor(WHITE);
  public static final BPointShapeColor red = new BPointShapeColor(RED);
  public static final BPointShapeColor green = new BPointShapeColor(GREEN);
  public static final BPointShapeColor blue = new BPointShapeColor(BLUE);
  public static final BPointShapeColor yellow = new BPointShapeColor(YELLOW);

  public static BPointShapeColor make(int ordinal) 
  {
    return (BPointShapeColor)white.getRange().get(ordinal, false);
  }
  public static BPointShapeColor make(String tag) 
  {
    // A tag such as "blue" yields the singleton with ordinal 3.
    return (BPointShapeColor)white.getRange().get(tag);
  }

  // Private, so only the five fields above exist as instances of this class.
  private BPointShapeColor(int ordinal) 
  {
    super(ordinal);
  }

  public static final BPointShapeColor DEFAULT = white;
  
    @Override
    public Type getType()
    {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BPointShapeColor.class);

}
