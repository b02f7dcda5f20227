/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import java.io.File;
import java.net.URL;

/** A module: its name and the files of its parts' jars (module://name/path). */
public final class BModule extends BSimple
{
  public static BModule make(String name) { return new BModule(name); }

  private BModule(String name) { this.name = name; }
  public String getModuleName() { return name; }
  /**
   * Fixed in this stub; a real module reads its vendor and description from its manifest.
   */
  public String getVendor() { return "renrira"; }
  public String getDescription() { return name; }

  /** A file of this module: the resource under any of its part jars. */
  public URL getResource(String path) { return Sys.moduleResource(name, path.startsWith("/") ? path.substring(1) : path); }
  /** One ModuleInfo per part of this module. */
  public javax.baja.registry.ModuleInfo[] getAllModuleInfo() { return Sys.getRegistry().getModules(name).toArray(new javax.baja.registry.ModuleInfo[0]); }

  public boolean equals(Object o) { return o instanceof BModule && ((BModule) o).name.equals(name); }
  public int hashCode() { return name.hashCode(); }
  public String encodeToString() { return name; }

  private final String name;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BModule.class);
}
