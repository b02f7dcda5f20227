/*
 * Workbench cell editor for string values that lets the user choose a widget type from a
 * BNvWidgetDropDown. The constructor installs the drop-down as the content and links its
 * valueModified event to setModified, so any change in the list marks the editor modified. Loading
 * selects the stored string in the list, and saving returns the selected type name.
 */
package com.calbetra.envas.ui.widget;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.list.ListRenderer;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.celleditor.BWbCellEditor;

@NiagaraAction(name = "fieldEditorModified")
@NiagaraType(
        agent = @AgentOn(types = "baja:String" )
)
public class BNvWidgetFE extends BWbCellEditor
{

  ////////////////////////////////////////////////////////////////
  // Action "fieldEditorModified"
  ////////////////////////////////////////////////////////////////

  /**
   * Slot for the {@code fieldEditorModified} action.
   * @see com.calbetra.envas.ui.widget.BNvWidgetFE#fieldEditorModified()
   */
  public static final Action fieldEditorModified = newAction(0, null);

  /**
   * Invoke the {@code fieldEditorModified} action.
   * @see com.calbetra.envas.ui.widget.BNvWidgetFE#fieldEditorModified
   */
  public void fieldEditorModified() { invoke(fieldEditorModified, null, null); }

  /**
   * Internal method which is invoked when the {@code fieldEditorModified} action is invoked.
   * DO NOT CALL THIS METHOD.
   * INSTEAD, invoke the action with the {@code invoke} method.
   * @see com.calbetra.envas.ui.widget.BNvWidgetFE#fieldEditorModified
   */
  public void doFieldEditorModified() { setModified(); }

  @Override
  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BNvWidgetFE.class);

  public BNvWidgetFE()
  {
    super();

    widgetDropDown = new BNvWidgetDropDown();
    setContent(widgetDropDown);

    // The link is named lk0; without it, selecting another item would not mark the editor as
    // modified.
    linkTo("lk0", widgetDropDown, BNvWidgetDropDown.valueModified, setModified);
  }

  /** {@inheritDoc} */
  @Override
  protected void doLoadValue(BObject value, Context cx)
    throws Exception
  {
    // Values that are not a BString are ignored and leave the current selection unchanged.
    if (!(value instanceof BString))
    {
      return;
    }

    widgetDropDown.loadValue((BString)value);
  }

  /** {@inheritDoc} */
  @Override
  protected BObject doSaveValue(BObject value, Context cx)
    throws CannotSaveException, Exception
  {
    // The incoming value is only cast; the saved result comes entirely from the drop-down's
    // selection.
    BString newWidget = widgetDropDown.saveValue((BString)value);

    return newWidget;
  }

  /**
   * Renders TypeInfo items by their toString form and falls back to the default text for any other
   * item.
   */
  private class WidgetListRenderer extends ListRenderer {
    @Override
    public String getItemText(Item item) {
      TypeInfo typeInfo = null;
      if (item.value instanceof TypeInfo) {
        typeInfo = (TypeInfo)item.value;
        return typeInfo.toString();
      }

      return super.getItemText(item);
    }
  }

  BNvWidgetDropDown widgetDropDown = null;
}
