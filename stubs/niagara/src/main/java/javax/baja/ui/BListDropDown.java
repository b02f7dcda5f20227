/* Stand-in for the Niagara framework (javax.baja.ui): a drop-down over a BList of items. */
package javax.baja.ui;

import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.ui.list.BList;

public class BListDropDown extends BWidget
{
  public static final Property list = newProperty(0, new BList(), null);
  public BList getList() { return (BList) get(list); }

  /** Fired when the user picks another item. */
  public static final Topic valueModified = newTopic(0, null);

  public Object getSelectedItem() { return getList().getSelectedItem(); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BListDropDown.class);
}
