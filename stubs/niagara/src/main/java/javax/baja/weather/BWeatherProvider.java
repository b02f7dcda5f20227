/* Stand-in for the Niagara framework (javax.baja.weather): the base of weather data sources. */
package javax.baja.weather;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A source of weather data: a subclass fetches the current conditions for a report's location. */
public abstract class BWeatherProvider extends BComponent
{
  /** Fills the report's values for its location; called when the report's update action runs. */
  public abstract void updateReport(BWeatherReport report) throws Exception;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWeatherProvider.class);
}
