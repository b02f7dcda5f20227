/*
 * Holds the settings from the x-params JSON that NvWidgetApp parses with fastjson. These are the
 * widget type name, the layout string, the ORD text, and the environment, Niagara theme and
 * profile passed on to the widget properties. The fields are boxed types or strings, so keys
 * missing from the JSON stay null, which NvWidgetApp checks for. Each setter returns this so calls
 * can be chained. heartbeat, debug, theme and user are not read by NvWidgetApp.
 */
package com.calbetra.envas.ui.widget;

public class NvWidgetParams {
  Integer heartbeat;
  Boolean debug;
  String theme;
  String widget;
  String layout;
  String ord;
  String environment;
  String niagaraTheme;
  String profile;
  String user;

  public Integer getHeartbeat() {
    return heartbeat;
  }

  public NvWidgetParams setHeartbeat(Integer heartbeat) {
    this.heartbeat = heartbeat;
    return this;
  }

  public Boolean getDebug() {
    return debug;
  }

  public NvWidgetParams setDebug(Boolean debug) {
    this.debug = debug;
    return this;
  }

  public String getTheme() {
    return theme;
  }

  public NvWidgetParams setTheme(String theme) {
    this.theme = theme;
    return this;
  }

  public String getWidget() {
    return widget;
  }

  public NvWidgetParams setWidget(String widget) {
    this.widget = widget;
    return this;
  }

  public String getLayout() {
    return layout;
  }

  public NvWidgetParams setLayout(String layout) {
    this.layout = layout;
    return this;
  }

  public String getOrd() {
    return ord;
  }

  public NvWidgetParams setOrd(String ord) {
    this.ord = ord;
    return this;
  }

  public String getEnvironment() {
    return environment;
  }

  public NvWidgetParams setEnvironment(String environment) {
    this.environment = environment;
    return this;
  }

  public String getNiagaraTheme() {
    return niagaraTheme;
  }

  public NvWidgetParams setNiagaraTheme(String niagaraTheme) {
    this.niagaraTheme = niagaraTheme;
    return this;
  }

  public String getProfile() {
    return profile;
  }

  public NvWidgetParams setProfile(String profile) {
    this.profile = profile;
    return this;
  }

  public String getUser() {
    return user;
  }

  public NvWidgetParams setUser(String user) {
    this.user = user;
    return this;
  }
}
