/*
 * Frozen three-value enum with ein 0, aus 1 and auto 2, whose default is auto, the last ordinal
 * rather than the first. make resolves ordinals and tags through the range of ein and returns the
 * shared constants.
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

		    @Range("ein"),@Range("aus"),@Range("auto")

		  },  

		  defaultValue = "auto"

		)

		public final class BStatusSchalterEnum

		  extends BFrozenEnum

		{

		  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

		  // @formatter:off
		  public static final int EIN = 0;
		  public static final int AUS = 1;
		  public static final int AUTO = 2;

		  public static final BStatusSchalterEnum ein = new BStatusSchalterEnum(EIN);
		  public static final BStatusSchalterEnum aus = new BStatusSchalterEnum(AUS);
		  public static final BStatusSchalterEnum auto = new BStatusSchalterEnum(AUTO);

		  // make(2) returns auto, which is also DEFAULT.
		  public static BStatusSchalterEnum make(int ordinal)
		  {
		    // @formatter:on
		    return (BStatusSchalterEnum) ein.getRange().get(ordinal, false);
		  }
		  // The tag is the Range text, such as "aus", not the constant name AUS.
		  public static BStatusSchalterEnum make(String tag)
		  {
		    return (BStatusSchalterEnum) ein.getRange().get(tag);
		  }

		  private BStatusSchalterEnum(int ordinal) { super(ordinal); }

		  // Matches defaultValue in the annotation. DEFAULT.getOrdinal() is 2, so code that takes
		  // ordinal 0 as the default would get ein instead.
		  public static final BStatusSchalterEnum DEFAULT = auto;

		  @Override
		  public Type getType() { return TYPE; }
		  public static final Type TYPE = Sys.loadType(BStatusSchalterEnum.class);

		  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

		}
