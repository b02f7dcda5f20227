/*
 * Frozen enum of five states with ordinals offen 0, amOeffnen 1, geschlossen 2, amSchliessen 3 and
 * stoerung 4, and offen as default. Besides the generated lookups, it adds isActive, which reduces
 * a state to one boolean. The ordinals differ from BStatusVavEnum, where geschlossen is 0 and
 * offen is 1, so an ordinal from one of these types cannot be read as the other.
 */
package ch.renrira.components.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType

@NiagaraEnum

(

		  range =

		  {

		    @Range("offen"),@Range("amOeffnen"),@Range("geschlossen"),@Range("amSchliessen"),@Range("stoerung")

		  },  

		  defaultValue = "offen"

		)

		public final class BStatusKlappeEnum

		  extends BFrozenEnum

{

		  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

		  // @formatter:off
		  public static final int OFFEN = 0;
		  public static final int AM_OEFFNEN = 1;
		  public static final int GESCHLOSSEN = 2;
		  public static final int AM_SCHLIESSEN = 3;
		  public static final int STOERUNG = 4;

		  public static final BStatusKlappeEnum offen = new BStatusKlappeEnum(OFFEN);
		  public static final BStatusKlappeEnum amOeffnen = new BStatusKlappeEnum(AM_OEFFNEN);
		  public static final BStatusKlappeEnum geschlossen = new BStatusKlappeEnum(GESCHLOSSEN);
		  public static final BStatusKlappeEnum amSchliessen = new BStatusKlappeEnum(AM_SCHLIESSEN);
		  public static final BStatusKlappeEnum stoerung = new BStatusKlappeEnum(STOERUNG);

		  // Resolves through the range of offen. For example, make(4) returns stoerung.
		  public static BStatusKlappeEnum make(int ordinal)
		  {
		    // @formatter:on
		    return (BStatusKlappeEnum) offen.getRange().get(ordinal, false);
		  }
		  // The tag is the Range text, such as "amSchliessen", not the constant name
		  // AM_SCHLIESSEN.
		  public static BStatusKlappeEnum make(String tag)
		  {
		    return (BStatusKlappeEnum) offen.getRange().get(tag);
		  }

		  private BStatusKlappeEnum(int ordinal) { super(ordinal); }

		  public static final BStatusKlappeEnum DEFAULT = offen;

		  @Override
		  public Type getType() { return TYPE; }
		  public static final Type TYPE = Sys.loadType(BStatusKlappeEnum.class);

		  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
		////////////////////////////////////////////////////////////////
		  // Access
		  ////////////////////////////////////////////////////////////////

		
		public boolean isActive()
		{
 
		    // Only offen counts as active, and amOeffnen, geschlossen, amSchliessen and stoerung
		    // all return false. For example, make(1).isActive() is false, while DEFAULT.isActive()
		    // is true.
		    return this.getOrdinal() == OFFEN;
		}

}
