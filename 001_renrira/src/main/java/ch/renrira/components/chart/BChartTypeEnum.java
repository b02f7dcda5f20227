/*
 * Defines a frozen two-value enum for the chart style: line has ordinal 0, bar has ordinal 1, and
 * line is the default.
 */
package ch.renrira.components.chart;

import javax.baja.nre.annotations.NiagaraEnum;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.annotations.Range;
import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraEnum
(
    range = { @Range("line"), @Range("bar") }, defaultValue = "line"
)
public final class BChartTypeEnum extends BFrozenEnum
{
        public static final int LINE = 0;
	public static final int BAR = 1;

        public static final BChartTypeEnum line  = new BChartTypeEnum(LINE);
        public static final BChartTypeEnum bar  = new BChartTypeEnum(BAR);
        
	// Looks up the shared range through the line instance, so make(1) returns the bar constant
	// itself rather than a new object.
	public static BChartTypeEnum make(int ordinal) { return (BChartTypeEnum)line.getRange().get(ordinal, false); }
	// Looks up by tag, so "bar" yields the bar constant.
	public static BChartTypeEnum make(String tag) { return (BChartTypeEnum)line.getRange().get(tag); }
 

        // The constructor is private, so line and bar are the only instances and identity
        // comparison against them works.
        private BChartTypeEnum(int ordinal) { super(ordinal); }
        
        public static final BChartTypeEnum DEFAULT = line;
        
        @Override
	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BChartTypeEnum.class);
}
