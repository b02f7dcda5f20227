/* Stand-in for the Niagara framework (javax.baja.registry): a registered type. */
package javax.baja.registry;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BTypeSpec;

public final class TypeInfo
{
  TypeInfo(String module, String name, Class<?> cls) { this.module = module; this.name = name; this.cls = cls; }

  public String getModuleName() { return module; }
  public String getTypeName() { return name; }
  public BTypeSpec getTypeSpec() { return BTypeSpec.make(module, name); }
  public Class<?> getTypeClass() { return cls; }
  public Type getType() { return Sys.loadType(cls); }
  public BObject getInstance() { return getType().getInstance(); }
  public boolean isAbstract() { return cls.isInterface() || Modifier.isAbstract(cls.getModifiers()); }
  public boolean isInterface() { return cls.isInterface(); }
  public boolean is(TypeInfo t) { return t.cls.isAssignableFrom(cls); }
  public boolean is(Type t) { return t.getTypeClass().isAssignableFrom(cls); }

  /** This class, its superclasses and all their interfaces, nearest first. */
  List<Class<?>> lineage()
  {
    List<Class<?>> out = new ArrayList<>();
    for (Class<?> c = cls; c != null; c = c.getSuperclass()) out.add(c);
    for (int i = 0; i < out.size(); i++)
      for (Class<?> itf : out.get(i).getInterfaces()) if (!out.contains(itf)) out.add(itf);
    return out;
  }

  public boolean equals(Object o) { return o instanceof TypeInfo && o.toString().equals(toString()); }
  public int hashCode() { return toString().hashCode(); }
  public String toString() { return module + ":" + name; }

  private final String module;
  private final String name;
  private final Class<?> cls;

}
