/* Stand-in for the Niagara framework: only the members the parts call. */
package javax.baja.sys;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.license.LicenseManager;
import javax.baja.registry.ModuleInfo;
import javax.baja.registry.Registry;
import javax.baja.registry.TypeInfo;

/** Types, the registry, services, the licence manager and host facts. */
public final class Sys
{
  /** The class's type; its frozen slots get their names now, from the static fields set so far. */
  public static Type loadType(Class<?> cls)
  {
    Type t = TYPES.computeIfAbsent(cls, Type::new);
    t.getSlots();
    return t;
  }

  public static Type getType(String spec)
  {
    TypeInfo ti = getRegistry().getType(spec);
    return ti.getTypeClass() == null ? null : loadType(ti.getTypeClass());
  }

  public static Type getType(Class<?> cls) { return loadType(cls); }

  public static Registry getRegistry() { return Registry.get(); }

  public static String moduleNameOf(Class<?> cls)
  {
    ModuleInfo m = getRegistry().getModuleForClass(cls);
    return m == null ? "unknown" : m.getModuleName();
  }

  static URL moduleResource(String module, String path)
  {
    for (ModuleInfo m : getRegistry().getModules(module))
    {
      URL u = m.getResource(path);
      if (u != null) return u;
    }
    return null;
  }

  public static BModule getModuleForClass(Class<?> cls) { return BModule.make(moduleNameOf(cls)); }
  public static BModule loadModule(String name) { return BModule.make(name); }

  public static Class<?> loadClass(String module, String className) throws ClassNotFoundException
  {
    return Class.forName(className, true, Sys.class.getClassLoader());
  }

  /** The running station (set by the station when it starts). */
  public static BStation getStation() { return station; }
  public static void setStation(BStation s) { station = s; }

  /** A running service of the type in the station's Services folder. */
  public static BComponent getService(Type type) { return serviceIn(station, type); }

  /**
   * A running service of the type in the station that holds the object (a second station of this
   * process has its own services), else in the running station. Stand-in helper: the stand-in's
   * own extensions use it so each station's alarms and histories stay in that station.
   */
  public static BComponent getService(Type type, BComplex near)
  {
    BComplex root = near;
    while (root != null && root.getParent() != null) root = root.getParent();
    return serviceIn(root instanceof BStation ? (BStation) root : station, type);
  }

  private static BComponent serviceIn(BStation station, Type type)
  {
    BComponent found = station == null ? null : find(station.get("Services"), type);
    if (found == null && station != null) found = find(station.get("Drivers"), type); // driver networks (NiagaraNetwork) are services too
    if (found == null) throw new ServiceNotFoundException(String.valueOf(type));
    return found;
  }

  private static BComponent find(BValue folder, Type type)
  {
    if (!(folder instanceof BComponent)) return null;
    for (BComponent c : ((BComponent) folder).getChildComponents())
    {
      if (c.getType().is(type) && c.isRunning()) return c;
      BComponent inner = find(c, type);
      if (inner != null) return inner;
    }
    return null;
  }

  /** Licences: nothing is licensed (see javax.baja.license.LicenseManager). */
  public static LicenseManager getLicenseManager() { return LicenseManager.NONE; }

  /**
   * Gives the niagara.hostId system property or a fixed text in this stub, while Niagara gives the
   * host's own host id.
   */
  public static String getHostId() { return System.getProperty("niagara.hostId", "Linux-stand-in-host"); }
  public static String getLanguage() { return System.getProperty("niagara.lang", java.util.Locale.getDefault().getLanguage()); }
  public static File getNiagaraSharedUserHome()
  {
    return new File(System.getProperty("niagara.shared.user.home", System.getProperty("user.home") + "/.niagara/shared"));
  }
  public static File getBajaHome() { return getNiagaraSharedUserHome(); }

  private static volatile BStation station;
  private static final Map<Class<?>, Type> TYPES = new ConcurrentHashMap<>();
}
