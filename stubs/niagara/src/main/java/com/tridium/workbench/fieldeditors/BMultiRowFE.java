/* Stand-in for the Niagara framework (com.tridium.workbench.fieldeditors): an editor showing one row widget per part of its value. */
package com.tridium.workbench.fieldeditors;

import java.util.ArrayList;
import java.util.List;

import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.BWidget;
import javax.baja.ui.pane.BGridPane;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public abstract class BMultiRowFE extends BWbFieldEditor
{
  protected abstract Object[] makeRowValues(BObject value, Context cx) throws Exception;
  protected abstract BObject makeSaveValue(BWidget[] rows, BObject value, Context cx) throws CannotSaveException, Exception;
  protected abstract BWidget addRowWidget(BWidget parent, Object rowValue, Context cx);

  /** One row widget per row value, in a one-column grid. */
  protected void doLoadValue(BObject value, Context cx) throws Exception
  {
    BGridPane pane = new BGridPane(1);
    rows.clear();
    for (Object rowValue : makeRowValues(value, cx)) rows.add(addRowWidget(pane, rowValue, cx));
    setContent(pane);
  }

  protected BObject doSaveValue(BObject value, Context cx) throws CannotSaveException, Exception
  {
    return makeSaveValue(rows.toArray(new BWidget[0]), value, cx);
  }

  private final List<BWidget> rows = new ArrayList<>();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BMultiRowFE.class);
}
