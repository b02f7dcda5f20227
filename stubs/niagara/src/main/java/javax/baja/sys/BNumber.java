/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

public abstract class BNumber extends BSimple implements BINumeric
{
  public abstract double getDouble();
  public int getInt() { return (int) getDouble(); }
  public long getLong() { return (long) getDouble(); }
  public float getFloat() { return (float) getDouble(); }
  public double getNumeric() { return getDouble(); }
  public BFacets getNumericFacets() { return BFacets.NULL; }
  public static final Type TYPE = Sys.loadType(BNumber.class);
}
