/* Stand-in for the Niagara framework (javax.baja.file): a plain (data) file. */
package javax.baja.file;

import java.io.File;
import java.net.URL;

import javax.baja.naming.BOrd;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BDataFile extends BAbstractFile
{
  public BDataFile(FilePath path, BOrd ord, File file, URL url) { super(path, ord, file, url); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BDataFile.class);
}
