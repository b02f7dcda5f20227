/*
 * Frozen enum of four drive kinds with ordinals motor 0, ventilator 1, pumpe 2 and verdichter 3.
 * Unlike most enums in this package, the default is not ordinal 0: both the annotation and DEFAULT
 * name ventilator. make resolves ordinals and tags through the range of motor and returns the
 * shared constants.
 */
package ch.renrira.components.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * MotorTypWahl<br>
 * Steller für Ventilatormotor, Pumpe, Motor, Verdichter
 *
 */
@NiagaraType

@NiagaraEnum

(

		  range =

		  {

		    @Range("motor"),@Range("ventilator"),@Range("pumpe"),@Range("verdichter")

		  },  

		  defaultValue = "ventilator"

		)

		public final class BMotorTypeEnum

		  extends BFrozenEnum

		{

		  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

		  // @formatter:off
		  public static final int MOTOR = 0;
		  public static final int VENTILATOR = 1;
		  public static final int PUMPE = 2;
		  public static final int VERDICHTER = 3;

		  public static final BMotorTypeEnum motor = new BMotorTypeEnum(MOTOR);
		  public static final BMotorTypeEnum ventilator = new BMotorTypeEnum(VENTILATOR);
		  public static final BMotorTypeEnum pumpe = new BMotorTypeEnum(PUMPE);
		  public static final BMotorTypeEnum verdichter = new BMotorTypeEnum(VERDICHTER);

		  // The range of motor holds all four values, so make(1) returns ventilator even though
		  // the lookup starts from motor.
		  public static BMotorTypeEnum make(int ordinal)
		  {
		    // @formatter:on
		    return (BMotorTypeEnum) motor.getRange().get(ordinal, false);
		  }
		  // The tag is the Range text, such as "pumpe", not the constant name PUMPE.
		  public static BMotorTypeEnum make(String tag)
		  {
		    return (BMotorTypeEnum) motor.getRange().get(tag);
		  }

		  private BMotorTypeEnum(int ordinal) { super(ordinal); }

		  // Matches defaultValue in the annotation, so DEFAULT.getOrdinal() is 1, not 0.
		  public static final BMotorTypeEnum DEFAULT = ventilator;

		  @Override
		  public Type getType() { return TYPE; }
		  public static final Type TYPE = Sys.loadType(BMotorTypeEnum.class);

		  /*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

		}
