/*
 * Frozen Niagara enum of history value kinds: enumeration (0), analog (1) and binary (2). The
 * default is analog, even though enumeration holds ordinal 0.
 */
package com.calbetra.envas.charts.enums;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum(range = {
		@Range("enumeration"),
		@Range("analog"),
		@Range("binary"),},
defaultValue = "analog"
)
public final class BNvHistoryTypeEnum extends BFrozenEnum {

	// Any constant reaches the shared range; enumeration is used as the handle, so make(2) yields
	// binary.
	public static BNvHistoryTypeEnum make(int ordinal) {
		return (BNvHistoryTypeEnum)enumeration.getRange().get(ordinal, false);
	}

	// Tag lookup, so make("analog") returns the analog constant.
	public static BNvHistoryTypeEnum make(String tag) {
		return (BNvHistoryTypeEnum)enumeration.getRange().get(tag);
	}

	private BNvHistoryTypeEnum(int ordinal) {
		super(ordinal);
	}

	// The history config provider sets these from a history's record type: numeric trend records
	// map to analog, enum records to enumeration and boolean records to binary.
	public static final int ENUMERATION = 0;
	public static final int ANALOG = 1;
	public static final int BINARY = 2;
	
	/**
	 * enumeration range value.
	 */
	public static final BNvHistoryTypeEnum enumeration = new BNvHistoryTypeEnum(ENUMERATION);

	/**
	 * analog range value.
	 */
	public static final BNvHistoryTypeEnum analog = new BNvHistoryTypeEnum(ANALOG);
	
	/**
	 * binary range value.
	 */
	public static final BNvHistoryTypeEnum binary = new BNvHistoryTypeEnum(BINARY);
		
	/**
	 * Default is analog.
	 */
	public static final BNvHistoryTypeEnum DEFAULT = analog;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvHistoryTypeEnum.class);
}
