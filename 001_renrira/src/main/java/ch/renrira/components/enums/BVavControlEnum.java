/*
 * Frozen two-value enum with analog as ordinal 0 and default, and lon as ordinal 1. make resolves
 * ordinals and Range tags through the range of analog and returns the shared constants.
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

		    @Range("analog"),@Range("lon")

		  },  

		  defaultValue = "analog"

		)

		public final class BVavControlEnum

		  extends BFrozenEnum

		{

		  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

		  // @formatter:off
		  public static final int ANALOG = 0;
		  public static final int LON = 1;

		  public static final BVavControlEnum analog = new BVavControlEnum(ANALOG);
		  public static final BVavControlEnum lon = new BVavControlEnum(LON);

		  // make(0) returns analog and make(1) returns lon.
		  public static BVavControlEnum make(int ordinal)
		  {
		    // @formatter:on
		    return (BVavControlEnum) analog.getRange().get(ordinal, false);
		  }
		  // The tag is the Range text, such as "lon", not the constant name LON.
		  public static BVavControlEnum make(String tag)
		  {
		    return (BVavControlEnum) analog.getRange().get(tag);
		  }

		  // Private, so analog and lon are the only instances.
		  private BVavControlEnum(int ordinal) { super(ordinal); }

		  public static final BVavControlEnum DEFAULT = analog;

		  @Override
		  public Type getType() { return TYPE; }
		  public static final Type TYPE = Sys.loadType(BVavControlEnum.class);

		  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

		}
