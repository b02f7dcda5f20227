/*
 * Holds an ordered list of BCsvField columns as a simple value. It is written as their tags joined
 * by ';', for example "historyName;dateTime;value". setFields copies the caller's array, and
 * getFields hands back a copy, so the internal array is never shared. decodeFromString splits the
 * text, trims each tag, resolves it and builds a new instance. Any failure during that becomes an
 * IOException.
 */
package ch.renrira.components.csvexport;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.Array;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * BCsvStructure defines the Field Order of the export.
 * It is implemented as a BSimple encoding the field tags
 * separated by ';'.
 */

@NiagaraType
public final class BCsvStructure
    extends BSimple
{
  /**
   * Uses the no-arg constructor, so it holds the three-column layout.
   */
  public static final BCsvStructure DEFAULT = new BCsvStructure();


  //region Type

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BCsvStructure.class);

  //endregion Type

  //region Constructors

  public BCsvStructure()
  {
      // The default column order is name, timestamp, value.
      fields = new BCsvField[3];
      fields[0] = BCsvField.historyName;
      fields[1] = BCsvField.dateTime;
      fields[2] = BCsvField.value;
  }

  public BCsvStructure(BCsvField[] fields)
  {
    setFields(fields);
  }

  //endregion


  //region Accessor methods

  public void setFields(BCsvField[] newFields)
  {
    // Copying keeps later edits to the caller's array out of this instance.
    fields = new BCsvField[newFields.length];
    System.arraycopy(newFields, 0, fields, 0, newFields.length);
  }

  public BCsvField[] getFields()
  {
    // BCsvExport iterates over this copy for both the header and the data rows.
    BCsvField[] copy = new BCsvField[fields.length];
    System.arraycopy(fields, 0, copy, 0, copy.length);
    return copy;
  }
  //endregion


  //region Comparison methods

  public boolean equals(Object obj)
  {
    if (obj instanceof BCsvStructure)
    {
        BCsvStructure x = (BCsvStructure) obj;
      // Fields are compared in order, so the same fields in a different order are not equal.
      if (fields.length != x.fields.length) return false;

      for(int i=0; i<fields.length; ++i)
        if (!fields[i].equals(x.fields[i])) return false;

      return true;
    }
    return false;
  }

  //endregion

  //region Codec methods

  public void encode(DataOutput out)
    throws IOException
  {
    // The binary form is the same tag text, written with writeUTF.
    out.writeUTF(encodeToString());
  }

  public BObject decode(DataInput in)
    throws IOException
  {
    return decodeFromString(in.readUTF());
  }

  public String encodeToString()
  {
    // The text is built once and cached in the string field.
    if (string == null)
    {
      StringBuffer s = new StringBuffer();
      for (int i=0; i<fields.length; ++i)
      {
        // The separator goes only between tags, so there is no trailing ';'.
        if (i > 0) s.append(';');
        s.append(fields[i].getTag());
      }
      string = s.toString();
    }
    return string;
  }

  public BObject decodeFromString(String s)
    throws IOException
  {
    try
    {
      // Note: Use our handy tag array class to manage incremental growth
      Array v = new Array(BCsvField.class);

      // StringTokenizer skips empty tokens, so "date;;value" yields two fields.
      StringTokenizer st = new StringTokenizer(s,";");

      while (st.hasMoreTokens()) {
          String name  = st.nextToken().trim();
          BCsvField fld  = BCsvField.make(name);
          v.add(fld);
      }

      BCsvStructure struct = new BCsvStructure((BCsvField[])v.trim());

      return struct;
    }
    catch(Exception e)
    {
      // Any failure, such as an unknown tag, is reported with the full input text.
      throw new IOException("Invalid BCsvStructure: " + s);
    }
  }

  //endregion

  //region Fields

    private BCsvField[] fields;
    /**
     * Lazily built cache of encodeToString.
     */
    private String string;

  //endregion
}
