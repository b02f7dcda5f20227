/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.baja.util.Lexicon;

/** The ordinals and tags of an enum: a frozen enum's static instances, or a dynamic list. */
public final class BEnumRange extends BSimple
{
  public static final BEnumRange NULL = new BEnumRange(new int[0], new String[0], null);
  public static final BEnumRange DEFAULT = NULL;

  public static BEnumRange make(int[] ordinals, String[] tags) { return new BEnumRange(ordinals.clone(), tags.clone(), null); }
  public static BEnumRange make(String[] tags)
  {
    int[] o = new int[tags.length];
    for (int i = 0; i < o.length; i++) o[i] = i;
    return new BEnumRange(o, tags.clone(), null);
  }
  @SuppressWarnings("unchecked")
  public static BEnumRange make(Type t) { return frozen((Class<? extends BFrozenEnum>) t.getTypeClass()); }

  static BEnumRange frozen(Class<? extends BFrozenEnum> cls)
  {
    BEnumRange r = FROZEN.get(cls);
    if (r != null) return r;
    Map<Integer, String> tags = new LinkedHashMap<>();
    Map<Integer, BFrozenEnum> values = new LinkedHashMap<>();
    for (Field f : cls.getDeclaredFields())
    {
      int m = f.getModifiers();
      if (!Modifier.isStatic(m) || f.getType() != cls || f.getName().equals("DEFAULT")) continue;
      try
      {
        BFrozenEnum e = (BFrozenEnum) f.get(null);
        if (e == null) return new BEnumRange(new int[0], new String[0], null); // still initialising
        if (!tags.containsKey(e.getOrdinal())) { tags.put(e.getOrdinal(), f.getName()); values.put(e.getOrdinal(), e); }
      }
      catch (IllegalAccessException e)
      {
        throw new TypeException(e);
      }
    }
    int[] o = tags.keySet().stream().mapToInt(Integer::intValue).toArray();
    Arrays.sort(o);
    String[] t = new String[o.length];
    BFrozenEnum[] v = new BFrozenEnum[o.length];
    for (int i = 0; i < o.length; i++) { t[i] = tags.get(o[i]); v[i] = values.get(o[i]); }
    r = new BEnumRange(o, t, v);
    r.enumClass = cls;
    FROZEN.put(cls, r);
    return r;
  }

  private BEnumRange(int[] ordinals, String[] tags, BEnum[] values)
  {
    this.ordinals = ordinals; this.tags = tags; this.values = values;
  }

  public int[] getOrdinals() { return ordinals.clone(); }
  public boolean isOrdinal(int ordinal) { return index(ordinal) >= 0; }
  public String getTag(int ordinal) { int i = index(ordinal); return i < 0 ? String.valueOf(ordinal) : tags[i]; }
  public boolean isNull() { return ordinals.length == 0; }

  /** The display text: the module lexicon's entry for a frozen enum's tag, else the friendly tag. */
  public String getDisplayTag(int ordinal, Context cx)
  {
    String tag = getTag(ordinal);
    if (enumClass != null)
    {
      String s = Lexicon.make(Sys.moduleNameOf(enumClass)).get(tag, null);
      if (s != null) return s;
    }
    return javax.baja.nre.util.TextUtil.toFriendly(javax.baja.naming.SlotPath.unescape(tag));
  }

  public BEnum get(int ordinal) { return get(ordinal, true); }
  public BEnum get(int ordinal, boolean lenient)
  {
    int i = index(ordinal);
    if (i >= 0) return values != null ? values[i] : BDynamicEnum.make(ordinal, this);
    if (lenient && values == null) return BDynamicEnum.make(ordinal, this);
    throw new IllegalArgumentException("Invalid ordinal " + ordinal);
  }
  public BEnum get(String tag)
  {
    int i = index(tag);
    if (i < 0) throw new IllegalArgumentException("Invalid tag " + tag);
    return values != null ? values[i] : BDynamicEnum.make(ordinals[i], this);
  }

  public boolean equals(Object o)
  {
    return o instanceof BEnumRange && Arrays.equals(((BEnumRange) o).ordinals, ordinals) && Arrays.equals(((BEnumRange) o).tags, tags)
      && ((BEnumRange) o).enumClass == enumClass;
  }
  public int hashCode() { return Arrays.hashCode(ordinals); }
  public String encodeToString()
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < ordinals.length; i++) sb.append(i == 0 ? "" : ",").append(tags[i]).append('=').append(ordinals[i]);
    return sb.toString();
  }

  private int index(int ordinal) { for (int i = 0; i < ordinals.length; i++) if (ordinals[i] == ordinal) return i; return -1; }
  private int index(String tag) { for (int i = 0; i < tags.length; i++) if (tags[i].equals(tag)) return i; return -1; }

  private final int[] ordinals;
  private final String[] tags;
  private final BEnum[] values;
  private Class<?> enumClass;
  private static final Map<Class<?>, BEnumRange> FROZEN = new ConcurrentHashMap<>();
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumRange.class);
}
