package ch.renrira.weather.openweathermap;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.weather.BWeatherReport;

/**
 * Weather report whose provider is fixed in the constructor and not exposed as a slot.
 */
@NiagaraType
public class BNvOwmReport
  extends BWeatherReport
{
/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////
  
  @Override
  public Type getType() { return TYPE; }
  /**
   * Registers this report type with the Niagara type system.
   */
  public static final Type TYPE = Sys.loadType(BNvOwmReport.class);
/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BNvOwmReport()
  {
    // Each new report gets its own new BRenriraWeatherProvider instance, including reports made
    // while loading a station.
    setProvider(new BRenriraWeatherProvider());
  }
}
