/*
 * Supplies a widget whose content is a Vaadin label with empty text, so it fills a widget slot
 * without showing anything. Niagara finds the class through TYPE, which Sys.loadType registers
 * once. The envas framework then calls doCreateWidgetContent to build the content; that method
 * ignores the UI and widget properties it is given.
 */
package ch.renrira.components.ui.widgets;

import com.calbetra.envas.NvUI;
import com.calbetra.envas.ui.widget.BNvAbstractWidget;
import com.calbetra.envas.ui.widget.NvWidgetProperties;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Label;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * Empty widget
 *
 */
@NiagaraType
public class BEnvasNullWidget
    extends BNvAbstractWidget
{
  /*- 
  [-NpmDocTypeSingle (docViewer="doc", enableChooser="true")]
  
  -*/

  /*
  [--(0)--]*/
  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  /** Static type instance for BEnvasNullWidget **/
  public static final Type TYPE = Sys.loadType(BEnvasNullWidget.class);
  /*
  [--(1)--]*/
  ////////////////////////////////////////////////////////////////
// Constructor
////////////////////////////////////////////////////////////////
/*
[-(2)-]*/
  /**
   * Constructor.
   */
  public BEnvasNullWidget()
  {
    // Hands all initialisation to BNvAbstractWidget; this class keeps no state of its own.
    super();
  }

  /*
  [--(3)--]*/
  ////////////////////////////////////////////////////////////////
// Creator
////////////////////////////////////////////////////////////////

  @Override
  public Component doCreateWidgetContent(final NvUI nvUI, final NvWidgetProperties nvWidgetProperties)
  {
    final CssLayout layout = new CssLayout();
    final Label label = new Label("");
    layout.addComponent(label);
    // The content handed back is a fresh label with empty text, so the widget renders blank
    // whatever properties are passed.
    return new Label("");

  }


}
