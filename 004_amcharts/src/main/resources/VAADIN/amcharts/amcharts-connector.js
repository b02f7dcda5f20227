/*
 * amcharts-connector.js: the Vaadin JavaScript connectors of NvAmChart and NvAmGauge. The amCharts 3
 * library (npm amcharts3, copied by the build) lies beside this file in VAADIN/amcharts/.
 *
 * NvAmChart (state: config, licensed): loads amcharts.js, serial.js, the light theme and the export
 * and responsive plugins, then draws state.config (amCharts JSON from JsonUtils) with
 * AmCharts.makeChart. The config "[]" draws nothing; an unlicensed chart shows a notice instead.
 * Dates of the config are epoch millis (fastjson); the category axis' minimumDate and maximumDate
 * set the range the date axis spans.
 *
 * NvAmGauge (state: json, value): draws the gauge of state.json with its first arrow at state.value.
 */
(function() {
	// The folder of this script, e.g. "http://host/nvwidget/VAADIN/amcharts/".
	var base = (function() {
		var s = document.currentScript;
		if (!s) {
			var all = document.getElementsByTagName("script");
			for (var i = all.length - 1; i >= 0; i--)
				if (/amcharts-connector\.js/.test(all[i].src)) { s = all[i]; break; }
		}
		return s ? s.src.replace(/[^\/]*$/, "") : "VAADIN/amcharts/";
	})();

	// Library files and how to tell they are already loaded (the gauge's are loaded by Vaadin).
	var LIBS = {
		"amcharts.js": function() { return window.AmCharts && AmCharts.makeChart; },
		"serial.js": function() { return AmCharts.AmSerialChart; },
		"gauge.js": function() { return AmCharts.AmAngularGauge; },
		"themes/light.js": function() { return AmCharts.themes && AmCharts.themes.light; },
		"plugins/export/export.min.js": function() { return AmCharts["export"]; },
		"plugins/responsive/responsive.min.js": function() { return loaded["plugins/responsive/responsive.min.js"]; }
	};
	var loaded = {};
	var waiting = {};

	function loadOne(name, done) {
		if (LIBS[name]()) { done(); return; }
		if (waiting[name]) { waiting[name].push(done); return; }
		waiting[name] = [done];
		var s = document.createElement("script");
		s.src = base + name;
		s.onload = function() {
			loaded[name] = true;
			var w = waiting[name];
			delete waiting[name];
			for (var i = 0; i < w.length; i++) w[i]();
		};
		s.onerror = function() { window.console && console.error("Cannot load " + s.src); };
		document.getElementsByTagName("head")[0].appendChild(s);
	}

	// Loads the files one after the other (each needs the ones before), then calls done.
	function load(names, done) {
		if (names.length == 0) {
			// amcharts.js loaded after the page's load event waits for it: release its charts.
			if (!AmCharts.isReady) AmCharts.handleLoad();
			done();
			return;
		}
		loadOne(names[0], function() { load(names.slice(1), done); });
	}

	function exportCss() {
		var href = base + "plugins/export/export.css";
		var links = document.getElementsByTagName("link");
		for (var i = 0; i < links.length; i++) if (links[i].href == href) return;
		var l = document.createElement("link");
		l.rel = "stylesheet";
		l.href = href;
		document.getElementsByTagName("head")[0].appendChild(l);
	}

	// A div filling the component's element, the container amCharts draws into.
	function container(element) {
		element.innerHTML = "";
		var div = document.createElement("div");
		div.style.width = "100%";
		div.style.height = "100%";
		element.appendChild(div);
		return div;
	}

	function toDate(v) { return v == null ? null : new Date(v); }

	// The category axis' range: rows at its ends (only the date) make the date axis span it.
	function applyDateRange(config) {
		var axis = config.categoryAxis, field = config.categoryField;
		if (!axis || !field) return;
		var min = toDate(axis.minimumDate), max = toDate(axis.maximumDate);
		delete axis.minimumDate;
		delete axis.maximumDate;
		if (!axis.parseDates) return;
		var data = config.dataProvider || [];
		var first = data.length ? new Date(data[0][field]) : null;
		var last = data.length ? new Date(data[data.length - 1][field]) : null;
		if (min && (!first || min < first)) { var r = {}; r[field] = min; data.unshift(r); }
		if (max && (!last || max > last)) { var q = {}; q[field] = max; data.push(q); }
		config.dataProvider = data;
	}

	window.com_calbetra_envas_amcharts_NvAmChart = function() {
		var self = this;
		var element = this.getElement();
		var chart = null;
		var drawn = null;

		function clear() {
			if (chart) { chart.clear(); chart = null; }
			element.innerHTML = "";
		}

		function draw() {
			var state = self.getState();
			if (state.licensed === false) {
				clear();
				drawn = null;
				element.innerHTML = "<div class='nv-amchart-unlicensed' style='padding:1em'>"
					+ "Charts are not licensed (envas option 'charts').</div>";
				return;
			}
			if (state.config == drawn) return;
			drawn = state.config;
			var config = state.config ? JSON.parse(state.config) : [];
			clear();
			if (Array.isArray(config) || !config.type) return;
			load(["amcharts.js", "serial.js", "themes/light.js",
					"plugins/export/export.min.js", "plugins/responsive/responsive.min.js"], function() {
				if (drawn !== state.config) return;
				applyDateRange(config);
				if (!config.path) config.path = base;
				if (config["export"]) exportCss();
				chart = AmCharts.makeChart(container(element), config);
			});
		}

		this.onStateChange = draw;
		this.addResizeListener(element, function() { if (chart) chart.invalidateSize(); });
	};

	window.com_calbetra_envas_amcharts_NvAmGauge = function() {
		var self = this;
		var element = this.getElement();
		var gauge = null;
		var drawn = null;

		function arrowTo(value) {
			if (gauge && gauge.arrows && gauge.arrows.length) gauge.arrows[0].setValue(value);
		}

		this.onStateChange = function() {
			var state = self.getState();
			if (state.json == drawn) { arrowTo(state.value); return; }
			drawn = state.json;
			if (gauge) { gauge.clear(); gauge = null; }
			element.innerHTML = "";
			if (!state.json) return;
			load(["amcharts.js", "gauge.js", "themes/light.js"], function() {
				if (drawn !== state.json) return;
				var config = JSON.parse(state.json);
				config.type = "gauge";
				if (!config.arrows || !config.arrows.length) config.arrows = [{}];
				config.arrows[0].value = self.getState().value;
				if (!config.path) config.path = base;
				gauge = AmCharts.makeChart(container(element), config);
			});
		};
		this.addResizeListener(element, function() { if (gauge) gauge.invalidateSize(); });
	};
})();
