/*
 * Field editor for envas:NvApplication values that shows a BNvAppDropDown of application types.
 * doLoadValue passes the value to the drop-down. doSaveValue asks the drop-down for the kept or
 * newly created instance and, if the application has a parent, installs the result on that
 * BNvAppServlet. A link made in the constructor marks the editor modified whenever the drop-down
 * changes.
 */
package com.calbetra.envas.ui.wb;

import com.calbetra.envas.BNvAppServlet;
import com.calbetra.envas.BNvApplication;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.Action;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.list.ListRenderer;
import javax.baja.workbench.CannotSaveException;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = "envas:NvApplication"))
@NiagaraAction(name = "fieldEditorModified")
public class BNvApplicationFE
        extends BWbFieldEditor
{

    ////////////////////////////////////////////////////////////////
    // Action "fieldEditorModified"
    ////////////////////////////////////////////////////////////////

    /**
     * Slot for the <code>fieldEditorModified</code> action.
     */
    public void fieldEditorModified()
    {
        // Invokes the action slot; the framework then dispatches to doFieldEditorModified.
        invoke(fieldEditorModified, null, null);
    }

    public static final Action fieldEditorModified = newAction(0, null);

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BNvApplicationFE.class);

    public BNvApplicationFE()
    {
        super();
        
        appDropDown = new BNvAppDropDown(); 
        // The list holds TypeInfo items, so a custom renderer supplies their text.
        appDropDown.getList().setRenderer(new AppListRenderer());
        
        setContent(appDropDown);
        
        // Links the drop-down's valueModified to setModified, so picking another type flags the
        // editor as having unsaved changes.
        linkTo("lk0", appDropDown, BNvAppDropDown.valueModified, setModified);
    }
    
    private class AppListRenderer extends ListRenderer
    {
      @Override
      public String getItemText(ListRenderer.Item item)
      {
        TypeInfo typeInfo = null;
        // Any item that is not a TypeInfo falls back to the default rendering.
        if ((item.value instanceof TypeInfo)) {
          typeInfo = (TypeInfo)item.value;
          return typeInfo.toString();
        }
        return super.getItemText(item);
      }
    }

    ////////////////////////////////////////////////////////////////
    // Actions
    ////////////////////////////////////////////////////////////////

    public void doFieldEditorModified()
    {
        setModified();
    }

    ////////////////////////////////////////////////////////////////
    // Abstract implementation methods
    ////////////////////////////////////////////////////////////////

    protected void doLoadValue(BObject value, Context context) throws Exception
    {
        // Values of any other type are ignored, and the drop-down keeps whatever it loaded last.
        if (!(value instanceof BNvApplication)) {
        	return;
        }
        
        appDropDown.loadValue((BNvApplication)value);
    }

    protected BObject doSaveValue(BObject value, Context cx)
        throws CannotSaveException, Exception
    {
    	BNvApplication newApp = appDropDown.saveValue((BNvApplication)value);
    	// A null parent skips the update below. A parent that is not a BNvAppServlet throws
    	// ClassCastException here.
    	BNvAppServlet servlet = (BNvAppServlet)((BNvApplication)value).getParent();
    	if (servlet != null)
    	{
    		// The servlet's application slot is set directly, in addition to returning the value
    		// to the caller.
    		servlet.setApplication(newApp);
    	}
    	
        return newApp; 
    }

    ////////////////////////////////////////////////////////////////
    // Fields
    ////////////////////////////////////////////////////////////////

    BNvAppDropDown appDropDown = null;
}
