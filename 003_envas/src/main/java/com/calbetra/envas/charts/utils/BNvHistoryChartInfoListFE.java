/*
 * Edits a list of history chart infos as a column of rows, each row pairing a
 * BNvHistoryChartInfoFE with a remove button, with a single add button beside the rows.
 * doLoadValue rebuilds the rows from the list and stores the context that every later row is
 * loaded with, and doSaveValue reads the rows back in order into a new list. The add and remove
 * actions are linked to the buttons; each changes the rows and marks the editor modified, and each
 * row editor's own modified signal is linked to this editor's.
 */
package com.calbetra.envas.charts.utils;

import javax.baja.gx.BImage;
import javax.baja.nre.annotations.AgentOn;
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

/**
 * A field editor for a BNvHistoryChartInfoList, showing one
 * BNvHistoryChartInfoFE row per chart info.
 */
@NiagaraType(
  agent = @AgentOn(types = "envas:NvHistoryChartInfoList")
)

@NiagaraActions(
  {@NiagaraAction(name = "addHistoryInfo", parameterType = "BWidgetEvent", defaultValue = "new BWidgetEvent()"),
   @NiagaraAction(name = "removeHistoryInfo", parameterType = "BWidgetEvent", defaultValue = "new BWidgetEvent()")}
)
public class BNvHistoryChartInfoListFE extends BWbFieldEditor {

  public static final Action addHistoryInfo = newAction(0,new BWidgetEvent(),null);
  public void addHistoryInfo(BWidgetEvent parameter)  { invoke(addHistoryInfo,parameter,null); }

  public static final Action removeHistoryInfo = newAction(0,new BWidgetEvent(),null);
  public void removeHistoryInfo(BWidgetEvent parameter) { invoke(removeHistoryInfo,parameter,null); }

  public Type getType() { return TYPE; }

  public static final Type TYPE = Sys.loadType(BNvHistoryChartInfoListFE.class);

  public BNvHistoryChartInfoListFE()
  {
    // Two columns, so each row editor and its remove button share one grid row.
    gridPane.setColumnCount(2);
    BGridPane p = new BGridPane();
    p.setColumnCount(2);
    p.setColumnAlign(BHalign.left);
    p.setRowAlign(BValign.top);

    // The add button sits in the outer grid's first column, left and top aligned beside the rows.
    BButton addCompButton = new BButton(ADD_IMG);
    addCompButton.setButtonStyle(BButtonStyle.toolBar);
    linkTo(addCompButton,BButton.actionPerformed,addHistoryInfo);
    p.add(null,new BBorderPane(addCompButton,0,5,0,0));
    p.add(null,gridPane);
    setContent(p);

  }

  protected void doLoadValue(BObject x, Context cx)
      throws Exception {

    // context with a target type facet restricting targets to components
    loadedContext = new BasicContext(cx, BFacets.make("targetType", BString.make("baja:Component")));

    // Old rows are cleared before rebuilding. An empty list still gets one row showing the default
    // info, so after a load there is always at least one row.
    gridPane.removeAll();
    BNvHistoryChartInfo[] infos = ((BNvHistoryChartInfoList)x).toArray();
    if (infos.length == 0) addUi(BNvHistoryChartInfo.DEFAULT);
    else
    {
      for (int i = 0; i < infos.length; ++i) addUi(infos[i]);
    }

    relayout();
  }

  protected BObject doSaveValue(BObject oldX, Context cx) throws CannotSaveException, Exception {
    // Only the row editors are collected, not the remove buttons, and in grid order, so the saved
    // list keeps the displayed order.
    BNvHistoryChartInfoFE[] infoListFE = gridPane.getChildren(BNvHistoryChartInfoFE.class);
    BNvHistoryChartInfo[] infos = new BNvHistoryChartInfo[infoListFE.length];
    for (int i = 0; i < infoListFE.length; ++i)
    {
      infos[i] = (BNvHistoryChartInfo)infoListFE[i].saveValue(cx);
    }
    return BNvHistoryChartInfoList.make(infos);
  }

  // Appends one row: the editor first, then its remove button, whose slot facets keep a pickle of
  // that editor for doRemoveHistoryInfo. The editor is loaded with the context from the latest
  // doLoadValue. Linking its setModified means edits inside any row mark this whole editor
  // modified.
  private void addUi(BNvHistoryChartInfo info)
  {
    BButton removeButton = new BButton(REMOVE_IMG);
    removeButton.setButtonStyle(BButtonStyle.toolBar);
    linkTo(removeButton,BButton.actionPerformed,removeHistoryInfo);

    BNvHistoryChartInfoFE infoFE = new BNvHistoryChartInfoFE();
    gridPane.add(null,infoFE);
    // the remove button's slot facets carry the editor it removes
    gridPane.add(null,new BBorderPane(removeButton,0,0,0,5), 0, BFacets.makePickle(BFacets.NULL, infoFE),null);

    infoFE.loadValue(info,loadedContext);
    linkTo(infoFE,BWbFieldEditor.setModified,setModified);
  }

  // Walks up the parent chain recursively and returns the first BDialog, or null once the root has
  // been passed.
  private BDialog findDialog(BComplex w) {
    if(w == null) return null;
    if(w instanceof BDialog) return (BDialog)w;
    return findDialog(w.getParent());
  }

  // New rows start from BNvHistoryChartInfo.NULL rather than the default used for an empty load.
  public void doAddHistoryInfo(BWidgetEvent event)
  {
    addUi(BNvHistoryChartInfo.NULL);
    relayout();
    setModified();

    //resize the parent dialog to fit
    BDialog d = findDialog(this);
    if(d != null)
    {
      d.relayout();
      d.setScreenSizeToPreferredSize();
    }
  }

  public void doRemoveHistoryInfo(BWidgetEvent event, Context cx)
  {
    // The event's widget is the remove button, and its parent is the border pane added to the
    // grid. That pane's slot facets hold the row editor, which is removed along with the pane.
    BWidget w = (BWidget)event.getWidget().getParent();
    Property p = w.getPropertyInParent();
    gridPane.remove((BComplex)gridPane.getSlotFacets(p).getPickle());
    gridPane.remove(w);

    // keep at least one row in the editor
    if (gridPane.getChildren(BWidget.class).length == 0) addUi(BNvHistoryChartInfo.NULL);

    relayout();
    setModified();
  }

  // Holds the rows; its children alternate between a row editor and a remove-button pane.
  private BGridPane gridPane = new BGridPane();


  private static final BImage ADD_IMG = BImage.make(BIcon.std("add.png"));
  private static final BImage REMOVE_IMG = BImage.make(BIcon.std("close.png"));

  // Set by doLoadValue and used by addUi for every row, including rows added later by the add
  // action.
  private Context loadedContext;

}
