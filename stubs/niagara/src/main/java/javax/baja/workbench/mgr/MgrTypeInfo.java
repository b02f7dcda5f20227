/* Stand-in for the Niagara framework (javax.baja.workbench.mgr): a type a manager can add. */
package javax.baja.workbench.mgr;

import javax.baja.sys.Type;

public class MgrTypeInfo
{
  public static MgrTypeInfo[] makeArray(Type... types)
  {
    MgrTypeInfo[] a = new MgrTypeInfo[types.length];
    for (int i = 0; i < types.length; i++) a[i] = new MgrTypeInfo(types[i]);
    return a;
  }

  private MgrTypeInfo(Type type) { this.type = type; }

  public String toString() { return type.toString(); }

  private final Type type;
}
