/*
 * Frozen enum of five states: gestoppt 0 (the default), amStarten 1, gestartet 2, amStoppen 3 and
 * stoerung 4. It adds isActive to reduce a state to one boolean. The make methods resolve through
 * the range of gestoppt and return the shared constants.
 */
package ch.renrira.components.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Motorstatus<br>
 * Aktueller Betriebszustand eines Motors
 *
 */
@NiagaraType

@NiagaraEnum

(

		  range =

		  {

		    @Range("gestoppt"),@Range("amStarten"),@Range("gestartet"),@Range("amStoppen"),@Range("stoerung")

		  },  

		  defaultValue = "gestoppt"

		)

		public final class BStatusMotorEnum

		  extends BFrozenEnum

{

		  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

		  // @formatter:off
		  public static final int GESTOPPT = 0;
		  public static final int AM_STARTEN = 1;
		  public static final int GESTARTET = 2;
		  public static final int AM_STOPPEN = 3;
		  // stoerung has ordinal 4 here and also in BStatusKlappeEnum, so the bare number does not
		  // show which enum a value came from.
		  public static final int STOERUNG = 4;

		  public static final BStatusMotorEnum gestoppt = new BStatusMotorEnum(GESTOPPT);
		  public static final BStatusMotorEnum amStarten = new BStatusMotorEnum(AM_STARTEN);
		  public static final BStatusMotorEnum gestartet = new BStatusMotorEnum(GESTARTET);
		  public static final BStatusMotorEnum amStoppen = new BStatusMotorEnum(AM_STOPPEN);
		  public static final BStatusMotorEnum stoerung = new BStatusMotorEnum(STOERUNG);

		  // make(2) returns gestartet, the only value for which isActive returns true.
		  public static BStatusMotorEnum make(int ordinal)
		  {
		    // @formatter:on
		    return (BStatusMotorEnum) gestoppt.getRange().get(ordinal, false);
		  }
		  // The tag is the Range text, such as "amStarten", not the constant name AM_STARTEN.
		  public static BStatusMotorEnum make(String tag)
		  {
		    return (BStatusMotorEnum) gestoppt.getRange().get(tag);
		  }

		  private BStatusMotorEnum(int ordinal) { super(ordinal); }

		  public static final BStatusMotorEnum DEFAULT = gestoppt;

		  @Override
		  public Type getType() { return TYPE; }
		  public static final Type TYPE = Sys.loadType(BStatusMotorEnum.class);

		  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/
		////////////////////////////////////////////////////////////////
		  // Access
		  ////////////////////////////////////////////////////////////////

		
		public boolean isActive()
		{
		    // Only gestartet (ordinal 2) is active, and amStarten, amStoppen, gestoppt and
		    // stoerung return false. For example, DEFAULT.isActive() is false because DEFAULT is
		    // gestoppt.
		    return this.getOrdinal() == GESTARTET;
		}

}
