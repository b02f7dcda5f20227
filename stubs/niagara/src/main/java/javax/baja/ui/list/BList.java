/* Stand-in for the Niagara framework (javax.baja.ui.list): a list widget keeping its items, selection and renderer. */
package javax.baja.ui.list;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BList extends BWidget
{
  public void addItem(Object item) { items.add(item); }

  /** Selects the item equal to the given one; nothing is selected if the list has no such item. */
  public void setSelectedItem(Object item) { selected = items.indexOf(item); }
  public Object getSelectedItem() { return selected < 0 || selected >= items.size() ? null : items.get(selected); }

  public void setRenderer(ListRenderer renderer) { this.renderer = renderer; }

  private final List<Object> items = new CopyOnWriteArrayList<>();
  private int selected = -1;
  private ListRenderer renderer = new ListRenderer();
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BList.class);
}
