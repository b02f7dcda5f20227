/*
 * Defines a frozen Niagara enum with four tags in the order rechts, links, oben, unten, each a
 * static singleton. The make methods map an ordinal or a tag to the matching singleton through the
 * type's range, and rechts is the default.
 */
package ch.renrira.components.ui.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType                                                                       
@NiagaraEnum(range={@Range("rechts"),@Range("links"),@Range("oben"),@Range("unten")},defaultValue="rechts")
public final class BImageDirectionMotorEnum extends BFrozenEnum 
{   

  // Here rechts is 0 and links is 1, the reverse of the label-position and four-way image enums,
  // so an ordinal can't be passed between these types unchanged.
  public static final int RECHTS = 0;
  public static final int LINKS = 1;
  public static final int OBEN = 2;
  public static final int UNTEN = 3;

  public static final BImageDirectionMotorEnum rechts = new BImageDirectionMotorEnum(RECHTS);
  public static final BImageDirectionMotorEnum links = new BImageDirectionMotorEnum(LINKS);
  public static final BImageDirectionMotorEnum oben = new BImageDirectionMotorEnum(OBEN);
  public static final BImageDirectionMotorEnum unten = new BImageDirectionMotorEnum(UNTEN);

  public static BImageDirectionMotorEnum make(int ordinal) 
  {
    return (BImageDirectionMotorEnum)rechts.getRange().get(ordinal, false);
  }
  public static BImageDirectionMotorEnum make(String tag) 
  {
    // For example, make("oben") returns the singleton with ordinal 2.
    return (BImageDirectionMotorEnum)rechts.getRange().get(tag);
  }

  private BImageDirectionMotorEnum(int ordinal) 
  {
    super(ordinal);
  }

  public static final BImageDirectionMotorEnum DEFAULT = rechts;
  
    @Override
    public Type getType()
    {
        return TYPE;
    }
    public static final Type TYPE = Sys.loadType(BImageDirectionMotorEnum.class);

}
