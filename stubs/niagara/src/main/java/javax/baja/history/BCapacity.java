/* Stand-in for the Niagara framework (javax.baja.history): how many records a history keeps. */
package javax.baja.history;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A maximum record count. */
public final class BCapacity extends BSimple
{
  public static final BCapacity DEFAULT = new BCapacity(500);

  public static BCapacity makeByRecordCount(int maxRecords) { return new BCapacity(maxRecords); }

  private BCapacity(int max) { this.max = max; }

  /**
   * Always true here; Niagara's BCapacity can be unlimited.
   */
  public boolean isByRecordCount() { return true; }
  public int getMaxRecords() { return max; }

  public boolean equals(Object o) { return o instanceof BCapacity && ((BCapacity) o).max == max; }
  public int hashCode() { return max; }

  private final int max;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCapacity.class);
}
