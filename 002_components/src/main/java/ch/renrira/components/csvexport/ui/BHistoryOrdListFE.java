/*
 * Edits a BOrdList as a vertical list of ord editors, each paired with a remove button, plus an
 * add button beside the list. doLoadValue resolves the ord editor type and a context targeting
 * baja:Component, and addUi builds each row from them, so it relies on a prior load. The add and
 * remove buttons fire the addComp and removeComp actions, which run doAddComp and doRemoveComp. At
 * least one row is always present: an empty list loads as one blank row, and removing the last row
 * adds a blank one back. Saving reads the ord editors back in grid order.
 */
package ch.renrira.components.csvexport.ui;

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
@NiagaraActions(
{  
  @NiagaraAction(
      name = "addComp",
      parameterType = "BWidgetEvent",
      defaultValue = "new BWidgetEvent()"),
      @NiagaraAction(
          name = "removeComp",
          parameterType = "BWidgetEvent",
          defaultValue = "new BWidgetEvent()")
})

public final class BHistoryOrdListFE extends BWbFieldEditor
{

  /*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

////////////////////////////////////////////////////////////////
//  addComp
////////////////////////////////////////////////////////////////

  public static final Action addComp = newAction(0, new BWidgetEvent(), null);
  
  /**
   * Invoke addComp.
   */
  public void addComp(BWidgetEvent parameter) { invoke(addComp, parameter, null); }

  ////////////////////////////////////////////////////////////////
  //  removeComp
  ////////////////////////////////////////////////////////////////

  public static final Action removeComp = newAction(0, new BWidgetEvent(), null);
  
  /**
   * Invoke removeComp.
   */
  public void removeComp(BWidgetEvent parameter) { invoke(removeComp, parameter, null); }

//////////////////////////////////////////////////////////////////
// Type
//////////////////////////////////////////////////////////////////

  @Override
public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BHistoryOrdListFE.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BHistoryOrdListFE()
  {
    // Two columns hold the ord editor on the left and its remove button on the right, so each pair
    // fills one row.
    gridPane.setColumnCount(2);

    BGridPane contentPane = new BGridPane();
    contentPane.setColumnCount(2);
    contentPane.setColumnAlign(BHalign.left);
    contentPane.setRowAlign(BValign.top);

    BButton addCompButton = new BButton(ADD_IMG);
    addCompButton.setButtonStyle(BButtonStyle.toolBar);
    // Pressing the button invokes the addComp action, whose body is doAddComp.
    linkTo(addCompButton, BButton.actionPerformed, addComp);

    contentPane.add(null, new BBorderPane(addCompButton, 0, 5, 0, 0));
    contentPane.add(null, gridPane);

    setContent(contentPane);

  }

  @Override
  protected void doLoadValue(BObject value, Context cx) throws Exception
  {

    // Kept in a field because addUi also runs later from doAddComp, and every ord editor must load
    // with the same targetType facet.
    loadedContext = new BasicContext(cx, BFacets.make("targetType", BString.make("baja:Component")));

    // addUi creates each row's editor with getInstance on this type.
    ordFeType = BWbFieldEditor.makeFor(BOrd.DEFAULT).getType();

    // Rows from any earlier load are cleared before the new list is rebuilt.
    gridPane.removeAll();

    BOrd[] ords = ((BOrdList)value).toArray();

    // An empty list still shows one blank row so the user has somewhere to type.
    if (ords.length == 0)
    {
      addUi(BOrd.NULL);
    }
    else
    {
      for (int i = 0; i < ords.length; ++i)
      {
        addUi(ords[i]);
      }
    }

    relayout();
  }

  @Override
  protected BObject doSaveValue(BObject value, Context cx)
    throws CannotSaveException, Exception
  {
    // Only the ord editors match this type; the remove buttons sit in BBorderPanes and are
    // skipped. For ords [a, b] the children are editorA, paneA, editorB, paneB, which gives
    // [editorA, editorB].
    BWbFieldEditor[] compFes = gridPane.getChildren(BWbFieldEditor.class);

    BOrd[] ords = new BOrd[compFes.length];

    for (int i = 0; i < compFes.length; ++i)
    {
      BWbFieldEditor compFe = compFes[i];
      ords[i] = (BOrd)compFe.saveValue(cx);
    }

    return BOrdList.make(ords);
  }

  private void addUi(BOrd ord)
  {
    BButton removeButton = new BButton(REMOVE_IMG);
    removeButton.setButtonStyle(BButtonStyle.toolBar);
    // The removeComp action runs doRemoveComp, which finds the row from this button.
    linkTo(removeButton, BButton.actionPerformed, removeComp);

    BWbFieldEditor compFe = (BWbFieldEditor)ordFeType.getInstance();

    // The editor is added before the button pane so both land in the same two-column row.
    gridPane.add(null, compFe);
    // the remove button's slot facets keep a reference to its field editor
    gridPane.add(null, new BBorderPane(removeButton, 0, 0, 0, 5),
                 0, BFacets.makePickle(BFacets.NULL, compFe), null);

    // The value is loaded only after the editor is in the grid.
    compFe.loadValue(ord, loadedContext);

    linkTo(compFe, BWbFieldEditor.setModified, setModified);
  }

  private BDialog findDialog(BComplex component)
  {
    // Reaching the root without finding a BDialog returns null.
    if (component == null)
    {
      return null;
    }
    if (component instanceof BDialog)
    {
      return (BDialog)component;
    }

    return findDialog(component.getParent());
  }

  /**
   * Adds a new empty ord row to the UI.
   * 
   * @param event
   *          The triggered event.
   */
  public void doAddComp(BWidgetEvent event)
  {
    addUi(BOrd.NULL);
    relayout();
    setModified();
    // Inside a dialog, the dialog is laid out again and resized so the new row is visible;
    // otherwise only this editor is relaid out.
    BDialog dialog = findDialog(this);
    if (dialog != null)
    {
      dialog.relayout();
      dialog.setScreenSizeToPreferredSize();
    }

  }

  /**
   * Removes the ord row of the pressed remove button.
   * 
   * @param event
   *          The triggered event.
   * @param cx
   *          The context.
   */
  public void doRemoveComp(BWidgetEvent event, Context cx)
  {
    // The event widget is the remove button, and its parent is the BBorderPane that wraps it in
    // addUi.
    BWidget rowWidget = (BWidget)event.getWidget().getParent();
    Property rowProperty = rowWidget.getPropertyInParent();
    // The pickle in the pane's slot facets is the ord editor of the same row, so both halves of
    // the row are removed.
    gridPane.remove((BComplex)gridPane.getSlotFacets(rowProperty).getPickle());
    gridPane.remove(rowWidget);

    // If the grid is now empty, one blank row is added back.
    if (gridPane.getChildren(BWidget.class).length == 0)
    {
      addUi(BOrd.NULL);
    }
    relayout();

    setModified();
  }

  private BGridPane gridPane = new BGridPane();

  // Shown on the add button.
  private static final BImage ADD_IMG = BImage.make(BIcon.std("add.png"));
  // Shown on each row's remove button.
  private static final BImage REMOVE_IMG = BImage.make(BIcon.std("close.png"));

  private Context loadedContext;

  private Type ordFeType;
}
