/* Stand-in for the Niagara framework (com.tridium.bql.util): the bql: ord scheme, for the queries the parts make. */
package com.tridium.bql.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.tridium.history.db.BLocalDbHistory;

import javax.baja.collection.BITable;
import javax.baja.collection.Column;
import javax.baja.collection.ColumnList;
import javax.baja.collection.TableCursor;
import javax.baja.history.BHistoryRecord;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdResolver;
import javax.baja.naming.SyntaxException;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BComplex;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Cursor;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * "select *" over a history (its records; columns are the record's properties), and
 * "select col, ... from components:Type" over the components under the base component
 * (or the station) whose type is or extends that type; component columns are slotPath or a
 * property name.
 */
public final class BqlScheme
{
  public static void register() { OrdResolver.register("bql", BqlScheme::resolve); }

  static BObject resolve(BObject base, OrdQuery query, Context cx)
  {
    Matcher m = SELECT.matcher(query.getBody().trim());
    // Any where clause is rejected with a SyntaxException in this stub, unlike Niagara's BQL,
    // which filters the rows by it.
    if (!m.matches() || m.group(3) != null) throw new SyntaxException("Unsupported bql query: " + query.getBody());
    String cols = m.group(1).trim(), from = m.group(2);
    List<BObject> rows = new ArrayList<>();
    String[] names;
    if (from != null)
    {
      String type = from.startsWith("components:") ? from.substring("components:".length()) : from;
      BComponent root = base instanceof BComponent ? (BComponent) base : Sys.getStation();
      if (root != null) collect(root, type, rows);
      names = cols.split("\\s*,\\s*");
    }
    else if (base instanceof BLocalDbHistory)
    {
      BLocalDbHistory h = (BLocalDbHistory) base;
      Cursor<BHistoryRecord> c = h.timeQueryCursor(BAbsTime.NULL, BAbsTime.NULL, false);
      while (c.next()) rows.add(c.get());
      // For a history, this stub ignores the select list and makes every property of the record
      // type a column, unlike Niagara's BQL, which returns only the listed columns.
      names = recordColumns(h, rows);
    }
    else throw new SyntaxException("bql query without from needs a history base: " + query.getBody());

    Column[] columns = new Column[names.length];
    for (int i = 0; i < names.length; i++) columns[i] = new Column(names[i]);
    return new Table(new ColumnList(columns), rows);
  }

  private static void collect(BComponent c, String type, List<BObject> rows)
  {
    if (isType(c.getType(), type)) rows.add(c);
    for (BComponent kid : c.getChildComponents()) collect(kid, type, rows);
  }

  private static boolean isType(Type t, String spec)
  {
    for (; t != null; t = t.getSuperType())
      if (t.getTypeName().equals(spec)) return true;
    return false;
  }

  private static String[] recordColumns(BLocalDbHistory h, List<BObject> rows)
  {
    BComplex sample = null;
    if (!rows.isEmpty()) sample = (BComplex) rows.get(0);
    else
    {
      try { sample = (BComplex) h.getConfig().getRecordType().getInstance(); }
      catch (RuntimeException e) { return new String[] { "timestamp" }; }
    }
    Property[] props = sample.getPropertiesArray();
    String[] names = new String[props.length];
    for (int i = 0; i < props.length; i++) names[i] = props[i].getName();
    return names;
  }

  static BObject cell(BObject row, String name)
  {
    if (row instanceof BComponent && name.equals("slotPath")) return BString.make(((BComponent) row).getSlotPath().toString());
    return ((BComplex) row).get(name);
  }

  /** The result of a query: its columns and rows. */
  public static final class Table extends BObject implements BITable
  {
    Table(ColumnList columns, List<BObject> rows) { this.columns = columns; this.rows = rows; }

    public ColumnList getColumns() { return columns; }

    public TableCursor cursor()
    {
      Iterator<BObject> it = rows.iterator();
      return new TableCursor()
      {
        public boolean next() { row = it.hasNext() ? it.next() : null; return row != null; }
        public BObject get() { return row; }
        public BObject cell(Column col) { return row == null ? null : BqlScheme.cell(row, col.getName()); }
        public void close() {}
        BObject row;
      };
    }

    private final ColumnList columns;
    private final List<BObject> rows;
    public Type getType() { return TYPE; }
    public static final Type TYPE = Sys.loadType(Table.class);
  }

  private static final Pattern SELECT = Pattern.compile("(?is)select\\s+(.+?)(?:\\s+from\\s+(\\S+))?(?:\\s+where\\s+(.+))?");

  private BqlScheme() {}
}
