/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.baja.registry.TypeInfo;
import javax.baja.util.BTypeSpec;

/** A type: its class, module and the frozen slots taken from the class's static fields. */
public final class Type
{
  Type(Class<?> cls) { this.cls = cls; }

  @SuppressWarnings("unchecked")
  public Class<? extends BObject> getTypeClass() { return (Class<? extends BObject>) cls; }
  public String getModuleName() { return Sys.moduleNameOf(cls); }
  public String getTypeName()
  {
    String n = cls.getSimpleName();
    return n.startsWith("B") && n.length() > 1 && Character.isUpperCase(n.charAt(1)) ? n.substring(1) : n;
  }
  public BTypeSpec getTypeSpec() { return BTypeSpec.make(getModuleName(), getTypeName()); }
  public String toString() { return getModuleName() + ":" + getTypeName(); }
  public TypeInfo getTypeInfo() { return Sys.getRegistry().getType(toString()); }
  public BIcon getIcon() { return BIcon.make("module://icons/x16/object.png"); }
  /**
   * Gives the bare type name and ignores the context, where Niagara's Type looks the display name
   * up in the module lexicon.
   */
  public String getDisplayName(Context cx) { return getTypeName(); }

  public boolean is(Type t) { return t != null && t.cls.isAssignableFrom(cls); }
  public boolean isAbstract() { return Modifier.isAbstract(cls.getModifiers()) || cls.isInterface(); }
  public boolean isInterface() { return cls.isInterface(); }
  public boolean isSimple() { return BSimple.class.isAssignableFrom(cls); }
  public boolean isComplex() { return BComplex.class.isAssignableFrom(cls); }
  public boolean isComponent() { return BComponent.class.isAssignableFrom(cls); }
  public Type getSuperType()
  {
    Class<?> s = cls.getSuperclass();
    return s == null || !BObject.class.isAssignableFrom(s) ? null : Sys.loadType(s);
  }

  /** A new instance: a simple's DEFAULT, else the no-argument constructor. */
  public BObject getInstance()
  {
    try
    {
      if (isSimple())
      {
        Field f = cls.getField("DEFAULT");
        return (BObject) f.get(null);
      }
      java.lang.reflect.Constructor<?> c = cls.getDeclaredConstructor();
      c.setAccessible(true);
      return (BObject) c.newInstance();
    }
    catch (Exception e)
    {
      throw new TypeException("Cannot make instance of " + this, e);
    }
  }

  /** Frozen slots: inherited first, a redeclared name replaces the inherited slot. */
  public synchronized List<Slot> getSlots()
  {
    if (slots != null) return slots;
    List<Slot> list = new ArrayList<>();
    Type sup = getSuperType();
    if (sup != null) list.addAll(sup.getSlots());
    for (Field f : cls.getDeclaredFields())
    {
      int m = f.getModifiers();
      if (!Modifier.isStatic(m) || !Slot.class.isAssignableFrom(f.getType())) continue;
      try
      {
        f.setAccessible(true);
        Slot s = (Slot) f.get(null);
        if (s == null) return list; // class still initialising: don't cache yet
        if (s.name == null) { s.name = f.getName(); s.declaringType = this; s.frozen = true; }
        else if (!s.name.equals(f.getName())) continue; // an alias of an inherited slot
        int i = indexOf(list, s.name);
        if (i >= 0) list.set(i, s); else list.add(s);
      }
      catch (IllegalAccessException e)
      {
        throw new TypeException(e);
      }
    }
    slots = list;
    return slots;
  }

  private static int indexOf(List<Slot> list, String name)
  {
    for (int i = 0; i < list.size(); i++) if (list.get(i).name.equals(name)) return i;
    return -1;
  }

  private final Class<?> cls;
  private List<Slot> slots;

}
