/* Stand-in for the Niagara framework (javax.baja.collection): a table of rows, as a bql: query gives it. */
package javax.baja.collection;

import javax.baja.sys.BInterface;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public interface BITable extends BInterface
{
  ColumnList getColumns();
  TableCursor cursor();

  Type TYPE = Sys.loadType(BITable.class);
}
