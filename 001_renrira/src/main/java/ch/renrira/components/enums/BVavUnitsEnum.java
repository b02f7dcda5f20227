/*
 * Defines a Niagara frozen enum of the three units used with VAV dampers, with fixed ordinals 0 to
 * 2 and exactly one shared instance per ordinal, looked up by ordinal or tag through the range of
 * the prozent instance.
 */
package ch.renrira.components.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Einheit bei VAV-Klappen
 *
 */
@NiagaraType
@NiagaraEnum(range = { @Range("prozent"), @Range("literProSekunde"), @Range("kubikmeterProStunde") }, defaultValue = "prozent")
public final class BVavUnitsEnum extends BFrozenEnum {
	public static final int PROZENT = 0;
	public static final int LITER_PRO_SEKUNDE = 1;
	public static final int KUBIKMETER_PRO_STUNDE = 2;
	
	public static final BVavUnitsEnum prozent = new BVavUnitsEnum(PROZENT);
	public static final BVavUnitsEnum literProSekunde = new BVavUnitsEnum(LITER_PRO_SEKUNDE);
	public static final BVavUnitsEnum kubikmeterProStunde = new BVavUnitsEnum(KUBIKMETER_PRO_STUNDE);
	
	public static BVavUnitsEnum make(int ordinal) {
		// The prozent instance only serves as the entry point, because every instance of this enum
		// shares one range holding all three values.
		return (BVavUnitsEnum)prozent.getRange().get(ordinal, false);
	}

	public static BVavUnitsEnum make(String tag) {
		return (BVavUnitsEnum)prozent.getRange().get(tag);
	}
	
	private BVavUnitsEnum(int ordinal) {
		super(ordinal);
	}

	// Matches the defaultValue given in the NiagaraEnum annotation, so code and type metadata name
	// the same default.
	public static final BVavUnitsEnum DEFAULT = prozent;

	public Type getType() { return TYPE; }
	// Registers the class with the Niagara type system; getType hands this out for every instance.
	public static final Type TYPE = Sys.loadType(BVavUnitsEnum.class);
}
