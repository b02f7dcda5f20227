/**
 * The bajaux widget of the Envas bound widget types (BNvJsBoundWidgetMax, ...Compact, ...Mini,
 * BNvJsBoundWidget, BNvWidgetMax) and renriraComponents' PopupView: an EnvasWidget whose ord is
 * the value it is loaded with (an ord, or a component with getNavOrd()), so /nvwidget/ shows that
 * component's default widget unless the properties name one.
 */
define(['nmodule/envas/rc/EnvasWidget'], function (EnvasWidget) {
  'use strict';

  function EnvasBoundWidget(params) { EnvasWidget.apply(this, arguments); }
  EnvasBoundWidget.prototype = Object.create(EnvasWidget.prototype);
  EnvasBoundWidget.prototype.constructor = EnvasBoundWidget;

  /** The frame stays empty until a value is loaded. */
  EnvasBoundWidget.prototype.doInitialize = function (dom) { this.makeFrame(dom); };

  EnvasBoundWidget.prototype.doLoad = function (value) {
    var params = this.xParams();
    params.ord = String(value && typeof value.getNavOrd === 'function' ? value.getNavOrd() : value);
    this.show(params);
  };

  return EnvasBoundWidget;
});
