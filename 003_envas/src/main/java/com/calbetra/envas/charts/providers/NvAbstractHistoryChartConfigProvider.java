/*
 * Turns history chart infos into NvHistoryTraces. For each info it resolves the history ord to a
 * local database history, reads the records inside a dynamic time range and converts each one to a
 * timestamped value. Numeric records become doubles, while boolean and enum records become
 * integers. Each trace also carries the history's facets, interval, value kind and the info it
 * came from.
 */
package com.calbetra.envas.charts.providers;

import com.calbetra.envas.charts.NvAbstractChartConfigProvider;
import com.calbetra.envas.charts.enums.BNvHistoryTypeEnum;
import com.calbetra.envas.charts.utils.BNvHistoryChartInfo;
import com.calbetra.envas.charts.utils.NvHistoryRecord;
import com.calbetra.envas.charts.utils.NvHistoryTrace;
import com.calbetra.envas.charts.utils.NvHistoryTraces;
import com.calbetra.envas.charts.utils.NvHistoryUtils;
import com.calbetra.envas.util.NvLog;
import com.tridium.bql.util.BDynamicTimeRange;
import com.tridium.history.db.BLocalDbHistory;

import java.util.List;

import javax.baja.control.BControlPoint;
import javax.baja.history.BBooleanTrendRecord;
import javax.baja.history.BEnumTrendRecord;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BNumericTrendRecord;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Cursor;

public abstract class NvAbstractHistoryChartConfigProvider<C> extends NvAbstractChartConfigProvider<C> {
	
	/**
	 * NvHistoryUtils supplies the chart infos configured for the point, and the list overload
	 * below does the work.
	 */
	public NvHistoryTraces getHistoryTraces(BControlPoint point, BDynamicTimeRange timeRange) {
		List<BNvHistoryChartInfo> chartInfos = NvHistoryUtils.getChartInfos(point);
		return getHistoryTraces(chartInfos, timeRange);
	}	
	
	public NvHistoryTraces getHistoryTraces(List<BNvHistoryChartInfo> chartInfos, BDynamicTimeRange timeRange) {
		NvHistoryTraces traces = new NvHistoryTraces();
		if(chartInfos.size() > 0) {
			for(int x=0; x<chartInfos.size(); x++){
				BNvHistoryChartInfo info = chartInfos.get(x);
				BOrd histOrd = info.getOrd();
				// A null ord ends the whole loop rather than skipping this one info, so later
				// infos are dropped and only the traces already built are returned.
				if(histOrd.equals(BOrd.NULL)) {
					NvLog.message(" >>> NULL CHART HISTORY ORD");
					return traces;
				}
				
				BLocalDbHistory dbHistory = null;
					
				// The trace name is the last path segment of the unescaped ord, so
				// "history:/Station/Temp" gives "Temp".
				String traceName = SlotPath.unescape(histOrd.toString(null));
				traceName = traceName.substring(traceName.lastIndexOf('/')+1);

				try {
					// The cast expects the ord to resolve to a local database history; anything
					// else throws and ends up in the catch below.
					dbHistory = (BLocalDbHistory) histOrd.resolve().get();
					// Both ends of the dynamic range are resolved against the current time when
					// this call runs.
					NvHistoryTrace trace = getHistoryTrace(dbHistory, timeRange.getStartTime(BAbsTime.now()), timeRange.getEndTime(BAbsTime.now()));
					trace.setHistoryName(traceName);
					trace.setChartInfo(info);
					traces.add(trace);
				} catch (Exception e) {
					e.printStackTrace();
					return traces;
				}
			}
		}
		
		return traces;
	}
	
	private NvHistoryTrace getHistoryTrace(BLocalDbHistory history, BAbsTime fromTime, BAbsTime toTime) {

		Cursor<BHistoryRecord> collection = NvHistoryUtils.getTimeQueryCursor(history, fromTime, toTime);
		NvHistoryTrace trace = new NvHistoryTrace();
		
		BHistoryConfig histCfg = history.getConfig();
				
		// Facets are read from the config's valueFacets slot and copied only when that slot is
		// present.
		BFacets facets = (BFacets) histCfg.get("valueFacets");
		if (facets != null) {
			trace.setHistoryFacets(facets);
		}

		trace.setInterval(histCfg.getInterval());

		// The value kind follows the configured record type; a record type outside these three
		// leaves the trace's kind unset here.
		if(histCfg.getRecordType().getResolvedType().equals(BNumericTrendRecord.TYPE)) {
			trace.setHistoryType(BNvHistoryTypeEnum.analog);
		}
		else if(histCfg.getRecordType().getResolvedType().equals(BEnumTrendRecord.TYPE)) {
			trace.setHistoryType(BNvHistoryTypeEnum.enumeration);
		}
		else if(histCfg.getRecordType().getResolvedType().equals(BBooleanTrendRecord.TYPE)) {
			trace.setHistoryType(BNvHistoryTypeEnum.binary);			
		}
		
		
		while (collection.next()) {
			BHistoryRecord record = (BHistoryRecord) collection.get();
			BAbsTime timestamp = record.getTimestamp();
			
			BObject object = null;
			
			// Booleans map to 1 or 0 and enums to their ordinal, so true gives 1 and an enum at
			// ordinal 3 gives 3.
			if(record instanceof BNumericTrendRecord) {
				BNumericTrendRecord trendRecord = (BNumericTrendRecord) collection.get();
				object = BDouble.make(trendRecord.getValue());
			} else if(record instanceof BBooleanTrendRecord) {
				BBooleanTrendRecord booleanRecord = (BBooleanTrendRecord) collection.get();
				boolean bool = booleanRecord.getValue();
				object = BInteger.make(bool == true ? 1 : 0);
			} else if(record instanceof BEnumTrendRecord) {
				BEnumTrendRecord enumRecord = (BEnumTrendRecord) collection.get();
				BDynamicEnum e = enumRecord.getValue();
				object = BInteger.make(e.getOrdinal());
			}
			
			NvHistoryRecord historyRecord = new NvHistoryRecord(timestamp, (BValue) object);
			trace.addHistoryRecord(historyRecord);
		}
		
		// Falls back to the history's display name; getHistoryTraces replaces it with the ord's
		// last segment as soon as this returns.
		trace.setHistoryName(history.getNavDisplayName(null));
		
		return trace;
	}	
		
	
}
