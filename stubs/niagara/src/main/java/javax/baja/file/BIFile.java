/* Stand-in for the Niagara framework (javax.baja.file): a file of the station or of a module. */
package javax.baja.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BInterface;

public interface BIFile extends BInterface
{
  String getFileName();
  boolean isDirectory();
  /** Size in bytes, or -1 if unknown. */
  long getSize();
  BAbsTime getLastModified();
  InputStream getInputStream() throws IOException;
  OutputStream getOutputStream() throws IOException;
  BOrd getOrdInSpace();
  BOrd getOrdInHost();
}
