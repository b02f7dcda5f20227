/**
 * The bajaux widget of the Envas widget types (BNvJsWidgetMax, BNvJsWidgetCompact,
 * BNvJsWidgetMini): embeds the envas widget servlet, /nvwidget/?x-params=<JSON>, in an iframe
 * for the ord and widget named in its properties (the x-params keys ord, widget, layout,
 * environment, niagaraTheme, profile).
 */
define(['bajaux/Widget'], function (Widget) {
  'use strict';

  var KEYS = ['ord', 'widget', 'layout', 'environment', 'niagaraTheme', 'profile'];

  function EnvasWidget(params) { Widget.apply(this, arguments); }
  EnvasWidget.prototype = Object.create(Widget.prototype);
  EnvasWidget.prototype.constructor = EnvasWidget;

  /**
   * The x-params of this widget's properties; unset ones are left out, but for environment,
   * which is 'web' unless set (the popups tell Workbench, 'wb', from the browser by it).
   */
  EnvasWidget.prototype.xParams = function () {
    var props = this.properties(), params = {};
    KEYS.forEach(function (k) {
      var v = props.getValue(k);
      if (v !== undefined && v !== null && v !== '') params[k] = String(v);
    });
    params.environment = params.environment || 'web';
    return params;
  };

  /** Shows /nvwidget/ for the x-params in this widget's frame. */
  EnvasWidget.prototype.show = function (params) {
    this.$frame.src = '/nvwidget/?x-params=' + encodeURIComponent(JSON.stringify(params));
  };

  /** Adds this widget's frame to the DOM element (or jQuery). */
  EnvasWidget.prototype.makeFrame = function (dom) {
    this.$frame = document.createElement('iframe');
    this.$frame.className = 'envas-widget';
    this.$frame.style.cssText = 'border:0;width:100%;height:100%';
    (dom[0] || dom).appendChild(this.$frame);
  };

  EnvasWidget.prototype.doInitialize = function (dom) {
    this.makeFrame(dom);
    this.show(this.xParams());
  };

  return EnvasWidget;
});
