/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public final class BDouble extends BNumber
{
  public static final BDouble DEFAULT = new BDouble(0);
  public static final BDouble NaN = new BDouble(Double.NaN);
  public static final BDouble POSITIVE_INFINITY = new BDouble(Double.POSITIVE_INFINITY);
  public static final BDouble NEGATIVE_INFINITY = new BDouble(Double.NEGATIVE_INFINITY);

  public static BDouble make(double d) { return d == 0 && 1 / d > 0 ? DEFAULT : new BDouble(d); }
  public static BDouble make(String s) { return make(Double.parseDouble(s)); }

  private BDouble(double d) { this.d = d; }
  public double getDouble() { return d; }
  public boolean equals(Object o) { return o instanceof BDouble && Double.compare(((BDouble) o).d, d) == 0; }
  public int hashCode() { return Double.hashCode(d); }
  /**
   * Encodes with Java's own text, so infinities and NaN come out as Infinity and NaN. Niagara's
   * BDouble writes +inf, -inf and nan, and decoding those forms here throws NumberFormatException.
   */
  public String encodeToString() { return String.valueOf(d); }
  public BObject decodeFromString(String s) { return make(s); }
  public String toString() { return String.valueOf(d); }
  public String toString(Context cx) { return toString(d, cx); }

  /** Formats with the precision and units facets of the context. */
  public static String toString(double d, Context cx)
  {
    BFacets f = cx == null ? null : cx.getFacets();
    if (Double.isNaN(d)) return "nan";
    String s;
    BObject prec = f == null ? null : f.get(BFacets.PRECISION);
    if (prec instanceof BNumber) s = String.format(java.util.Locale.ROOT, "%." + ((BNumber) prec).getInt() + "f", d);
    else s = String.valueOf(d);
    BObject units = f == null ? null : f.get(BFacets.UNITS);
    if (units != null && !units.toString().isEmpty() && f.get("showUnits") != BBoolean.FALSE) s += " " + ((javax.baja.units.BUnit) units).getSymbol();
    return s;
  }

  private final double d;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDouble.class);
}
