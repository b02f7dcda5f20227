/* Stand-in for the Niagara framework (javax.baja.ui.list): gives the text shown for a list item. */
package javax.baja.ui.list;

public class ListRenderer
{
  public String getItemText(Item item) { return String.valueOf(item.value); }

  /** A list item. */
  public static class Item
  {
    public Object value;
  }
}
