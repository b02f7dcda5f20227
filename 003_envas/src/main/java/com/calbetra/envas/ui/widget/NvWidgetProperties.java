package com.calbetra.envas.ui.widget;

import java.util.HashMap;

import javax.baja.naming.BOrd;
import javax.baja.sys.BComplex;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;

/**
 * The properties handed to every widget: the bound ord, the parent and property of the bound
 * slot, the context, the environment, and every raw entry of the widget's x-params.
 */
public class NvWidgetProperties extends HashMap<String, Object>
{
  /**
   * Parent and property start as null and are set later; getValue needs both.
   */
  public NvWidgetProperties(BOrd ord, Context context)
  {
    this.ord = ord;
    this.context = context;
  }

  /**
   * Any value goes through toString, e.g. the Integer 5 gives "5"; a missing key gives null.
   */
  public String getString(String key)
  {
    Object value = get(key);
    return value == null ? null : value.toString();
  }

  public BOrd getOrd() { return ord; }
  public void setOrd(BOrd ord) { this.ord = ord; }

  public BComplex getParent() { return parent; }
  public void setParent(BComplex parent) { this.parent = parent; }

  public Property getProperty() { return property; }
  public void setProperty(Property property) { this.property = property; }

  public Context getContext() { return context; }
  public void setContext(Context context) { this.context = context; }

  /** The value of the bound slot. */
  public BValue getValue()
  {
    // Reads the slot on each call instead of keeping a value.
    return parent.get(property);
  }

  /** The environment the widget runs in ("wb" in Workbench); "" when the request names none. */
  public String getEnvironment() { return environment == null ? "" : environment; }
  public void setEnvironment(String environment) { this.environment = environment; }

  public void setNiagaraTheme(String niagaraTheme) { this.niagaraTheme = niagaraTheme; }

  public void setProfile(String profile) { this.profile = profile; }

  /**
   * These fields are separate from the map entries, so get("ord") does not return the ord.
   */
  private BOrd ord;
  private BComplex parent;
  private Property property;
  private Context context;
  private String environment;
  private String niagaraTheme;
  private String profile;
}
