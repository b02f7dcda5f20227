package ch.renrira.components.service;

import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Pair of name patterns for one component kind. The %...% placeholders are resolved against the
 * component two levels up, giving for example the Datenpunktschluessel value, an underscore, then
 * the BMK value.
 */
@NiagaraType
(
)
@NiagaraProperties
(
 {
   // The same default string also appears in BRenriraService as the fallback, so a change here
   // should be made there too.
   @NiagaraProperty(
                    name = "history",
                    type = "String",
                    defaultValue = "%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%"
                    ),
   @NiagaraProperty(
                    name = "alarm",
                    type = "String",
                    defaultValue = "%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%"
                    ),
 } )

public class BExtFormatName
  extends BComponent
{

  ////////////////////////////////////////////////////////////////
  // history
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code history} property.
   * @see #getHistory
   * @see #setHistory
   */
  public static final Property history = newProperty(0, "%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%", null);
  
  /** Get the {@code history} property.
   * @see #history
   */
  public String getHistory() { return getString(history); }
  
  /** Set the {@code history} property.
   * @see #history
   */
  public void setHistory(String v) { setString(history, v, null); }
  
  ////////////////////////////////////////////////////////////////
  // alarm
  ////////////////////////////////////////////////////////////////
  
  /**
   * Slot for the {@code alarm} property.
   * @see #getAlarm
   * @see #setAlarm
   */
  public static final Property alarm = newProperty(0, "%parent.parent.Datenpunktschluessel%_%parent.parent.BMK%", null);
  
  /** Get the {@code alarm} property.
   * @see #alarm
   */
  public String getAlarm() { return getString(alarm); }
  
  /** Set the {@code alarm} property.
   * @see #alarm
   */
  public void setAlarm(String v) { setString(alarm, v, null); }
  
  //////////////////////////////////////////////////////////////////
  // Type
  ////////////////////////////////////////////////////////////////
  
  public Type getType() { return TYPE; }
  // Sys.loadType links this class to its registered Niagara type; that registration must exist for
  // the class to load.
  public static final Type TYPE = Sys.loadType(BExtFormatName.class);
}
