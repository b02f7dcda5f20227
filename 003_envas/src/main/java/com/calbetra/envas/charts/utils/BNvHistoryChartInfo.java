/*
 * Value that pairs a history ord with a chart type; chart info lists store these, and the history
 * config provider reads them. It round-trips through the text "<ord>;<type>", which encodeToString
 * and decodeFromString use directly and binary encode/decode wraps as one UTF string. Fields are
 * set only in constructors, so any change goes through a make factory that returns a new instance.
 */
package com.calbetra.envas.charts.utils;

import com.calbetra.envas.charts.enums.BNvChartTypeEnum;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Objects;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * 
 * "<historyOrd>;<chartType>"
 * 
 */
@NiagaraType
public final class BNvHistoryChartInfo extends BSimple {

	/**
	 * NULL holds BOrd.DEFAULT together with the line chart type.
	 */
	public static final BNvHistoryChartInfo NULL = new BNvHistoryChartInfo();

	/**
	 * Default is NULL.
	 */
	public static final BNvHistoryChartInfo DEFAULT = NULL;
	
	/*
 	 *  Generated Methods - Manual Edits Only
 	 */

	public Type getType() { return TYPE; }
	public static final Type TYPE = Sys.loadType(BNvHistoryChartInfo.class);

	/*
	 * End Generated Methods
	 */

	private BNvHistoryChartInfo() {
		ord = BOrd.DEFAULT;
		chartType = BNvChartTypeEnum.DEFAULT;
	}

	private BNvHistoryChartInfo(BOrd ord, BNvChartTypeEnum chartType) {
		this.ord = ord;
		this.chartType = chartType;
	}

	public static BNvHistoryChartInfo make(BOrd ord, BNvChartTypeEnum chartType) {
		return new BNvHistoryChartInfo(ord, chartType);
	}
	
	/**
	 * Keeps orig's ord and replaces only the chart type.
	 */
	public static BNvHistoryChartInfo make(BNvHistoryChartInfo orig, BNvChartTypeEnum chartType) {
		return new BNvHistoryChartInfo(orig.ord, chartType);
	}
	
	public BOrd getOrd() { return ord; }
	public BNvChartTypeEnum getChartType() { return chartType; }

	/**
	 * Hash code is derived from ord and chart type.
	 */
	public int hashCode() { return Objects.hash(ord, chartType); }

	/**
	 * Equality is based on ord and chart type.
	 */
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof BNvHistoryChartInfo)) return false;
		BNvHistoryChartInfo info = (BNvHistoryChartInfo)obj;
		return ord.equals(info.ord) && chartType.equals(info.chartType);
	}

// Serialization
////////////////////////////////////////////////////////////////

	public void encode(DataOutput out) throws IOException {
		out.writeUTF(encodeToString());
	}

	public BObject decode(DataInput in) throws IOException {
		return decodeFromString(in.readUTF());
	}

	public String encodeToString() throws IOException {
		// An ord history:/S/Temp with type bar encodes as "history:/S/Temp;bar".
		return ord.encodeToString() + ";" + chartType.encodeToString();
	}
	
	public BObject decodeFromString(String s) throws IOException {
		return make(s);
	}
	
	public static BNvHistoryChartInfo make(final String s) {
		
		// Empty text decodes to the shared DEFAULT instance.
		if (s.length() == 0) return DEFAULT;

		// Splitting at the last semicolon keeps any semicolons inside the ord. For
		// "history:/S/Temp;bar" semi is 15, which gives ord "history:/S/Temp" and tag "bar". Text
		// that has no semicolon makes substring throw.
		int semi = s.lastIndexOf(';');
		BOrd ord = BOrd.make(s.substring(0, semi));
		BNvChartTypeEnum type = BNvChartTypeEnum.make(s.substring(semi+1));
		return new BNvHistoryChartInfo(ord, type);
	}
	
	private BOrd ord;
	private BNvChartTypeEnum chartType;

}
