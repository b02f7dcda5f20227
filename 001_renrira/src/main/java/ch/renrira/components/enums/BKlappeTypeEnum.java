/*
 * Defines a frozen two-value enum: klappe has ordinal 0 and is the default, and brandschutzKlappe
 * has ordinal 1. Both make methods resolve through the range of klappe and return the shared
 * constants rather than new objects.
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

		    @Range("klappe"),@Range("brandschutzKlappe")

		  },  

		  defaultValue = "klappe"

		)

		public final class BKlappeTypeEnum

		  extends BFrozenEnum

		{

		  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

		  // @formatter:off
		  public static final int KLAPPE = 0;
		  public static final int BRANDSCHUTZ_KLAPPE = 1;
		  

		  public static final BKlappeTypeEnum klappe = new BKlappeTypeEnum(KLAPPE);
		  public static final BKlappeTypeEnum brandschutzKlappe = new BKlappeTypeEnum(BRANDSCHUTZ_KLAPPE);
		  

		  // Only ordinals 0 and 1 name listed values. For example, make(1) returns
		  // brandschutzKlappe.
		  public static BKlappeTypeEnum make(int ordinal)
		  {
		    // @formatter:on
		    return (BKlappeTypeEnum) klappe.getRange().get(ordinal, false);
		  }
		  // The tag is the Range text, such as "brandschutzKlappe", not the constant name
		  // BRANDSCHUTZ_KLAPPE.
		  public static BKlappeTypeEnum make(String tag)
		  {
		    return (BKlappeTypeEnum) klappe.getRange().get(tag);
		  }

		  private BKlappeTypeEnum(int ordinal) { super(ordinal); }

		  public static final BKlappeTypeEnum DEFAULT = klappe;

		  @Override
		  public Type getType() { return TYPE; }
		  public static final Type TYPE = Sys.loadType(BKlappeTypeEnum.class);

		  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

		}
