/*
 * Workbench editor for a history chart info that shows a history ord editor and a chart type enum
 * editor side by side in a two-column grid. Loading splits the info between the two child editors,
 * a change in either child marks this editor modified, and saving builds a new info from both
 * children's current values.
 */
package com.calbetra.envas.charts.utils;

import com.calbetra.envas.charts.enums.BNvChartTypeEnum;
import com.tridium.workbench.fieldeditors.BFrozenEnumFE;

import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.enums.BHalign;
import javax.baja.ui.enums.BValign;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

/**
 * Workbench editor for a BNvHistoryChartInfo value
 *
 */
@NiagaraType(agent = @AgentOn(types = "envas:NvHistoryChartInfo"))
public class BNvHistoryChartInfoFE extends BWbFieldEditor
{

/*
 Generated Methods - Manual Edits Only
*/

public Type getType() { return TYPE; }
public static final Type TYPE = Sys.loadType(BNvHistoryChartInfoFE.class);

/*
 End Generated Methods
*/

public BNvHistoryChartInfoFE()
{
  gridPane.setColumnCount(2);
  gridPane.setColumnAlign(BHalign.left);
  gridPane.setRowAlign(BValign.center);
  gridPane.add("ord", ordFE);
  gridPane.add("type", typeFE);

  // Each link forwards a child's pluginModified event to this editor's setModified.
  linkTo("lk0", ordFE, pluginModified, setModified);
  linkTo("lk2", typeFE, pluginModified, setModified);

  setContent(gridPane);
}

protected void doLoadValue(BObject value, Context cx) throws Exception
{
  // Any other value type is ignored, and the child editors keep whatever they showed before.
  if(! (value instanceof BNvHistoryChartInfo)) return;
  this.chartInfo = (BNvHistoryChartInfo)value;
  ordFE.loadValue(chartInfo.getOrd(), cx);
  typeFE.loadValue(chartInfo.getChartType());
}

protected BObject doSaveValue(BObject value, Context cx) throws Exception
{
  // Saves the ord editor first, then the type editor, and builds a new info from the two results.
  return BNvHistoryChartInfo.make((BOrd)ordFE.saveValue(cx),(BNvChartTypeEnum)typeFE.saveValue(cx));
}

private BGridPane gridPane = new BGridPane();
private BHistoryOrdFE ordFE = new BHistoryOrdFE();
private BFrozenEnumFE typeFE = new BFrozenEnumFE();
private BNvHistoryChartInfo chartInfo;
  
}
