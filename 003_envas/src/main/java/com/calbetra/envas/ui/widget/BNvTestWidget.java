/*
 * Demonstration widget that shows a fixed explanatory text and, when an ORD is given, a panel
 * describing the bound target. doCreateWidgetContent stacks a text area and the optional panel in
 * a vertical layout, which is wrapped in a CssLayout. The panel lists the ORD, the parent's
 * display name, the slot name, the current value and the context as caption/value label pairs. The
 * value label is handed to an NvBoundProperty tied either to a control point's out slot or to the
 * slot in the parent component.
 */
package com.calbetra.envas.ui.widget;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.data.property.NvBoundProperty;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.Panel;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;

import javax.baja.control.BControlPoint;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BNvTestWidget extends BNvAbstractWidget {
    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BNvTestWidget.class);
    /**
     * Holds the binding created for valueLabel; stays null when the target is neither a control
     * point with an out slot nor a slot of a BComponent parent.
     */
    private NvBoundProperty boundProperty;
  private Label valueLabel;

  @Override
    public Component doCreateWidgetContent(NvUI nvUI, NvWidgetProperties properties) throws Exception {

      VerticalLayout layout = new VerticalLayout();
      CssLayout content = new CssLayout();
      TextArea ta = new TextArea();
      StringBuffer sb = new StringBuffer();
      BOrd ord = properties.getOrd();

      sb.append("This is Envas HTML5 widget. Congratulation, your EnvasWidget API works. ");
      sb.append("You can open the properties dialog and specify another widget. ");
      sb.append("If you are developer, you can create a BComponent implementing BINvJsWidget ");
      sb.append("to make your own Niagara4 widgets. ");
      sb.append("Enjoy Envas, the server side Niagara UI framework from Calbetra.");

      ta.setValue(sb.toString());
      ta.setSizeFull();
      ta.setResponsive(true);
      ta.setRows(6);
      ta.setWordwrap(true);

      layout.addComponent(ta);

      // The panel is built only for an ORD that is non-null and not BOrd.NULL; the ORD is resolved
      // with the parent and context from the properties.
      if (ord != null && !ord.equals(BOrd.NULL)) {
        BObject obj = ord.resolve(properties.getParent(), properties.getContext()).get();
        Panel   panel = new Panel("Bound component");
        // Two columns of caption and value. The five pairs added below need more than four rows,
        // and Vaadin's GridLayout extends itself by a row whenever the cursor leaves the bottom.
        GridLayout grid = new GridLayout(2, 4);
        if (!properties.getOrd().equals(BOrd.NULL)) {
          grid.addComponent(new Label("Ord"));
          grid.addComponent(new Label(properties.getOrd().toString(null)));
          grid.addComponent(new Label("Parent"));
          grid.addComponent(new Label(properties.getParent().getDisplayName(properties.getContext())));
          grid.addComponent(new Label("Slot in parent"));
          grid.addComponent(new Label(properties.getProperty().getName()));
          grid.addComponent(new Label("Value"));
          valueLabel = new Label(properties.getValue().toString(properties.getContext()));
          // A control point shows its out slot, looked up by name; if it has no such slot, the
          // label keeps its initial text and no binding is made.
          if (obj instanceof BControlPoint) {
            BControlPoint cp = (BControlPoint) obj;
            Property prop = cp.getProperty("out");
            if (prop != null) {
              boundProperty = new NvBoundProperty<BControlPoint>(cp, prop, properties.getContext());
              boundProperty.bind(valueLabel);
            }
          } else if (properties.getParent() instanceof BComponent) {
            BComponent comp = (BComponent)properties.getParent();
            boundProperty = new NvBoundProperty<BComponent>(comp, properties.getProperty(), properties.getContext());
            boundProperty.bind(valueLabel);
          }
          grid.addComponent(valueLabel);
          grid.addComponent(new Label("Context"));
          grid.addComponent(new Label(properties.getContext().toString()));
        }
        grid.setMargin(true);
        grid.setSpacing(true);
        grid.setSizeFull();

        panel.setContent(grid);
        panel.setSizeFull();
        layout.addComponent(panel);
      }

      layout.setSpacing(true);
      layout.setMargin(true);
      layout.setSizeFull();
      content.addComponent(layout);

      content.setSizeFull();
      return content;
    }
    @Override
    public void attach(NvUI nvUI) {
    }

    @Override
    public void detach(NvUI nvUI) {
    }
}
