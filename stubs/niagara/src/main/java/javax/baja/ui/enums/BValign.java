/* Stand-in for the Niagara framework (javax.baja.ui.enums): vertical alignment. */
package javax.baja.ui.enums;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BValign extends BFrozenEnum
{
  public static final BValign top = new BValign(0);
  public static final BValign center = new BValign(1);
  /**
   * Niagara's BValign also has a bottom constant; this stub leaves it out, so ordinal 2 goes
   * unused and fill keeps ordinal 3.
   */
  public static final BValign fill = new BValign(3);
  public static final BValign DEFAULT = center;

  private BValign(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BValign.class);
}
