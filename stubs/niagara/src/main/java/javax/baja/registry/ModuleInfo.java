/* Stand-in for the Niagara framework (javax.baja.registry): one part of a module, from its module.xml. */
package javax.baja.registry;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ModuleInfo
{
  ModuleInfo(String name, String root, List<String> packages, List<String> deps)
  {
    this.name = name; this.root = root; this.packages = packages; this.deps = deps;
  }

  public String getModuleName() { return name; }

  public DependencyInfo[] getDependencies()
  {
    DependencyInfo[] out = new DependencyInfo[deps.size()];
    for (int i = 0; i < out.length; i++) out[i] = new DependencyInfo(deps.get(i));
    return out;
  }

  /** A file under this part's root, or null. */
  public URL getResource(String path)
  {
    try
    {
      URL u = new URL(root + path);
      u.openStream().close();
      return u;
    }
    catch (Exception e)
    {
      return null;
    }
  }

  boolean owns(Class<?> cls) { return classes.contains(cls.getName()); }

  public String toString() { return name; }

  private final String name;
  private final String root;
  final List<String> packages;
  private final List<String> deps;
  final Set<String> classes = new HashSet<>();
}
