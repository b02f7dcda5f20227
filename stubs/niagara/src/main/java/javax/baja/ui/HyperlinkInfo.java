/* Stand-in for the Niagara framework (javax.baja.ui): where a hyperlink goes and the event that asked for it. */
package javax.baja.ui;

import javax.baja.naming.BOrd;
import javax.baja.ui.event.BMouseEvent;

public class HyperlinkInfo
{
  public HyperlinkInfo(BOrd ord, BMouseEvent event) { this.ord = ord; this.event = event; }

  public final BOrd ord;
  public final BMouseEvent event;
}
