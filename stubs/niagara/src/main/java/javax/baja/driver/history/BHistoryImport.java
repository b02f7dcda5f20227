/* Stand-in for the Niagara framework (javax.baja.driver.history): a history import descriptor of a driver device. */
package javax.baja.driver.history;

import javax.baja.sys.BComponent;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** Base of the history imports of a driver device (a NiagaraStation's: BNiagaraHistoryImport). */
public class BHistoryImport extends BComponent
{
  /**
   * Does nothing in this stub, unlike Niagara, which runs the import.
   */
  public void doExecute() {}

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BHistoryImport.class);
}
