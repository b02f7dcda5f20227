/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import java.util.Map;
import java.util.TreeMap;

import javax.baja.units.BUnit;
import javax.baja.user.BUser;

/** An immutable name/value map; also usable as a Context that carries only facets. */
public final class BFacets extends BSimple implements Context
{
  public static final String PRECISION = "precision";
  public static final String UNITS = "units";
  public static final String MIN = "min";
  public static final String MAX = "max";
  public static final String RANGE = "range";
  public static final String TRUE_TEXT = "trueText";
  public static final String FALSE_TEXT = "falseText";
  public static final String FIELD_EDITOR = "fieldEditor";
  public static final String FIELD_WIDTH = "fieldWidth";
  public static final String MULTI_LINE = "multiLine";
  public static final String ORD_RELATIVIZE = "ordRelativize";

  public static final BFacets NULL = new BFacets(new TreeMap<>());
  public static final BFacets DEFAULT = NULL;

  public static BFacets make(String name, BObject value) { Map<String, BObject> m = new TreeMap<>(); m.put(name, value); return new BFacets(m); }
  public static BFacets make(String name, boolean value) { return make(name, BBoolean.make(value)); }
  public static BFacets make(String name, int value) { return make(name, BInteger.make(value)); }
  public static BFacets make(String name, double value) { return make(name, BDouble.make(value)); }
  public static BFacets make(String name, String value) { return make(name, BString.make(value)); }
  public static BFacets make(String[] names, BObject[] values)
  {
    Map<String, BObject> m = new TreeMap<>();
    for (int i = 0; i < names.length; i++) if (values[i] != null) m.put(names[i], values[i]);
    return new BFacets(m);
  }
  public static BFacets make(String n1, BObject v1, String n2, BObject v2) { return make(new String[] { n1, n2 }, new BObject[] { v1, v2 }); }
  public static BFacets make(BFacets f) { return f == null ? NULL : f; }
  public static BFacets make(BFacets a, BFacets b)
  {
    if (a == null || a.isNull()) return b == null ? NULL : b;
    if (b == null || b.isNull()) return a;
    Map<String, BObject> m = new TreeMap<>(a.map);
    m.putAll(b.map);
    return new BFacets(m);
  }
  public static BFacets make(BFacets a, String name, BObject value) { return make(a, make(name, value)); }
  public static BFacets make(Map<String, BObject> map) { return new BFacets(new TreeMap<>(map)); }

  public static BFacets makeNumeric() { return makeNumeric(BUnit.NULL, 1); }
  public static BFacets makeNumeric(int precision) { return makeNumeric(BUnit.NULL, precision); }
  public static BFacets makeNumeric(BUnit units, int precision) { return make(new String[] { UNITS, PRECISION }, new BObject[] { units, BInteger.make(precision) }); }
  public static BFacets makeNumeric(BUnit units, int precision, double min, double max)
  {
    return make(new String[] { UNITS, PRECISION, MIN, MAX }, new BObject[] { units, BInteger.make(precision), BDouble.make(min), BDouble.make(max) });
  }
  public static BFacets makeBoolean() { return makeBoolean("true", "false"); }
  public static BFacets makeBoolean(String trueText, String falseText) { return make(new String[] { TRUE_TEXT, FALSE_TEXT }, new BObject[] { BString.make(trueText), BString.make(falseText) }); }
  public static BFacets makeEnum(BEnumRange range) { return make(RANGE, range); }
  public static BFacets makePickle(BEnumRange range, String pickle) { return make(RANGE, range); }
  /** Facets that carry an object (not encoded) next to the base facets; see getPickle(). */
  public static BFacets makePickle(BFacets base, BObject pickle) { return make(base, "pickle", pickle); }

  private BFacets(Map<String, BObject> map) { this.map = map; }

  public BObject get(String name) { return map.get(name); }
  public BObject get(String name, BObject def) { BObject o = map.get(name); return o == null ? def : o; }
  public boolean getb(String name, boolean def) { BObject o = map.get(name); return o instanceof BBoolean ? ((BBoolean) o).getBoolean() : def; }
  public String gets(String name, String def) { BObject o = map.get(name); return o == null ? def : o.toString(); }
  public String[] list() { return map.keySet().toArray(new String[0]); }
  public BObject getPickle() { return map.get("pickle"); }
  public int size() { return map.size(); }
  public boolean isNull() { return map.isEmpty(); }

  public boolean equals(Object o) { return o instanceof BFacets && ((BFacets) o).encodeToString().equals(encodeToString()); }
  public int hashCode() { return encodeToString().hashCode(); }
  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, BObject> e : map.entrySet())
      sb.append(sb.length() == 0 ? "" : "|").append(e.getKey()).append('=').append(e.getValue().toString(null));
    return sb.toString();
  }

  // Context
  public BUser getUser() { return null; }
  public BFacets getFacets() { return this; }
  public BObject getFacet(String name) { return get(name); }
  public String getLanguage() { return Sys.getLanguage(); }

  private final Map<String, BObject> map;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFacets.class);
}
