/*
 * Defines a frozen Niagara enum of four tags, links, rechts, oben and unten, each a static
 * singleton created once when the class loads. The two make methods map an ordinal or a tag to one
 * of those singletons through the type's range, and DEFAULT names links.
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
public final class BImageDirection4Enum extends BFrozenEnum 
{   

  // Values 0 to 3 repeat the order of the annotation's range, so links is 0 and unten is 3.
  public static final int LINKS = 0;
  public static final int RECHTS = 1;
  public static final int OBEN = 2;
  public static final int UNTEN = 3;

  public static final BImageDirection4Enum links = new BImageDirection4Enum(LINKS);
  public static final BImageDirection4Enum rechts = new BImageDirection4Enum(RECHTS);
  public static final BImageDirection4Enum oben = new BImageDirection4Enum(OBEN);
  public static final BImageDirection4Enum unten = new BImageDirection4Enum(UNTEN);

  public static BImageDirection4Enum make(int ordinal) 
  {
    return (BImageDirection4Enum)links.getRange().get(ordinal, false);
  }
  public static BImageDirection4Enum make(String tag) 
  {
    return (BImageDirection4Enum)links.getRange().get(tag);
  }

  // Private, so the four fields above are the only instances this class creates.
  private BImageDirection4Enum(int ordinal) 
  {
    super(ordinal);
  }

  public static final BImageDirection4Enum DEFAULT = links;
  
    @Override
    public Type getType()
    {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BImageDirection4Enum.class);

}
