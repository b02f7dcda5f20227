package com.calbetra.envas;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BStruct;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Struct holding a fully qualified widgetset class name. Its display text is only the simple class
 * name.
 */
@NiagaraType
@NiagaraProperty(
		name = "widgetset",
		type = "String",
		defaultValue = "\"com.calbetra.envas.widgets.DefaultWidgetset\""
				)
public final class BNvWidgetset
    extends BStruct
{

  //region Property "widgetset"

  /**
   * Slot for the {@code widgetset} property.
   * @see #getWidgetset
   * @see #setWidgetset
   */
  public static final Property widgetset = newProperty(0, "com.calbetra.envas.widgets.DefaultWidgetset", null);
  
  /**
   * Get the {@code widgetset} property.
   * @see #widgetset
   */
  public String getWidgetset() { return getString(widgetset); }
  
  /**
   * Set the {@code widgetset} property.
   * @see #widgetset
   */
  public void setWidgetset(String v) { setString(widgetset, v, null); }
  
  //endregion Property "widgetset"

  //region Type

  /**
   * @return the Type for this class
   */
  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNvWidgetset.class);

  //endregion Type
	
  
  @Override
  public String toString(Context ctx) {
		// Keeps the text after the last dot: com.calbetra.envas.widgets.DefaultWidgetset shows as
		// DefaultWidgetset. A name without a dot gives lastIndexOf -1, so the whole string is
		// returned.
		String className = getWidgetset().substring(getWidgetset().lastIndexOf('.') + 1, getWidgetset().length());		
		
      return className;
  }
  
}
