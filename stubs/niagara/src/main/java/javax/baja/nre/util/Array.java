/* Stand-in for the Niagara framework: only the members the parts call. */
package javax.baja.nre.util;

import java.util.ArrayList;

/** A growable typed array. */
public class Array<T> extends ArrayList<T>
{
  public Array(Class<T> cls) { this.cls = cls; }
  public Array(Class<T> cls, int capacity) { super(capacity); this.cls = cls; }

  @SuppressWarnings("unchecked")
  public T[] trim() { return toArray((T[]) java.lang.reflect.Array.newInstance(cls, size())); }

  private final Class<T> cls;
}
