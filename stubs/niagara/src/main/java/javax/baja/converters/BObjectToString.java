/* Stand-in for the Niagara framework (javax.baja.converters): converts an object to text by a format. */
package javax.baja.converters;

import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.BConverter;
import javax.baja.util.BFormat;

/** Formats the source object with its format's %script% parts ("%out.value%"). */
public class BObjectToString extends BConverter
{
  public static final Property format = newProperty(0, BFormat.make("%.%"), null);
  public BFormat getFormat() { return (BFormat) get(format); }
  public void setFormat(BFormat v) { set(format, v, null); }

  public BObject convert(BObject from, BObject to, Context cx) { return BString.make(getFormat().format(from, cx)); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BObjectToString.class);
}
