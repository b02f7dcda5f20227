/* Stand-in for the Niagara framework (javax.baja.naming): resolves ords query by query. */
package javax.baja.naming;

import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;

/**
 * Resolves the schemes the parts use: local, station, slot, h, view, module, file, plus the
 * schemes registered by other stand-in packages (history, bql, ip/fox).
 */
public final class OrdResolver
{
  /** A resolver for one scheme, registered by the stand-in package that serves it. */
  public interface Scheme
  {
    BObject resolve(BObject base, OrdQuery query, Context cx);
  }

  public static void register(String scheme, Scheme s) { SCHEMES.put(scheme, s); }

  /** Registers the query class of a scheme (e.g. HistoryQuery) that BOrd.parse makes for it. */
  public static void registerQuery(String scheme, java.util.function.Function<String, OrdQuery> f) { QUERIES.put(scheme, f); }
  static OrdQuery makeQuery(String scheme, String body)
  {
    java.util.function.Function<String, OrdQuery> f = QUERIES.get(scheme);
    return f == null ? new OrdQuery(scheme, body) : f.apply(body);
  }
  private static final java.util.Map<String, java.util.function.Function<String, OrdQuery>> QUERIES = new java.util.concurrent.ConcurrentHashMap<>();

  static OrdTarget resolve(BOrd ord, BObject base, Context cx)
  {
    if (ord.isNull()) throw new NullOrdException("null ord");
    BObject cur = base;
    BComplex owner = null;
    Property ownerProp = null;
    String view = null;
    for (OrdQuery q : ord.parse())
    {
      owner = null; ownerProp = null;
      switch (q.getScheme())
      {
        // Both local and station go straight to the station root here; in Niagara, local: resolves
        // to the local host and station: then reaches the station.
        case "local": case "station": cur = root(cur); break;
        case "view": view = q.getBody(); break;
        case "h":
          cur = root(cur).getComponentSpace().findByHandle(q.getBody());
          if (cur == null) throw new UnresolvedException("No handle " + q.getBody());
          break;
        case "slot":
        {
          SlotPath p = (SlotPath) q;
          BObject from = p.isAbsolute() || !(cur instanceof BComplex) ? root(cur) : cur;
          for (String n : p.getNames())
          {
            if (n.equals("..")) { from = ((BComplex) from).getParent(); continue; }
            if (!(from instanceof BComplex)) throw new UnresolvedException(ord.toString());
            BComplex c = (BComplex) from;
            Property prop = c.getProperty(SlotPath.unescape(n));
            if (prop == null) prop = c.getProperty(n);
            if (prop == null) throw new UnresolvedException(ord.toString());
            BValue v = c.get(prop);
            if (!(v instanceof BComplex)) { owner = c; ownerProp = prop; }
            from = v;
          }
          cur = from;
          break;
        }
        default:
        {
          Scheme s = SCHEMES.get(q.getScheme());
          if (s == null) throw new UnknownSchemeException(q.getScheme());
          cur = s.resolve(cur, q, cx);
          if (cur == null) throw new UnresolvedException(ord.toString());
        }
      }
    }
    if (cur == null) throw new UnresolvedException(ord.toString());
    OrdTarget t = new OrdTarget(ord, cur, cx, view);
    if (owner != null) t.setOwner(owner, ownerProp);
    return t;
  }

  /** The station the base lives in (a component of another in-process station, or a Fox session to one), else the running station. */
  private static BComponent root(BObject base)
  {
    javax.baja.space.BComponentSpace sp = base instanceof BComponent ? ((BComponent) base).getComponentSpace() : null;
    return sp != null && sp.getRootComponent() instanceof javax.baja.sys.BStation ? sp.getRootComponent() : station();
  }

  private static BComponent station()
  {
    BComponent s = Sys.getStation();
    if (s == null) throw new UnresolvedException("No station is running");
    return s;
  }

  private static final java.util.Map<String, Scheme> SCHEMES = new java.util.concurrent.ConcurrentHashMap<>();

  // the "file" and "module" schemes, registered by javax.baja.file.BFileSystem
  static { try { Class.forName("javax.baja.file.BFileSystem"); } catch (ClassNotFoundException e) { throw new ExceptionInInitializerError(e); } }
}
