/* Stand-in for the Niagara framework (javax.baja.workbench): an editor's value cannot be saved. */
package javax.baja.workbench;

public class CannotSaveException extends Exception
{
  public CannotSaveException() { super(); }
  public CannotSaveException(String msg) { super(msg); }
}
