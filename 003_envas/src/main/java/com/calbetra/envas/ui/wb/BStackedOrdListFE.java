/*
 * Field editor for a BOrdList that shows one ORD field editor per entry in a two-column grid, with
 * a remove button beside each and an add button to the left. doLoadValue rebuilds the grid from
 * the list and sets the context and editor type that addUi relies on, so it must run before any
 * add. doSaveValue reads the ORD editors back in grid order. The add and remove buttons fire
 * actions that change the grid, lay it out again and mark the editor modified.
 */
package com.calbetra.envas.ui.wb;

import javax.baja.gx.BImage;
import javax.baja.naming.BOrd;
import javax.baja.naming.BOrdList;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComplex;
import javax.baja.sys.BFacets;
import javax.baja.sys.BIcon;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BButton;
import javax.baja.ui.BDialog;
import javax.baja.ui.BWidget;
import javax.baja.ui.enums.BButtonStyle;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.event.BWidgetEvent;
import javax.baja.ui.pane.BBorderPane;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType
@NiagaraActions({
  @NiagaraAction(name="addComp",
                 parameterType="BWidgetEvent",
                 defaultValue="new BWidgetEvent()"
  ),
  @NiagaraAction(name="removeComp",
                 parameterType="BWidgetEvent",
                 defaultValue="new BWidgetEvent()"
  )
})
public final class BStackedOrdListFE extends BWbFieldEditor
{

////////////////////////////////////////////////////////////////
// Action "addComp"
////////////////////////////////////////////////////////////////  

  /**
   * Slot for the {@code addComp} action.
   * @see #addComp(BWidgetEvent parameter)
   */
  public static final Action addComp = newAction(0, new BWidgetEvent(), null);
  // Invokes the action slot; the framework dispatches it to doAddComp with the event.
  public void addComp(BWidgetEvent parameter) { invoke(addComp, parameter, null); }
  
////////////////////////////////////////////////////////////////
// Action "removeComp"
////////////////////////////////////////////////////////////////  

  /**
   * Slot for the {@code removeComp} action.
   * @see #removeComp(BWidgetEvent parameter)
   */
  public static final Action removeComp = newAction(0, new BWidgetEvent(), null);
  public void removeComp(BWidgetEvent parameter) { invoke(removeComp, parameter, null); }
  
////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BStackedOrdListFE.class);

  public BStackedOrdListFE()
  {
    super();
    // Each row of this grid holds an ORD editor in the first column and its remove button in the
    // second.
    gridPane.setColumnCount(2);
    
    BGridPane contentPane = new BGridPane();
    contentPane.setColumnCount(2);
    contentPane.setColumnAlign(BHalign.left);
    contentPane.setRowAlign(BValign.top);
    
    // add component button
    BButton addCompButton = new BButton(ADD_IMG);
    addCompButton.setButtonStyle(BButtonStyle.toolBar);
    // Pressing the add button invokes the addComp action, which runs doAddComp.
    linkTo(addCompButton, BButton.actionPerformed, addComp);
    contentPane.add(null, new BBorderPane(addCompButton, 0, 5, 0, 0));
    contentPane.add(null, gridPane);
    setContent(contentPane);
    
  }

  protected void doLoadValue(BObject value, Context cx)
    throws Exception
  {
    // Every ORD editor is loaded with this context, whose targetType facet is baja:Component.
    loadedContext = new BasicContext(cx, BFacets.make("targetType", BString.make("baja:Component")));
    // Finds the editor type Workbench uses for a BOrd. addUi creates a fresh instance of it for
    // each row.
    ordFeType = BWbFieldEditor.makeFor(BOrd.DEFAULT).getType();  
    gridPane.removeAll();
    BOrd[] ords = ((BOrdList)value).toArray();
    // An empty list still shows one row, loaded with BOrd.NULL.
    if (ords.length == 0) {
      addUi(BOrd.NULL);
    }
    else {
      for (int i = 0; i < ords.length; ++i)
        addUi(ords[i]);
    }
    relayout();
  }
  
  protected BObject doSaveValue(BObject value, Context cx)
    throws CannotSaveException, Exception
  {
    // Only the ORD editors are collected, not the border panes holding the buttons, so the array
    // order follows the row order.
    BWbFieldEditor[] compFes = gridPane.getChildren(BWbFieldEditor.class);
    BOrd[] ords = new BOrd[compFes.length];
    for (int i = 0; i < compFes.length; ++i) {
      ords[i] = (BOrd)compFes[i].saveValue(cx);
    }
    return BOrdList.make(ords);
  }
  
  private void addUi(BOrd ord) { 
    BButton removeButton = new BButton(REMOVE_IMG);
    removeButton.setButtonStyle(BButtonStyle.toolBar);
    linkTo(removeButton, BButton.actionPerformed, removeComp); 
    // Relies on ordFeType, which is null until doLoadValue has run.
    BWbFieldEditor compFe = (BWbFieldEditor)ordFeType.getInstance();   
    gridPane.add(null, compFe);
    // the remove button remembers its field editor as a facet pickle
    gridPane.add(null, new BBorderPane(removeButton, 0, 0, 0, 5), 0, BFacets.makePickle(BFacets.NULL, compFe), null);
    // The editor is loaded after it has been added to the grid.
    compFe.loadValue(ord, loadedContext);
    // Edits inside any row mark this editor modified as well.
    linkTo(compFe, BWbFieldEditor.setModified, setModified);
  }
  
  private BDialog findDialog(BComplex w) {
    // Walks up the parent chain and returns the nearest BDialog, or null once it runs out of
    // parents.
    if (w == null) return null;
    if (w instanceof BDialog) return (BDialog)w;
    return findDialog(w.getParent());
  }
   
  public void doAddComp(BWidgetEvent event)
  {
    // Adds an empty row with BOrd.NULL and flags the change, even before the user picks an ORD.
    addUi(BOrd.NULL);
    relayout();   
    setModified();   
    // force dialog to warp pref size
    BDialog d = findDialog(this);
    if (d != null) {
      d.relayout();
      d.setScreenSizeToPreferredSize();      
    }
  }
  
  public void doRemoveComp(BWidgetEvent event, Context cx) {        
    // The event's widget is the remove button, and its parent is the BBorderPane added next to the
    // editor in addUi.
    BWidget w1 = (BWidget)event.getWidget().getParent();     
    Property p = w1.getPropertyInParent();         
    // The pane's slot facets hold the paired editor as a pickle. The editor is removed first, then
    // the pane itself.
    gridPane.remove((BComplex)gridPane.getSlotFacets(p).getPickle());
    gridPane.remove(w1);   
    // If no widgets remain, an empty BOrd.NULL row is added, so the grid never shows zero rows.
    if (gridPane.getChildren(BWidget.class).length == 0) {      
      addUi(BOrd.NULL);      
    }
    relayout();
    setModified(); 
  }
  
  private BGridPane gridPane = new BGridPane();
  private static final BImage ADD_IMG = BImage.make(BIcon.std("add.png"));
  private static final BImage REMOVE_IMG = BImage.make(BIcon.std("close.png"));
  private Context loadedContext;
  private Type ordFeType;
  
}
