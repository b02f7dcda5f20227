/*
 * envasHxWidget.js: starts an Envas Hx widget. The page that NvHxHelper writes holds an empty
 * <div id=appId class="v-app"> and calls window.envas.runApp for it; the Vaadin application at
 * /nvhxpx/ (NvHxApp) then fills the div. NvHxApp reads the widget's type spec from the request
 * parameter x-widget and the key of its HxOp from x-hxop. Needs envasBootstrap.js (window.vaadin).
 */
(function() {
	var APP_URL = "/nvhxpx/";

	window.envas = window.envas || {};

	/**
	 * @param appId     id of the div the application is shown in
	 * @param widgetset GWT module name of the widgetset
	 * @param heartbeat heartbeat interval in seconds
	 * @param theme     Vaadin theme name
	 * @param typeSpec  type spec of the widget, "module:Name"
	 * @param hxOpKey   key under which the page's HxOp is kept in the session
	 */
	window.envas.runApp = function(appId, widgetset, heartbeat, theme, typeSpec, hxOpKey) {
		window.vaadin.initApplication(appId, {
			"browserDetailsUrl": APP_URL,
			"serviceUrl": APP_URL,
			"widgetset": widgetset,
			"theme": theme,
			"versionInfo": {"vaadinVersion": "7.7.17"},
			"vaadinDir": APP_URL + "VAADIN/",
			"heartbeatInterval": parseInt(heartbeat, 10),
			"debug": false,
			"standalone": false,
			// Sent with the request that creates the UI, so NvHxApp.init reads them as parameters.
			"extraParams": "&x-widget=" + encodeURIComponent(typeSpec)
					+ "&x-hxop=" + encodeURIComponent(hxOpKey),
			"authErrMsg": {
				"caption": "Authentication problem",
				"message": "Take note of any unsaved data, and <u>click here<\/u> to continue."
			},
			"comErrMsg": {
				"caption": "Communication problem",
				"message": "Take note of any unsaved data, and <u>click here<\/u> to continue."
			},
			"sessExpMsg": {
				"caption": "Session Expired",
				"message": "Take note of any unsaved data, and <u>click here<\/u> to continue."
			}
		});
	};
})();
