/*
 * Workbench manager view for envas:NvAppService that lists BNvAppServlet children as table rows.
 * The Model supplies the title, six columns, the folder type and the single addable type. It also
 * moves new rows into the add container as one Mark. The Controller opens a double-clicked row in
 * the shell.
 */
package com.calbetra.envas.ui.wb;

import com.calbetra.envas.BNvAppService;
import com.calbetra.envas.BNvAppServlet;
import com.tridium.workbench.fieldeditors.BAbsTimeFE;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.space.Mark;
import javax.baja.sys.BComponent;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.ui.CommandArtifact;
import javax.baja.ui.HyperlinkInfo;
import javax.baja.ui.event.BMouseEvent;
import javax.baja.workbench.BWbShell;
import javax.baja.workbench.mgr.BMgrTable;
import javax.baja.workbench.mgr.MgrColumn;
import javax.baja.workbench.mgr.MgrController;
import javax.baja.workbench.mgr.MgrEditRow;
import javax.baja.workbench.mgr.MgrModel;
import javax.baja.workbench.mgr.MgrTypeInfo;
import javax.baja.workbench.mgr.folder.BFolderManager;
import javax.baja.workbench.mgr.folder.FolderController;
import javax.baja.workbench.mgr.folder.FolderModel;

/**
 * The agent registration makes this manager available as a view on NvAppService components.
 */
@NiagaraType(agent = @AgentOn(types = { "envas:NvAppService" }))
public class BNvAppManager
        extends BFolderManager
{

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BNvAppManager.class);


    ////////////////////////////////////////////////////////////////
    // inner classes
    ////////////////////////////////////////////////////////////////

    private class Model
            extends FolderModel
    {

        public Model(BFolderManager mgr)
        {
            super(mgr);
        }

        @Override
        protected String makeTableTitle()
        {
            // Passing a null context returns the type's default display name.
            return BNvAppManager.TYPE.getDisplayName(null);
        }

        @Override
        protected MgrColumn[] makeColumns()
        {
            // order of columns in the order they appear in the table
            MgrColumn[] cols = null;
            // The order of this array is the left-to-right column order of the table.
            cols = new MgrColumn[] {
                    colName,
                    colAppName,
                    colAppEnabled,
                    colStatus,
                    colFaultCause,
                    colApplication
            };

            return cols;
        }

        /**
         * Provide the type to use as the parent for adding new instances.
         */
        public Type getFolderType()
        {
            return BNvAppService.TYPE;
        }

        /**
         * List the types which can be added as instances.
         */
        public MgrTypeInfo[] getNewTypes()
        {
            return MgrTypeInfo.makeArray(BNvAppServlet.TYPE);
        }

        /**
         * Move the new instances into the add container.
         */
        public CommandArtifact addInstances(MgrEditRow[] rows, Context cx)
                throws Exception
        {
            // Names and components share an index, so the Mark pairs each row's name with its own
            // target.
            String[] names = new String[rows.length];
            BComponent[] values = new BComponent[rows.length];
            for (int i = 0; i < rows.length; i++)
            {
                names[i] = rows[i].getName();
                values[i] = (BComponent)rows[i].getTarget();
            }
            Mark mark = new Mark(values, names);
            // Every row goes into the first row's add container. An empty rows array would throw
            // ArrayIndexOutOfBoundsException at this line.
            BComponent container = rows[0].getEdit().getAddContainer();
            mark.moveTo(container, null);
            return null;
        }
    }

    private class Controller
            extends FolderController
    {
        public Controller(BFolderManager manager)
        {
            super(manager);
        }

        @Override
        public void cellDoubleClicked(BMgrTable mgrTable, BMouseEvent event, int row, int col)
        {
            // The row may have no component, and the manager may not be in a shell, so both are
            // checked before navigating.
            BComponent component = mgrTable.getComponentAt(row);
            BWbShell shell = BNvAppManager.this.getWbShell();

            // Open the double-clicked component.
            if ((component != null) && (shell != null))
            {
                // Navigates the shell to the component's nav ORD and passes the mouse event along
                // with it.
                shell.hyperlink(new HyperlinkInfo(component.getNavOrd(), event));
            }
        }
    }

    ////////////////////////////////////////////////////////////////
    // Creation
    ////////////////////////////////////////////////////////////////

    @Override
    protected final MgrModel makeModel()
    {
        // Model is an inner class, so makeColumns reads the column fields of this manager
        // instance.
        return new Model(this);
    }

    @Override
    protected final MgrController makeController()
    {
        return new Controller(this);
    }

    ////////////////////////////////////////////////////////////////
    // MgrColumns
    ////////////////////////////////////////////////////////////////
    private BAbsTimeFE f;

    // Each PropPath column shows one BNvAppServlet property of the row's component.
    MgrColumn colName = new MgrColumn.Name();
    MgrColumn colAppName = new MgrColumn.PropPath(new Property[] {BNvAppServlet.servletName}, 1);
    MgrColumn colAppEnabled = new MgrColumn.PropPath(new Property[] {BNvAppServlet.enabled}, 1);
    MgrColumn colStatus = new MgrColumn.PropPath(new Property[] {BNvAppServlet.status}, 4);
    MgrColumn colFaultCause = new MgrColumn.PropPath(new Property[] {BNvAppServlet.faultCause}, 4);
    MgrColumn colApplication = new MgrColumn.PropPath(new Property[] {BNvAppServlet.application}, 1);
    
}
