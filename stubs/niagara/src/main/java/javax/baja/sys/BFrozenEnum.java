/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

/** A fixed enum: its range is the subclass's static final instances, tagged by field name. */
public abstract class BFrozenEnum extends BEnum
{
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public int getOrdinal() { return ordinal; }
  public String getTag() { return getRange().getTag(ordinal); }
  public BEnumRange getRange() { return BEnumRange.frozen(getClass()); }
  public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((BFrozenEnum) o).ordinal == ordinal; }
  public int hashCode() { return ordinal; }
  public String encodeToString() { return getTag(); }
  public BObject decodeFromString(String s) { return getRange().get(s); }

  private final int ordinal;
  public static final Type TYPE = Sys.loadType(BFrozenEnum.class);
}
