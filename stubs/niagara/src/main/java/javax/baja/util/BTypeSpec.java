/* Stand-in for the Niagara framework (javax.baja.util): only the members the parts call. */
package javax.baja.util;

import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** "module:TypeName". */
public final class BTypeSpec extends BSimple
{
  public static final BTypeSpec NULL = new BTypeSpec("", "");
  public static final BTypeSpec DEFAULT = NULL;

  public static BTypeSpec make(String module, String name) { return new BTypeSpec(module, name); }
  public static BTypeSpec make(String spec)
  {
    int i = spec == null ? -1 : spec.indexOf(':');
    return i < 0 ? NULL : new BTypeSpec(spec.substring(0, i), spec.substring(i + 1));
  }
  public static BTypeSpec make(Type t) { return make(t.getModuleName(), t.getTypeName()); }

  private BTypeSpec(String module, String name) { this.module = module; this.name = name; }

  public String getModuleName() { return module; }
  public String getTypeName() { return name; }
  public TypeInfo getTypeInfo() { return Sys.getRegistry().getType(toString()); }
  public BObject getInstance() { return getTypeInfo().getInstance(); }
  public Type getResolvedType() { return getTypeInfo().getType(); }
  public boolean isNull() { return module.isEmpty(); }

  public boolean equals(Object o) { return o instanceof BTypeSpec && o.toString().equals(toString()); }
  public int hashCode() { return toString().hashCode(); }
  public String encodeToString() { return isNull() ? "" : module + ":" + name; }
  public BObject decodeFromString(String s) { return make(s); }
  public String toString() { return encodeToString(); }

  private final String module;
  private final String name;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BTypeSpec.class);
}
