/* Stand-in for the Niagara framework (javax.baja.registry): a module dependency named in module.xml. */
package javax.baja.registry;

public final class DependencyInfo
{
  DependencyInfo(String name) { this.name = name; }

  public String getModuleName() { return name; }

  public ModuleInfo getModuleInfo()
  {
    java.util.List<ModuleInfo> l = Registry.get().getModules(name);
    return l.isEmpty() ? new ModuleInfo(name, "", new java.util.ArrayList<>(), new java.util.ArrayList<>()) : l.get(0);
  }

  private final String name;
}
