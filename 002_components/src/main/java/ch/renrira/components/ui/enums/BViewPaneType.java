/*
 * Defines a frozen Niagara enum with two pane tags, grid and edge, as static singletons. The make
 * methods map an ordinal or a tag to one of them through the type's range.
 */
package ch.renrira.components.ui.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType                                                                       
@NiagaraEnum(range={@Range("grid"),@Range("edge")},defaultValue="edge")
public final class BViewPaneType extends BFrozenEnum 
{   

  // grid is 0 and edge is 1, in the order of the annotation's range.
  public static final int GRID = 0;
  public static final int EDGE = 1;

  public static final BViewPaneType grid = new BViewPaneType(GRID);
  public static final BViewPaneType edge = new BViewPaneType(EDGE);

  public static BViewPaneType make(int ordinal) 
  {
    return (BViewPaneType)grid.getRange().get(ordinal, false);
  }
  public static BViewPaneType make(String tag) 
  {
    return (BViewPaneType)grid.getRange().get(tag);
  }

  private BViewPaneType(int ordinal) 
  {
    super(ordinal);
  }

  // DEFAULT is edge, ordinal 1, matching the annotation's defaultValue even though grid comes
  // first in the range.
  public static final BViewPaneType DEFAULT = edge;
  
    @Override
    public Type getType()
    {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BViewPaneType.class);

}
