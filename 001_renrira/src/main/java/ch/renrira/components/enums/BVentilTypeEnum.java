/*
 * Defines a Niagara frozen enum of three valve functions, with fixed ordinals 0 to 2 and one
 * shared instance per ordinal, looked up by ordinal or tag through the range of the durchgang
 * instance.
 */
package ch.renrira.components.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Ventilfunktionen
 *
 */
@NiagaraType
@NiagaraEnum(range = { @Range("durchgang"), @Range("dreiweg"), @Range("dreiwegTypB") }, defaultValue = "durchgang")
public final class BVentilTypeEnum extends BFrozenEnum {
	public static final int DURCHGANG = 0;
	public static final int DREIWEG = 1;
	public static final int DREIWEG_TYP_B = 2;
	
	public static final BVentilTypeEnum durchgang = new BVentilTypeEnum(DURCHGANG);
	public static final BVentilTypeEnum dreiweg = new BVentilTypeEnum(DREIWEG);
	public static final BVentilTypeEnum dreiwegTypB = new BVentilTypeEnum(DREIWEG_TYP_B);
	
	public static BVentilTypeEnum make(int ordinal) {
		// durchgang is only the entry point here, since all instances share the same range of
		// three values.
		return (BVentilTypeEnum)durchgang.getRange().get(ordinal, false);
	}

	public static BVentilTypeEnum make(String tag) {
		return (BVentilTypeEnum)durchgang.getRange().get(tag);
	}
	
	private BVentilTypeEnum(int ordinal) {
		super(ordinal);
	}

	// Kept equal to the annotation's defaultValue so code and type metadata agree on the default.
	public static final BVentilTypeEnum DEFAULT = durchgang;

	public Type getType() { return TYPE; }
	// Registers the class with the Niagara type system; every instance reports this type through
	// getType.
	public static final Type TYPE = Sys.loadType(BVentilTypeEnum.class);
}
