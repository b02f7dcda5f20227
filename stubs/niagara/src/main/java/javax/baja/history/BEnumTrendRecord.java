/* Stand-in for the Niagara framework (javax.baja.history): an enum trend record. */
package javax.baja.history;

import javax.baja.status.BStatusValue;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BEnum;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BEnumTrendRecord extends BTrendRecord
{
  public static final Property value = newProperty(0, BDynamicEnum.DEFAULT, null);
  public BDynamicEnum getValue() { return (BDynamicEnum) get(value); }
  public void setValue(BDynamicEnum v) { set(value, v, null); }

  /** Keeps the enum as a dynamic enum with its range. */
  public BTrendRecord set(BAbsTime timestamp, BStatusValue v)
  {
    super.set(timestamp, v);
    setValue(BDynamicEnum.make((BEnum) v.getValueValue()));
    return this;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BEnumTrendRecord.class);
}
