/* Stand-in for the Niagara framework (javax.baja.ui.event): a mouse event; ids and modifier masks as in java.awt.event.MouseEvent. */
package javax.baja.ui.event;

import java.awt.event.InputEvent;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;

public class BMouseEvent extends BWidgetEvent
{
  public BMouseEvent() { this(0, null, 0); }
  public BMouseEvent(int id, BWidget widget, int modifiers) { super(id, widget); this.modifiers = modifiers; }

  public boolean isButton1Down() { return (modifiers & InputEvent.BUTTON1_DOWN_MASK) != 0; }

  private final int modifiers;
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMouseEvent.class);
}
