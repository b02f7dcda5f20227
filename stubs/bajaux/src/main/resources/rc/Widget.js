/*
 * Stand-in for the Niagara framework (bajaux/Widget): the smallest base of a bajaux widget. A
 * widget is made with its properties (new Widget({ properties: { name: value } })), initialised
 * in a DOM element (initialize calls doInitialize) and loaded with a value (load calls doLoad);
 * both answer promises.
 */
define([], function () {
  'use strict';

  function Properties(values) { this.$values = values || {}; }
  Properties.prototype.getValue = function (name) { return this.$values[name]; };

  function Widget(params) { this.$properties = new Properties(params && params.properties); }

  Widget.prototype.properties = function () { return this.$properties; };

  Widget.prototype.initialize = function (dom) {
    var that = this;
    return Promise.resolve(that.doInitialize(dom)).then(function () { return that; });
  };
  Widget.prototype.doInitialize = function (dom) {};

  Widget.prototype.load = function (value) {
    var that = this;
    return Promise.resolve(that.doLoad(value)).then(function () { return that; });
  };
  Widget.prototype.doLoad = function (value) {};

  return Widget;
});
