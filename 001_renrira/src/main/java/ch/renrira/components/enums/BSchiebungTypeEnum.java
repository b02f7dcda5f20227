/*
 * Frozen two-value enum with steigend as ordinal 0 and default, and fallend as ordinal 1. The two
 * constants are the only instances, and make resolves ordinals or tag texts through the range of
 * steigend.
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

		    @Range("steigend"),@Range("fallend")

		  },  

		  defaultValue = "steigend"

		)

		public final class BSchiebungTypeEnum

		  extends BFrozenEnum

		{

		  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

		  // @formatter:off
		  public static final int STEIGEND = 0;
		  public static final int FALLEND = 1;
		  

		  public static final BSchiebungTypeEnum steigend = new BSchiebungTypeEnum(STEIGEND);
		  public static final BSchiebungTypeEnum fallend = new BSchiebungTypeEnum(FALLEND);
		  

		  // make(0) returns steigend and make(1) returns fallend.
		  public static BSchiebungTypeEnum make(int ordinal)
		  {
		    // @formatter:on
		    return (BSchiebungTypeEnum) steigend.getRange().get(ordinal, false);
		  }
		  // The tag is the Range text, such as "fallend", not the constant name FALLEND.
		  public static BSchiebungTypeEnum make(String tag)
		  {
		    return (BSchiebungTypeEnum) steigend.getRange().get(tag);
		  }

		  private BSchiebungTypeEnum(int ordinal) { super(ordinal); }

		  public static final BSchiebungTypeEnum DEFAULT = steigend;

		  @Override
		  public Type getType() { return TYPE; }
		  public static final Type TYPE = Sys.loadType(BSchiebungTypeEnum.class);

		  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

		}
