/*
 * Registers a Niagara component type with no slots or behaviour of its own. TYPE is loaded once
 * through Sys.loadType and returned by getType, so the framework can identify instances of it.
 */
package ch.renrira.components.utils;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BComponentPermissions
    extends BComponent
{ 
   

    /*- 
    [-NpmDocTypeSingle (docViewer="doc", enableChooser="true")]
    -*/
/*
[--(0)--]*/
  ////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  @Override
  public Type getType() { return TYPE; }
  /** Static type instance for BComponentPermissions **/
  public static final Type TYPE = Sys.loadType(BComponentPermissions.class);
  /*
  [--(1)--]*/
 
}
