/* Stand-in for the Niagara framework (javax.baja.collection): the columns of a table. */
package javax.baja.collection;

public class ColumnList
{
  public ColumnList(Column[] columns) { this.columns = columns; }

  public Column get(int index) { return columns[index]; }
  /** The column with that name, or null. */
  public Column get(String name)
  {
    for (Column c : columns) if (c.getName().equals(name)) return c;
    return null;
  }

  private final Column[] columns;
}
