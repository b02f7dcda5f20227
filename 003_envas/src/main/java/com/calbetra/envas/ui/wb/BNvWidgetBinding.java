/*
 * Declares a Workbench view binding type that adds nothing to BWbViewBinding beyond returning its
 * own TYPE, which is loaded from the registry for this class.
 */
package com.calbetra.envas.ui.wb;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.view.BWbViewBinding;

@NiagaraType
public class BNvWidgetBinding
        extends BWbViewBinding
{

    ////////////////////////////////////////////////////////////////
    // Type
    ////////////////////////////////////////////////////////////////

    @Override
    public Type getType() {
        return TYPE;
    }

    public static final Type TYPE = Sys.loadType(BNvWidgetBinding.class);
}
