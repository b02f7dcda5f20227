/* Stand-in for the Niagara framework (javax.baja.workbench.celleditor): a field editor used inside a table cell. */
package javax.baja.workbench.celleditor;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

public abstract class BWbCellEditor extends BWbFieldEditor
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWbCellEditor.class);
}
