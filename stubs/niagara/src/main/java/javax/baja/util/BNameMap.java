/* Stand-in for the Niagara framework (javax.baja.util): only the members the parts call. */
package javax.baja.util;

import java.util.Map;
import java.util.TreeMap;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Slot name to display-name format. */
public final class BNameMap extends BSimple
{
  public static final BNameMap NULL = new BNameMap(new TreeMap<>());
  public static final BNameMap DEFAULT = NULL;

  public static BNameMap make(Map<String, BFormat> map) { return new BNameMap(new TreeMap<>(map)); }

  private BNameMap(Map<String, BFormat> map) { this.map = map; }

  public String[] list() { return map.keySet().toArray(new String[0]); }
  public BFormat get(String name) { return map.get(name); }

  public boolean equals(Object o) { return o instanceof BNameMap && ((BNameMap) o).map.equals(map); }
  public int hashCode() { return map.hashCode(); }
  public String encodeToString() { return map.toString(); }

  private final Map<String, BFormat> map;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BNameMap.class);
}
