/*
 * Defines a frozen Niagara enum for four position tags, links, rechts, oben and unten, each held
 * once as a static singleton. The make methods resolve an ordinal or a tag through the type's
 * range, and DEFAULT is links.
 */
package ch.renrira.components.ui.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType                                                                       
@NiagaraEnum(range={@Range("links"),@Range("rechts"),@Range("oben"),@Range("unten")},defaultValue="links")
public final class BLabelPositionEnum extends BFrozenEnum 
{   

  // These ordinals follow the annotation's range order, so make(LINKS) gives links and make(UNTEN)
  // gives unten.
  public static final int LINKS = 0;
  public static final int RECHTS = 1;
  public static final int OBEN = 2;
  public static final int UNTEN = 3;

  public static final BLabelPositionEnum links = new BLabelPositionEnum(LINKS);
  public static final BLabelPositionEnum rechts = new BLabelPositionEnum(RECHTS);
  public static final BLabelPositionEnum oben = new BLabelPositionEnum(OBEN);
  public static final BLabelPositionEnum unten = new BLabelPositionEnum(UNTEN);

  public static BLabelPositionEnum make(int ordinal) 
  {
    return (BLabelPositionEnum)links.getRange().get(ordinal, false);
  }
  public static BLabelPositionEnum make(String tag) 
  {
    return (BLabelPositionEnum)links.getRange().get(tag);
  }

  private BLabelPositionEnum(int ordinal) 
  {
    super(ordinal);
  }

  public static final BLabelPositionEnum DEFAULT = links;
  
    @Override
    public Type getType()
    {
        return TYPE;
    }
    // Sys.loadType resolves the Type that getType returns for every instance of this enum.
    public static final Type TYPE = Sys.loadType(BLabelPositionEnum.class);

}
