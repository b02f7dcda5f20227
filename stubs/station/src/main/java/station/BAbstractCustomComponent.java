/*
 * Stands in for the custom components that the remote station Ambassador_Erzeugung holds under
 * /Drivers/Neo (type AbstractCustomComponent), which BFoxTest queries.
 */
package station;

import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
public class BAbstractCustomComponent extends BComponent
{
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractCustomComponent.class);
}
