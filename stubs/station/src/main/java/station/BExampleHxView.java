/*
 * Example Hx view: stands in for a module that offers an envas Hx view (a BNvHxView). Opened as
 * /ord?<component ord>|view:components:ExampleHxView, it shows the component's out value (or its
 * text) in /nvhxpx/ and follows its changes.
 */
package station;

import javax.baja.hx.HxOp;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BComponentEvent;
import javax.baja.sys.BValue;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.ui.hx.BNvHxView;
import com.calbetra.envas.ui.hx.INvHxView;
import com.calbetra.envas.ui.hx.NvHxComponentView;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;

@NiagaraType
public class BExampleHxView extends BNvHxView
{
  public INvHxView getNvHxView() { return new View(); }

  static final class View extends NvHxComponentView
  {
    public Component createWidgetContent(NvUI ui, HxOp op)
    {
      label = new Label(text(op.getComponent()));
      return label;
    }

    public void handleComponentEvent(BComponentEvent event) { label.setValue(text(event.getSourceComponent())); }

    private static String text(BComponent c)
    {
      BValue out = c.get("out");
      return c.getName() + ": " + (out == null ? c.toString(null) : out.toString(null));
    }

    private Label label;
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BExampleHxView.class);
}
