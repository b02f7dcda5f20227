/* Stand-in for the Niagara framework (javax.baja.weather): a weather report filled by its provider. */
package javax.baja.weather;

import javax.baja.status.BStatus;
import javax.baja.sys.Action;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The current weather at location. The update action asks the provider (set by the subclass,
 * not a slot) to fill the values, then stamps lastUpdate and sets status ok; a failure sets status
 * fault and keeps its cause in faultCause.
 */
public class BWeatherReport extends BComponent
{
  public static final Property location = newProperty(0, "", null);
  public String getLocation() { return getString(location); }
  public void setLocation(String v) { setString(location, v, null); }

  public static final Property temperature = newProperty(Flags.READONLY, Double.NaN, null);
  public double getTemperature() { return getDouble(temperature); }
  public void setTemperature(double v) { setDouble(temperature, v, null); }

  public static final Property humidity = newProperty(Flags.READONLY, Double.NaN, null);
  public double getHumidity() { return getDouble(humidity); }
  public void setHumidity(double v) { setDouble(humidity, v, null); }

  public static final Property pressure = newProperty(Flags.READONLY, Double.NaN, null);
  public double getPressure() { return getDouble(pressure); }
  public void setPressure(double v) { setDouble(pressure, v, null); }

  public static final Property windSpeed = newProperty(Flags.READONLY, Double.NaN, null);
  public double getWindSpeed() { return getDouble(windSpeed); }
  public void setWindSpeed(double v) { setDouble(windSpeed, v, null); }

  public static final Property windDirection = newProperty(Flags.READONLY, Double.NaN, null);
  public double getWindDirection() { return getDouble(windDirection); }
  public void setWindDirection(double v) { setDouble(windDirection, v, null); }

  public static final Property description = newProperty(Flags.READONLY, "", null);
  public String getDescription() { return getString(description); }
  public void setDescription(String v) { setString(description, v, null); }

  public static final Property lastUpdate = newProperty(Flags.READONLY, BAbsTime.NULL, null);
  public BAbsTime getLastUpdate() { return (BAbsTime) get(lastUpdate); }
  public void setLastUpdate(BAbsTime v) { set(lastUpdate, v, null); }

  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus) get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  public static final Action update = newAction(0, null);
  public void update() { invoke(update, null, null); }

  public BWeatherProvider getProvider() { return provider; }
  public void setProvider(BWeatherProvider v) { provider = v; }

  public void doUpdate()
  {
    try
    {
      if (provider == null) throw new IllegalStateException("No weather provider");
      provider.updateReport(this);
      setLastUpdate(BAbsTime.now());
      setFaultCause("");
      setStatus(BStatus.ok);
    }
    catch (Exception e)
    {
      setFaultCause(String.valueOf(e));
      setStatus(BStatus.fault);
    }
  }

  private BWeatherProvider provider;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWeatherReport.class);
}
