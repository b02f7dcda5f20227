/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public abstract class BEnum extends BSimple implements BIEnum
{
  public abstract int getOrdinal();
  public abstract String getTag();
  public abstract BEnumRange getRange();
  public boolean isActive() { return getOrdinal() != 0; }
  public String getDisplayTag(Context cx) { return getRange().getDisplayTag(getOrdinal(), cx); }
  public BEnum getEnum() { return this; }
  public String toString(Context cx) { return getDisplayTag(cx); }
  public String toString() { return getTag(); }
  public static final Type TYPE = Sys.loadType(BEnum.class);
}
