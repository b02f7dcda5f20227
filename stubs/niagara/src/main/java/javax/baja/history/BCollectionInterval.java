/* Stand-in for the Niagara framework (javax.baja.history): the collection interval a history records with. */
package javax.baja.history;

import javax.baja.sys.BRelTime;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Irregular (records on change) or a regular interval. */
public final class BCollectionInterval extends BSimple
{
  public static final BCollectionInterval IRREGULAR = new BCollectionInterval(BRelTime.DEFAULT);
  public static final BCollectionInterval DEFAULT = IRREGULAR;

  public static BCollectionInterval make(BRelTime interval) { return interval.getMillis() <= 0 ? IRREGULAR : new BCollectionInterval(interval); }

  private BCollectionInterval(BRelTime interval) { this.interval = interval; }

  public BRelTime getInterval() { return interval; }

  public boolean equals(Object o) { return o instanceof BCollectionInterval && ((BCollectionInterval) o).interval.equals(interval); }
  public int hashCode() { return interval.hashCode(); }

  private final BRelTime interval;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCollectionInterval.class);
}
