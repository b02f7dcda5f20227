/* Stand-in for the Niagara framework (javax.baja.file): a directory on disk. */
package javax.baja.file;

import java.io.File;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDirectory extends BAbstractFile
{
  public BDirectory(FilePath path, BOrd ord, File dir) { super(path, ord, dir, null); }

  public boolean isDirectory() { return true; }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDirectory.class);
}
