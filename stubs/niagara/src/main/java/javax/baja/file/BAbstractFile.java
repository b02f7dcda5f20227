/* Stand-in for the Niagara framework (javax.baja.file): a file on disk or a read-only file of a module's jar. */
package javax.baja.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.baja.naming.BOrd;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public abstract class BAbstractFile extends BObject implements BIFile
{
  /** A file on disk (file set) or a module resource (url set), named by its ord. */
  protected BAbstractFile(FilePath path, BOrd ord, File file, URL url)
  {
    this.path = path; this.ord = ord; this.file = file; this.url = url;
  }

  public FilePath getFilePath() { return path; }
  public String getFileName() { return path.getName(); }
  public boolean isDirectory() { return false; }
  public BOrd getOrdInSpace() { return ord; }
  public BOrd getOrdInHost() { return ord; }

  public long getSize()
  {
    if (file != null) return file.length();
    try { return url.openConnection().getContentLengthLong(); } catch (IOException e) { return -1; }
  }

  public BAbsTime getLastModified()
  {
    if (file != null) return BAbsTime.make(file.lastModified());
    try { return BAbsTime.make(url.openConnection().getLastModified()); } catch (IOException e) { return BAbsTime.NULL; }
  }

  public InputStream getInputStream() throws IOException
  {
    return file != null ? new FileInputStream(file) : url.openStream();
  }

  /** Replaces the content of a file on disk; module files are read-only. */
  public OutputStream getOutputStream() throws IOException
  {
    if (file == null) throw new IOException("Read-only file " + ord);
    return new FileOutputStream(file);
  }

  public String toString() { return ord.toString(); }

  private final FilePath path;
  private final BOrd ord;
  private final File file;
  private final URL url;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAbstractFile.class);
}
