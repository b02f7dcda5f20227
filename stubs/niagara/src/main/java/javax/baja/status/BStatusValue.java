/* Stand-in for the Niagara framework (javax.baja.status): only the members the parts call. */
package javax.baja.status;

import javax.baja.sys.BStruct;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A value with a status; the subclass declares the value property. */
public abstract class BStatusValue extends BStruct
{
  public static final Property status = newProperty(0, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus) get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }

  public abstract Property getValueProperty();
  public BValue getValueValue() { return get(getValueProperty()); }
  public void setValueValue(BValue v) { set(getValueProperty(), v, null); }

  public boolean isNull() { return getStatus().isNull(); }

  /** Copies value and status from another value of the same kind. */
  public void copyFrom(BStatusValue v)
  {
    setValueValue(v.getValueValue());
    setStatus(v.getStatus());
  }

  public String valueToString(Context cx) { return getValueValue().toString(cx); }
  public void setStatusNull(boolean v) { setStatus(BStatus.make(getStatus(), BStatus.NULL, v)); }

  public String toString(Context cx) { return getValueValue().toString(cx) + " " + getStatus(); }
  public String toString() { return toString(null); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStatusValue.class);
}
