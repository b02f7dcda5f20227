/* Stand-in for the Niagara framework: only the members the parts call. */
package javax.baja.units;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A unit: name, symbol and dimension. */
public final class BUnit extends BSimple
{
  public static final BUnit NULL = new BUnit("null", "", BDimension.DEFAULT);
  public static final BUnit DEFAULT = NULL;

  public static BUnit make(String name, String symbol, BDimension dim) { return new BUnit(name, symbol, dim); }
  /** The unit of that name in the unit database. */
  public static BUnit getUnit(String name) { return UnitDatabase.getUnit(name); }

  private BUnit(String name, String symbol, BDimension dim) { this.name = name; this.symbol = symbol; this.dim = dim; }

  public String getUnitName() { return name; }
  public String getSymbol() { return symbol; }
  public boolean isNull() { return this == NULL || name.equals("null"); }

  public boolean equals(Object o) { return o instanceof BUnit && ((BUnit) o).name.equals(name); }
  public int hashCode() { return name.hashCode(); }
  public String encodeToString() { return name; }
  public BObject decodeFromString(String s) { return getUnit(s); }
  public String toString() { return isNull() ? "" : symbol; }

  private final String name;
  private final String symbol;
  private final BDimension dim;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BUnit.class);
}
