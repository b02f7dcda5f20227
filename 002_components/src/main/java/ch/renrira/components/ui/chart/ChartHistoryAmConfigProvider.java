/*
 * Builds the JSON configuration for a serial amCharts chart that plots the histories listed in a
 * component's chart infos over a time window. generateConfig reads each history into a trace of
 * timestamp/value pairs, merges all traces into one time-sorted data list keyed by timestamp, and
 * gives each trace its own coloured, offset value axis and graph. The category axis's minimum
 * period comes from the finest collection interval among the traces. The window comes from the
 * current ChartParams, which updateChart replaces before regenerating and refreshChart reuses.
 */
package ch.renrira.components.ui.chart;

import ch.renrira.components.BAbstractComponent;
import ch.renrira.components.chart.BChartInfo;

import com.calbetra.envas.amcharts.model.AmGraph;
import com.calbetra.envas.amcharts.model.AmLegend;
import com.calbetra.envas.amcharts.model.AmSerialChart;
import com.calbetra.envas.amcharts.model.CategoryAxis;
import com.calbetra.envas.amcharts.model.ChartCursor;
import com.calbetra.envas.amcharts.model.Guide;
import com.calbetra.envas.amcharts.model.ValueAxis;
import com.calbetra.envas.amcharts.model.plugins.AmExport;
import com.calbetra.envas.amcharts.model.plugins.AmResponsive;
import com.calbetra.envas.amcharts.model.utils.JsonUtils;
import com.calbetra.envas.amcharts.providers.NvSerialChartItem;
import com.calbetra.envas.charts.NvAbstractChartConfigProvider;
import com.calbetra.envas.charts.utils.NvChartColor;
import com.calbetra.envas.charts.utils.NvHistoryUtils;
import com.tridium.history.db.BLocalDbHistory;
import com.vaadin.shared.ui.colorpicker.Color;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import javax.baja.history.BBooleanTrendRecord;
import javax.baja.history.BCollectionInterval;
import javax.baja.history.BEnumTrendRecord;
import javax.baja.history.BHistoryConfig;
import javax.baja.history.BHistoryRecord;
import javax.baja.history.BNumericTrendRecord;
import javax.baja.naming.BOrd;
import javax.baja.naming.SlotPath;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDouble;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnumRange;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BRelTime;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Cursor;

public class ChartHistoryAmConfigProvider extends NvAbstractChartConfigProvider<String>{

	/**
	 * Source of the chart infos read on every generateConfig; params supplies the time window and
	 * is replaced by updateChart.
	 */
	BAbstractComponent component;
	ChartParams params;

	/**
	 * Colours are picked by trace index and repeat from the start after the last one.
	 */
	Color[] colors = new Color[]{NvChartColor.TEAL, NvChartColor.RED, NvChartColor.OLIVE, NvChartColor.STEELBLUE, NvChartColor.GREEN, NvChartColor.BROWN, NvChartColor.FUCHSIA,
			NvChartColor.YELLOWGREEN, NvChartColor.BLACK, NvChartColor.AQUAMARINE};

	public ChartHistoryAmConfigProvider(BAbstractComponent comp, ChartParams par){
		this.params = par;
		this.component = comp;
	}

	@Override
	public String generateConfig(){
		// Each call re-reads all histories, so every refresh queries the database again for the
		// whole window.
		HistoryTraces historyTraces = getHistoryTraces(component, params.getTimeFrom(), params.getTimeTo());

		AmSerialChart config = new AmSerialChart();

		config.setType("serial");
		config.setTheme("light");

		// If building the data fails, the stack trace is printed and the chart still gets a config
		// with a null data provider.
		List d = null;
		try{
			d = generateChartData(historyTraces);
		}catch (Exception e){
			e.printStackTrace();
		}

		config.setDataProvider(d);

		ArrayList<ValueAxis> axes = new ArrayList<ValueAxis>();
		ArrayList<AmGraph> graphs = new ArrayList<AmGraph>();

		// Trace index, used both to pick the colour and to shift each extra axis 50 pixels further
		// out.
		int i = 0;

		// Finds the smallest collection interval among the traces; any irregular trace ends the
		// search and forces a one-second period with IRREGULAR as the chosen interval.
		BRelTime minInterval = null;
		BCollectionInterval collectionInterval = null;
		for (HistoryTrace trace : historyTraces.getTraces()) {
			if (trace.getInterval().equals(BCollectionInterval.IRREGULAR)){
				minInterval = BRelTime.makeSeconds(1);
				collectionInterval = BCollectionInterval.IRREGULAR;
				break;
			}
			if (minInterval == null || minInterval.getMillis() > trace.getInterval().getInterval().getMillis()) {
				minInterval = trace.getInterval().getInterval();
				collectionInterval = trace.getInterval();
			}
		}

		// Turns the interval into an amCharts period string using the largest unit it stays under,
		// e.g. 15 minutes is 900 s, which is not under 60, so it becomes "15mm"; one second or
		// less stays "1ss".
		String interval = "1ss";
		if (minInterval != null && minInterval.getMillis() > 1000){
			if (minInterval.getSeconds() < 60){
				interval = String.valueOf(minInterval.getSeconds()) + "ss";
			}else if (minInterval.getMinutes() < 60){
				interval = String.valueOf(minInterval.getMinutes()) + "mm";
			}else if (minInterval.getHours() < 24){
				interval = String.valueOf(minInterval.getHours()) + "hh";
			}else {
				interval = String.valueOf(minInterval.getDays()) + "DD";
			}
		}

		for (HistoryTrace trace : historyTraces.getTraces()) {
			ValueAxis axis = new ValueAxis();
			AmGraph graph = new AmGraph();

			// With ten colours the 11th trace reuses the first colour, while its axis sits at
			// offset 500.
			axis.setAxisColor(colors[i % colors.length]).setGridAlpha(0.2).setDashLength(0).setPosition("right").setAxisAlpha(1).setAxisThickness(2).setOffset(i * 50);
			// The axis id is the trace name, which the graph below uses to attach itself to this
			// axis.
			axis.setId(trace.getHistoryName());

			// Enumeration and boolean axes hide numeric labels and instead draw guides at the
			// stored ordinals or 0/1, labelled with the state text.
			if (trace.getHistoryType().equals(TraceType.ENUMERATION) || trace.getHistoryType().equals(TraceType.BOOLEAN)){
				axis.setLabelsEnabled(false);
				BFacets facets = trace.getHistoryFacets();
				List<Guide> guides = new ArrayList<Guide>();
				if (trace.getHistoryType().equals(TraceType.ENUMERATION)) {
					BEnumRange range = facets == null ? null : (BEnumRange) facets.get("range");
					// Without a range facet no guides are added, so the axis shows no labels at
					// all.
					int[] ordinals = range == null ? new int[0] : range.getOrdinals();
					for (int ordinal : ordinals){
						Guide g = new Guide();
						g.setValue(new Double(ordinal));
						g.setLabel(range.getDisplayTag(ordinal, facets));
						guides.add(g);
					}
				} else { //TraceType.BOOLEAN
					Guide guideTrue = new Guide(), guideFalse = new Guide();

					guideTrue.setValue(new Double(1));
					if (facets == null){
						// Boolean histories without value facets fall back to TRUE/FALSE labels.
						facets = BFacets.makeBoolean("TRUE","FALSE");
					}
					guideTrue.setLabel(facets.get("trueText", BString.make("TRUE")).toString());
					guides.add(guideTrue);
					guideFalse.setValue(new Double(0));
					guideFalse.setLabel(facets.get("falseText", BString.make("FALSE")).toString());
					guides.add(guideFalse);
				}
				axis.setGuides(guides);
			}

			axes.add(axis);
			// Analog traces are drawn as lines, enumerations and booleans as steps, in the axis
			// colour.
			graph.setFillAlphas(0)
					.setLineAlpha(0.8)
					.setType(trace.getHistoryType() == TraceType.ANALOG ? "line" : "step")
					.setLineColor(axis.getAxisColor())
					.setLineThickness(2)
					.setValueField(trace.getHistoryName())
					.setBalloonText("[[date]]: <b>[[value]]</b>")
					.setValueAxis(axis.getId());

			// Gaps are left unconnected only for analog traces when no trace is irregular; step
			// traces and any chart with an irregular trace join points across missing values.
			if (!collectionInterval.equals(BCollectionInterval.IRREGULAR) && !trace.getHistoryType().equals(TraceType.ENUMERATION) && !trace.getHistoryType().equals(TraceType.BOOLEAN)){
				graph.setConnect(false);
			}else{
				graph.setConnect(true);
			}

			// Facets are only set when the history has value facets; without them there are no units.
			BObject unitsStr = trace.getHistoryFacets() == null ? null : trace.getHistoryFacets().get("units");
			graph.setTitle(trace.getHistoryName() + (unitsStr == null ? "" : " (" + unitsStr.toString(null) + ")"));

			graphs.add(graph);

			i++;
		}

		AmLegend legend = new AmLegend();
		legend.setUseGraphSettings(true);
		legend.setAlign("center");
		legend.setPosition("bottom");

		config.setLegend(legend);

		config.setValueAxes(axes);
		config.setGraphs(graphs);

		CategoryAxis catAxis = new CategoryAxis();
		catAxis.setGridPosition("start");
		catAxis.setGridAlpha(0);
		catAxis.setTickPosition("start");
		catAxis.setParseDates(true);
		catAxis.setEqualSpacing(false);
		catAxis.setMinorGridEnabled(true);
		catAxis.setMinPeriod(interval);
		// The category axis is pinned to the requested window, so the full range shows even where
		// there are no records.
		catAxis.setMinimumDate(new Date(params.getTimeFrom().getMillis()));
		catAxis.setMaximumDate(new Date(params.getTimeTo().getMillis()));
		config.setCategoryAxis(catAxis);
		config.setCategoryField("date");

		ChartCursor cursor = new ChartCursor().setCategoryBalloonEnabled(false).setCursorAlpha(0).setZoomable(true);
		config.setChartCursor(cursor);

		config.setExport(new AmExport(true));
		config.setResponsive(new AmResponsive(true));

		String json = JsonUtils.toJson(config);

		return json;
	}



	/**
	 * Merges all traces into one row per timestamp: traces with a record at the same time share a
	 * row, each value stored under the trace name that the graphs use as their value field.
	 */
	private List generateChartData(HistoryTraces historyTraces) {
		// A TreeMap keyed by timestamp keeps the rows in time order for the returned list.
		TreeMap<BAbsTime, NvSerialChartItem> data = new TreeMap<BAbsTime, NvSerialChartItem>();

		for (HistoryTrace trace: historyTraces.getTraces()){
			ArrayList<HistoryRecord> records = trace.getHistoryRecords();
			for (HistoryRecord record : records){
				NvSerialChartItem item = data.get(record.getTimestamp());
				if (item == null){
					item = new NvSerialChartItem(record.getTimestamp());
					data.put(record.getTimestamp(), item);
				}
				item.addValue(trace.getHistoryName(), record.getValue());
			}
		}
		ArrayList<NvSerialChartItem> listData = new ArrayList<NvSerialChartItem>(data.values());
		return listData;
	}

	/**
	 * Replaces the time window and pushes a freshly generated config to the chart.
	 */
	public void updateChart(ChartParams par){
		this.params = par;
		updateChartConfig(generateConfig());
	}

	/**
	 * Regenerates with the current params, picking up new records in the same window.
	 */
	public void refreshChart(){
		updateChartConfig(generateConfig());
	}

	/**
	 * Builds one trace per chart info by resolving its ord to a local history and reading the
	 * records between the two times.
	 */
	public HistoryTraces getHistoryTraces(BAbstractComponent comp, BAbsTime fromTime, BAbsTime toTime) {
		HistoryTraces traces = new HistoryTraces();
		ArrayList<BChartInfo> histArr = comp.getChartInfos();
		if (histArr.size() > 0) {
			for (int x = 0; x < histArr.size(); x++) {
				BChartInfo info = histArr.get(x);
				BOrd histOrd = info.getOrd();
				BLocalDbHistory dbHistory = null;
				// The trace name is the unescaped ord text after its last '/', e.g. "a/b/Temp"
				// gives "Temp"; it replaces the display name set in getHistoryTrace.
				String traceName = SlotPath.unescape(histOrd.toString(null));
				traceName = traceName.substring(traceName.lastIndexOf('/')+1);
				try {
					dbHistory = (BLocalDbHistory) histOrd.resolve().get();
					HistoryTrace trace = getHistoryTrace(dbHistory, fromTime, toTime);
					trace.setHistoryName(traceName);
					// Marks the set as containing an enumeration or boolean trace.
					if (trace.getHistoryType().equals(TraceType.ENUMERATION) || (trace.getHistoryType().equals(TraceType.BOOLEAN))){
						traces.setHasEnum(true);
					}
					traces.add(trace);

				} catch (Exception e) {
					// On the first failure (e.g. an ord that does not resolve to a local history)
					// the traces gathered so far are returned and the remaining chart infos are
					// skipped.
					e.printStackTrace();
					return traces;
				}
			}
		}
		return traces;
	}

	/**
	 * Reads the records of the history between the given times; only
	 * the timestamp and trended value of each record are kept
	 *
	 * @param history the local history
	 * @return the trace built from the history
	 */
	private HistoryTrace getHistoryTrace(BLocalDbHistory history, BAbsTime fromTime, BAbsTime toTime) {
		// The cursor walks the history's records between fromTime and toTime.
		Cursor collection = NvHistoryUtils.getTimeQueryCursor(history, fromTime, toTime);
		HistoryTrace trace = new HistoryTrace();

		BHistoryConfig histCfg = history.getConfig();

		BFacets facets = (BFacets)histCfg.get("valueFacets");
		if (facets != null){
			trace.setHistoryFacets(facets);
		}

		trace.setInterval(histCfg.getInterval());

		// The trace type follows the history's record type; other record types leave it unset.
		if (histCfg.getRecordType().getResolvedType().equals(BNumericTrendRecord.TYPE)){
			trace.setHistoryType(TraceType.ANALOG);
		}else if (histCfg.getRecordType().getResolvedType().equals(BEnumTrendRecord.TYPE)){
			trace.setHistoryType(TraceType.ENUMERATION);
		}else if (histCfg.getRecordType().getResolvedType().equals(BBooleanTrendRecord.TYPE)){
			trace.setHistoryType(TraceType.BOOLEAN);
		}

		// Numeric values are stored as doubles, booleans as 1 or 0 and enumerations as their
		// ordinal, matching the guide values on the axis; other records get a null value.
		while (collection.next()) {
			BHistoryRecord record = (BHistoryRecord) collection.get();
			// grab the timstamp
			BAbsTime timestamp = record.getTimestamp();

			BValue o = null;
			// if its a numeric trend record we can grab just the value as a double
			if (record instanceof BNumericTrendRecord) {
				BNumericTrendRecord trendRecord = (BNumericTrendRecord) collection.get();
				o = BDouble.make(trendRecord.getValue());
			} else if (record instanceof BBooleanTrendRecord) {
				BBooleanTrendRecord booleanRecord = (BBooleanTrendRecord) collection.get();
				boolean bool = booleanRecord.getValue();
				o = BInteger.make(bool ? 1 : 0);
			} else if (record instanceof BEnumTrendRecord) {
				BEnumTrendRecord enumRecord = (BEnumTrendRecord) collection.get();
				BDynamicEnum e = enumRecord.getValue();
				o = BInteger.make(e.getOrdinal());
			}
			trace.addHistoryRecord(new HistoryRecord(timestamp, o));
		}

		// Default name, which getHistoryTraces overwrites with the name taken from the ord.
		trace.setHistoryName(history.getNavDisplayName(null));

		return trace;
	}

	/**
	 * Chooses line or step drawing and whether state guides are shown.
	 */
	private enum TraceType { BOOLEAN, ENUMERATION, ANALOG}

	/**
	 * Ordered list of the traces read for one config, in chart info order.
	 */
	private class HistoryTraces{
		public HistoryTraces(){}
		List<HistoryTrace> traces = new ArrayList<HistoryTrace>();

		Boolean hasEnum = false;

		public void add(HistoryTrace trace){
			this.traces.add(trace);
		}

		public List<HistoryTrace> getTraces() {
			return traces;
		}

		public int size(){
			return traces.size();
		}

		public void setHasEnum(Boolean has) {
			this.hasEnum = has;
		}
	}

	/**
	 * Records, type, name, facets and collection interval of one history; facets stay null when
	 * the history has no value facets.
	 */
	private class HistoryTrace {
		ArrayList<HistoryRecord> historyRecords = new ArrayList<HistoryRecord>();
		TraceType historyType;
		String historyName;
		BFacets historyFacets;

		public BCollectionInterval getInterval() {
			return interval;
		}

		public void setInterval(BCollectionInterval interval) {
			this.interval = interval;
		}

		BCollectionInterval interval;

		public HistoryTrace(){}

		public ArrayList<HistoryRecord> getHistoryRecords() {
			return historyRecords;
		}

		public void setHistoryRecords(ArrayList<HistoryRecord> records) {
			this.historyRecords = records;
		}

		public void addHistoryRecord(HistoryRecord rec) {
			this.historyRecords.add(rec);
		}

		public TraceType getHistoryType() {
			return historyType;
		}

		public void setHistoryType(TraceType historyType) {
			this.historyType = historyType;
		}

		public String getHistoryName() {
			return historyName;
		}

		public void setHistoryName(String historyName) {
			this.historyName = historyName;
		}

		public BFacets getHistoryFacets() {
			return historyFacets;
		}

		public void setHistoryFacets(BFacets historyFacets) {
			this.historyFacets = historyFacets;
		}
	}

	/**
	 * A simple class to embedded timestamp and the trend value of a history record
	 */
	public static class HistoryRecord {
		BAbsTime timestamp;  // the timestamp we are using BAbsTime from Baja
		BValue value;   // the trended value

		/**
		 * Constructor
		 * @param ts  the timestamp
		 * @param val the value
		 */
		public HistoryRecord(BAbsTime ts, BValue val){
			this.timestamp = ts;
			this.value = val;
		}

		public BAbsTime getTimestamp() {
			return timestamp;
		}

		public void setTimestamp(BAbsTime timestamp) {
			this.timestamp = timestamp;
		}

		public BValue getValue() {
			return value;
		}

		public void setValue(BValue value) {
			this.value = value;
		}
	}

}
