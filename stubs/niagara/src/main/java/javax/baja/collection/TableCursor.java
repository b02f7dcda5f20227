/* Stand-in for the Niagara framework (javax.baja.collection): a cursor over the rows of a table. */
package javax.baja.collection;

import javax.baja.sys.BObject;
import javax.baja.sys.Cursor;

public interface TableCursor extends Cursor<BObject>
{
  /** The value of the current row in that column (null when the row has none). */
  BObject cell(Column column);
}
