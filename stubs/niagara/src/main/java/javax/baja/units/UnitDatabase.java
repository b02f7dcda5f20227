/* Stand-in for the Niagara framework: only the members the parts call. */
package javax.baja.units;

import java.util.HashMap;
import java.util.Map;

/** The units the parts name, by unit name. */
public final class UnitDatabase
{
  public static BUnit getUnit(String name)
  {
    BUnit u = UNITS.get(name);
    if (u == null) throw new UnitException("Unknown unit " + name);
    return u;
  }

  public static class UnitException extends RuntimeException
  {
    public UnitException(String msg) { super(msg); }
  }

  private static void add(String name, String symbol, String dim) { UNITS.put(name, BUnit.make(name, symbol, BDimension.make(dim))); }

  private static final Map<String, BUnit> UNITS = new HashMap<>();
  /**
   * Only these twelve names resolve in this stub; the Niagara unit database holds many more units.
   */
  static
  {
    add("celsius", "°C", "temperature");
    add("fahrenheit", "°F", "temperature");
    add("percent", "%", "");
    add("pascal", "Pa", "pressure");
    add("kilopascal", "kPa", "pressure");
    add("bar", "bar", "pressure");
    add("liters per second", "l/s", "volumetric flow");
    add("cubic meters per hour", "m³/h", "volumetric flow");
    add("cubic meter", "m³", "volume");
    add("kilowatt", "kW", "power");
    add("kilowatt hour", "kWh", "energy");
    add("null", "", "");
  }
}
