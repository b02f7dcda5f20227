/* Stand-in for the Niagara framework (com.tridium.workbench.fieldeditors): the editor of an ord; it keeps the loaded ord and the chooser its browse button would open. */
package com.tridium.workbench.fieldeditors;

import javax.baja.nre.annotations.AgentOn;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.registry.TypeInfo;
import javax.baja.sys.BObject;
import javax.baja.sys.Context;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.workbench.fieldeditor.BWbFieldEditor;

@NiagaraType(agent = @AgentOn(types = "baja:Ord"))
public class BOrdFE extends BWbFieldEditor
{
  /** Nothing to load beyond the value the plugin keeps; a subclass sets the browse chooser. */
  protected void doLoadValue(BObject value, Context cx) {}

  /** The browse command: the chooser type it opens. */
  public static class Browse
  {
    public TypeInfo info;
  }

  protected final Browse defaultBrowse = new Browse();

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BOrdFE.class);
}
