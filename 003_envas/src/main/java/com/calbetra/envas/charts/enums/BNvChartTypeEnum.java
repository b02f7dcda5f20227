/*
 * Frozen Niagara enum of chart kinds: line is ordinal 0 and the default, and bar is ordinal 1.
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
		@Range("line"),
		@Range("bar"),
},
defaultValue = "line"
)
public final class BNvChartTypeEnum extends BFrozenEnum {

	// All constants share one range, so line only serves as the handle for the lookup; make(1)
	// yields bar.
	public static BNvChartTypeEnum make(int ordinal) {
		return (BNvChartTypeEnum)line.getRange().get(ordinal, false);
	}

	// Looks up by tag, so make("bar") returns the bar constant.
	public static BNvChartTypeEnum make(String tag) {
		return (BNvChartTypeEnum)line.getRange().get(tag);
	}

	// Private, so the two constants below are the only instances.
	private BNvChartTypeEnum(int ordinal) {
		super(ordinal);
	}

	public static final int LINE = 0;
	public static final int BAR = 1;

	/**
	 * line range value.
	 */
	public static final BNvChartTypeEnum line = new BNvChartTypeEnum(LINE);

	/**
	 * bar range value.
	 */
	public static final BNvChartTypeEnum bar = new BNvChartTypeEnum(BAR);

	/**
	 * Default is line.
	 */
	public static final BNvChartTypeEnum DEFAULT = line;

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvChartTypeEnum.class);
}
