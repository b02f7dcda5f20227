/*
 * Frozen enum of four states: geschlossen 0 (the default), offen 1, amOeffnen 2 and stoerung 3.
 * make resolves through the range of geschlossen and returns the shared constants. Unlike
 * BStatusKlappeEnum, it has no isActive method and no amSchliessen value, and offen has ordinal 1
 * instead of 0.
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

		    @Range("geschlossen"),@Range("offen"),@Range("amOeffnen"),@Range("stoerung")

		  },  

		  defaultValue = "geschlossen"

		)
/**
 * VAV-Status<br/>
 * Aktueller Status einer Luftmengenregelung..
 */

		public final class BStatusVavEnum

		  extends BFrozenEnum

		{

		  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

		  // @formatter:off
		  public static final int GESCHLOSSEN = 0;
		  public static final int OFFEN = 1;
		  public static final int AM_OEFFNEN = 2;
		  public static final int STOERUNG = 3;

		  public static final BStatusVavEnum geschlossen = new BStatusVavEnum(GESCHLOSSEN);
		  public static final BStatusVavEnum offen = new BStatusVavEnum(OFFEN);
		  public static final BStatusVavEnum amOeffnen = new BStatusVavEnum(AM_OEFFNEN);
		  public static final BStatusVavEnum stoerung = new BStatusVavEnum(STOERUNG);

		  // make(1) returns offen here, while in BStatusKlappeEnum ordinal 1 is amOeffnen.
		  public static BStatusVavEnum make(int ordinal)
		  {
		    // @formatter:on
		    return (BStatusVavEnum) geschlossen.getRange().get(ordinal, false);
		  }
		  // The tag is the Range text, such as "amOeffnen", not the constant name AM_OEFFNEN.
		  public static BStatusVavEnum make(String tag)
		  {
		    return (BStatusVavEnum) geschlossen.getRange().get(tag);
		  }

		  private BStatusVavEnum(int ordinal) { super(ordinal); }

		  public static final BStatusVavEnum DEFAULT = geschlossen;

		  @Override
		  public Type getType() { return TYPE; }
		  public static final Type TYPE = Sys.loadType(BStatusVavEnum.class);

		  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

		}
