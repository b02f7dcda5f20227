/* Stand-in for the Niagara framework (javax.baja.naming): only the members the parts call. */
package javax.baja.naming;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** An object resolution descriptor: "scheme:body" queries joined by '|'. */
public final class BOrd extends BSimple
{
  public static final BOrd NULL = new BOrd("null");
  public static final BOrd DEFAULT = NULL;

  public static BOrd make(String s) { return s == null || s.isEmpty() || s.equals("null") ? NULL : new BOrd(s.trim()); }
  public static BOrd make(BOrd base, BOrd child) { return make(base, child.toString()); }
  public static BOrd make(BOrd base, String child)
  {
    if (base == null || base.isNull()) return make(child);
    if (child == null || child.isEmpty() || child.equals("null")) return base;
    return make(base.s + "|" + child);
  }
  public static BOrd make(BOrd base, OrdQuery q) { return make(base, q.toString()); }
  public static BOrd make(OrdQuery[] queries)
  {
    StringBuilder sb = new StringBuilder();
    for (OrdQuery q : queries) sb.append(sb.length() == 0 ? "" : "|").append(q);
    return make(sb.toString());
  }

  private BOrd(String s) { this.s = s; }

  public boolean isNull() { return this == NULL || s.equals("null"); }

  public OrdQuery[] parse()
  {
    if (isNull()) return new OrdQuery[0];
    List<OrdQuery> out = new ArrayList<>();
    for (String part : s.split("\\|"))
    {
      part = part.trim();
      if (part.isEmpty()) continue;
      int c = part.indexOf(':');
      if (c <= 0) throw new SyntaxException("Invalid ord " + s);
      String scheme = part.substring(0, c), body = part.substring(c + 1);
      out.add(scheme.equals("slot") ? new SlotPath(part) : OrdResolver.makeQuery(scheme, body));
    }
    return out.toArray(new OrdQuery[0]);
  }

  /** Drops everything before the last host or session query that an absolute query makes redundant. */
  public BOrd normalize()
  {
    OrdQuery[] q = parse();
    List<OrdQuery> out = new ArrayList<>();
    for (OrdQuery x : q)
    {
      if (x instanceof SlotPath && ((SlotPath) x).isAbsolute())
        out.removeIf(o -> o instanceof SlotPath);
      if (x.isHost()) out.clear();
      out.add(x);
    }
    return make(out.toArray(new OrdQuery[0]));
  }

  public BOrd relativizeToSession() { return relativize(false); }
  private BOrd relativize(boolean host)
  {
    List<OrdQuery> out = new ArrayList<>();
    for (OrdQuery x : parse()) if (!x.isHost() && (host || !x.isSession())) out.add(x);
    return make(out.toArray(new OrdQuery[0]));
  }

  /** This ord without its last query. */
  public BOrd getParent()
  {
    OrdQuery[] q = parse();
    return q.length <= 1 ? NULL : make(java.util.Arrays.copyOf(q, q.length - 1));
  }

  public OrdTarget resolve() { return resolve(null, null); }
  public OrdTarget resolve(BObject base) { return resolve(base, null); }
  public OrdTarget resolve(BObject base, Context cx) { return OrdResolver.resolve(this, base, cx); }
  public BObject get() { return resolve().get(); }
  public BObject get(BObject base) { return resolve(base).get(); }
  public BObject get(BObject base, Context cx) { return resolve(base, cx).get(); }

  public boolean equals(Object o) { return o instanceof BOrd && ((BOrd) o).s.equals(s); }
  public int hashCode() { return s.hashCode(); }
  public String encodeToString() { return s; }
  public BObject decodeFromString(String str) { return make(str); }
  public String toString() { return s; }

  private final String s;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrd.class);
}
