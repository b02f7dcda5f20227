/* Stand-in for the Niagara framework (javax.baja.sys): only the members the parts call. */
package javax.baja.sys;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class BSimple extends BValue
{
  public boolean isSimple() { return true; }
  public BValue newCopy(boolean exact) { return this; }
  /** Text form; subclasses that are read back override decodeFromString too. */
  public String encodeToString() throws IOException { return toString(); }
  public BObject decodeFromString(String s) throws IOException { throw new IOException(getType() + " cannot be decoded"); }
  public void encode(DataOutput out) throws IOException { out.writeUTF(encodeToString()); }
  public BObject decode(DataInput in) throws IOException { return decodeFromString(in.readUTF()); }

  /** The text form, for simples whose encodeToString cannot fail. */
  public String toString(Context cx)
  {
    try { return encodeToString(); } catch (IOException e) { return getType().toString(); }
  }

  public static final Type TYPE = Sys.loadType(BSimple.class);
}
