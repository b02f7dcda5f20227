/* Stand-in for the Niagara framework (javax.baja.registry): only the members the parts call. */
package javax.baja.registry;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import javax.baja.agent.AgentList;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.BInterface;
import javax.baja.sys.TypeException;
import javax.baja.util.BTypeSpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The registry of modules, types and agents, read from every META-INF/module.xml on the class
 * path: each names its module (and, for the stand-in, the packages of each module); types come
 * from the @NiagaraType classes under that root and the module.xml's type entries, agents from
 * @AgentOn and the module.xml's agent entries.
 */
public final class Registry
{
  public static synchronized Registry get()
  {
    if (instance == null) { instance = new Registry(); instance.load(); }
    return instance;
  }

  public TypeInfo getType(String spec)
  {
    TypeInfo t = types.get(spec);
    if (t == null) throw new TypeException("Unknown type " + spec);
    return t;
  }
  public TypeInfo getType(BTypeSpec spec) { return getType(spec.toString()); }

  /** Concrete types that are the given type. */
  public TypeInfo[] getTypes(TypeInfo base)
  {
    List<TypeInfo> out = new ArrayList<>();
    for (TypeInfo t : types.values()) if (t.is(base) && !t.isAbstract()) out.add(t);
    return out.toArray(new TypeInfo[0]);
  }

  /** Agents on the type and its supertypes and interfaces, nearest first. */
  public AgentList getAgents(TypeInfo target)
  {
    List<TypeInfo> out = new ArrayList<>();
    for (Class<?> c : target.lineage())
    {
      TypeInfo ti = byClass.get(c);
      if (ti == null) continue;
      for (TypeInfo a : agents.getOrDefault(ti.toString(), new ArrayList<>())) if (!out.contains(a)) out.add(a);
    }
    return new AgentList(out);
  }

  public ModuleInfo getModuleForClass(Class<?> cls)
  {
    for (ModuleInfo m : modules) if (m.owns(cls)) return m;
    return null;
  }

  public List<ModuleInfo> getModules(String name)
  {
    List<ModuleInfo> out = new ArrayList<>();
    for (ModuleInfo m : modules) if (m.getModuleName().equals(name)) out.add(m);
    return out;
  }

  // ----------------------------------------------------------------

  private void load()
  {
    try
    {
      ClassLoader cl = Registry.class.getClassLoader();
      Enumeration<URL> e = cl.getResources("META-INF/module.xml");
      List<String[]> agentDecls = new ArrayList<>();
      while (e.hasMoreElements())
      {
        URL u = e.nextElement();
        String root = u.toString().substring(0, u.toString().length() - "META-INF/module.xml".length());
        Element doc;
        try (InputStream in = u.openStream())
        {
          doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        NodeList ms = doc.getTagName().equals("module") ? null : doc.getElementsByTagName("module");
        List<Element> list = new ArrayList<>();
        if (ms == null) list.add(doc); else for (int i = 0; i < ms.getLength(); i++) list.add((Element) ms.item(i));
        List<String> classes = listClasses(u, root);
        for (Element me : list) loadModule(me, root, classes, cl, agentDecls);
      }
      for (String[] a : agentDecls) addAgent(a[0], a[1]);
    }
    catch (Exception ex)
    {
      throw new TypeException("Cannot read the module registry", ex);
    }
  }

  private void loadModule(Element me, String root, List<String> classes, ClassLoader cl, List<String[]> agentDecls) throws Exception
  {
    String name = me.getAttribute("name");
    String pk = me.getAttribute("packages");
    List<String> packages = new ArrayList<>();
    if (!pk.isEmpty()) for (String p : pk.split("[,\\s]+")) packages.add(p);
    List<String> deps = new ArrayList<>();
    NodeList dl = me.getElementsByTagName("dependency");
    for (int i = 0; i < dl.getLength(); i++) deps.add(((Element) dl.item(i)).getAttribute("name"));
    ModuleInfo mi = new ModuleInfo(name, root, packages, deps);
    modules.add(mi);
    for (String cn : classes)
    {
      int dot = cn.lastIndexOf('.');
      String pkg = dot < 0 ? "" : cn.substring(0, dot);
      if (!packages.isEmpty() && !packages.contains(pkg)) continue;
      mi.classes.add(cn);
      String simple = cn.substring(dot + 1);
      if (!simple.startsWith("B") || simple.contains("$")) continue;
      Class<?> c;
      try { c = Class.forName(cn, false, cl); } catch (Throwable t) { continue; }
      boolean annotated = c.isAnnotationPresent(NiagaraType.class);
      boolean baja = BObject.class.isAssignableFrom(c) || BInterface.class.isAssignableFrom(c);
      if (!annotated && !(baja && !packages.isEmpty())) continue;
      TypeInfo ti = addType(name, simple.substring(1), c);
      NiagaraType nt = c.getAnnotation(NiagaraType.class);
      List<AgentOn> ons = new ArrayList<>();
      if (nt != null) for (AgentOn a : nt.agent()) ons.add(a);
      AgentOn direct = c.getAnnotation(AgentOn.class);
      if (direct != null) ons.add(direct);
      for (AgentOn a : ons) for (String on : a.types()) agentDecls.add(new String[] { ti.toString(), on });
    }
    NodeList tl = me.getElementsByTagName("type");
    for (int i = 0; i < tl.getLength(); i++)
    {
      Element te = (Element) tl.item(i);
      String cn = te.getAttribute("class");
      Class<?> c = Class.forName(cn, false, cl);
      TypeInfo ti = types.containsKey(name + ":" + te.getAttribute("name")) ? types.get(name + ":" + te.getAttribute("name"))
        : addType(name, te.getAttribute("name"), c);
      NodeList al = te.getElementsByTagName("agent");
      for (int j = 0; j < al.getLength(); j++) agentDecls.add(new String[] { ti.toString(), ((Element) al.item(j)).getAttribute("on") });
    }
  }

  private TypeInfo addType(String module, String name, Class<?> c)
  {
    TypeInfo ti = new TypeInfo(module, name, c);
    types.put(ti.toString(), ti);
    byClass.put(c, ti);
    return ti;
  }

  private void addAgent(String agent, String on)
  {
    TypeInfo a = types.get(agent);
    if (a != null) agents.computeIfAbsent(on, k -> new ArrayList<>()).add(a);
  }

  private static List<String> listClasses(URL moduleXml, String root) throws IOException
  {
    List<String> out = new ArrayList<>();
    if (moduleXml.getProtocol().equals("jar"))
    {
      JarURLConnection jc = (JarURLConnection) moduleXml.openConnection();
      jc.setUseCaches(false);
      try (JarFile jar = new JarFile(new File(jc.getJarFileURL().getPath())))
      {
        for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements(); )
        {
          String n = en.nextElement().getName();
          if (n.endsWith(".class")) out.add(n.substring(0, n.length() - 6).replace('/', '.'));
        }
      }
    }
    else
    {
      Path base;
      try { base = Paths.get(new URL(root).toURI()); } catch (Exception e) { throw new IOException(e); }
      try (Stream<Path> s = Files.walk(base))
      {
        s.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
          String rel = base.relativize(p).toString();
          out.add(rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.'));
        });
      }
    }
    return out;
  }

  private final List<ModuleInfo> modules = new ArrayList<>();
  private final Map<String, TypeInfo> types = new LinkedHashMap<>();
  private final Map<Class<?>, TypeInfo> byClass = new HashMap<>();
  private final Map<String, List<TypeInfo>> agents = new HashMap<>();
  private static Registry instance;
}
