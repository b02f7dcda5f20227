/* Stand-in for the Niagara framework (javax.baja.naming): only the members the parts call. */
package javax.baja.naming;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** An immutable list of ords, encoded joined by newlines. */
public final class BOrdList extends BSimple
{
  public static final BOrdList NULL = new BOrdList(new BOrd[0]);
  public static final BOrdList DEFAULT = NULL;

  public static BOrdList make(BOrd ord) { return new BOrdList(new BOrd[] { ord }); }
  public static BOrdList make(BOrd[] ords) { return ords.length == 0 ? NULL : new BOrdList(ords.clone()); }
  public static BOrdList make(String s)
  {
    List<BOrd> l = new ArrayList<>();
    if (s != null) for (String x : s.split("\n")) if (!x.trim().isEmpty()) l.add(BOrd.make(x.trim()));
    return make(l.toArray(new BOrd[0]));
  }
  public static BOrdList add(BOrdList list, BOrd ord)
  {
    BOrd[] a = Arrays.copyOf(list.ords, list.ords.length + 1);
    a[a.length - 1] = ord;
    return new BOrdList(a);
  }
  public static BOrdList remove(BOrdList list, int index)
  {
    List<BOrd> l = new ArrayList<>(Arrays.asList(list.ords));
    l.remove(index);
    return make(l.toArray(new BOrd[0]));
  }

  private BOrdList(BOrd[] ords) { this.ords = ords; }

  public int size() { return ords.length; }
  public BOrd get(int i) { return ords[i]; }
  public BOrd[] toArray() { return ords.clone(); }
  public boolean isNull() { return ords.length == 0; }
  public boolean equals(Object o) { return o instanceof BOrdList && Arrays.equals(((BOrdList) o).ords, ords); }
  public int hashCode() { return Arrays.hashCode(ords); }
  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (BOrd o : ords) sb.append(sb.length() == 0 ? "" : "\n").append(o);
    return sb.toString();
  }
  public BObject decodeFromString(String s) { return make(s); }

  private final BOrd[] ords;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrdList.class);
}
