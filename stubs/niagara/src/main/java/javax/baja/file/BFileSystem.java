/* Stand-in for the Niagara framework (javax.baja.file): the station's files on disk, and the "file" and "module" ord schemes. */
package javax.baja.file;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.baja.naming.BOrd;
import javax.baja.naming.OrdResolver;
import javax.baja.sys.BModule;
import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * File paths: "^a/b" and "a/b" are under the station home (system property niagara.station.home,
 * default ./station), "!a/b" under the Niagara home (Sys.getBajaHome()); paths that leave their
 * root are refused. "file:&lt;path&gt;" ords resolve to existing files and directories,
 * "module://&lt;module&gt;/&lt;path&gt;" ords to the read-only files of a module's part jars.
 */
public class BFileSystem extends BObject
{
  public static final BFileSystem INSTANCE = new BFileSystem();

  static
  {
    OrdResolver.register("file", (base, q, cx) -> (BObject) INSTANCE.findFile(new FilePath(q.getBody())));
    OrdResolver.register("module", (base, q, cx) -> (BObject) findModuleFile(q.getBody()));
  }

  public static File getStationHome() { return new File(System.getProperty("niagara.station.home", "station")).getAbsoluteFile(); }

  /** The file on disk for a path, or null if the path leaves its root. */
  private File toLocalFile(FilePath path)
  {
    String b = path.getBody();
    File root = getStationHome();
    if (b.startsWith("!")) root = Sys.getBajaHome().getAbsoluteFile();
    if (b.startsWith("!") || b.startsWith("^")) b = b.substring(1);
    root.mkdirs(); // the homes always exist
    try
    {
      File f = b.isEmpty() ? root : new File(root, b);
      String r = root.getCanonicalPath(), c = f.getCanonicalPath();
      return c.equals(r) || c.startsWith(r + File.separator) ? f : null;
    }
    catch (IOException e)
    {
      return null;
    }
  }

  /** The existing file or directory at the path, or null. */
  private BIFile findFile(FilePath path)
  {
    File f = toLocalFile(path);
    if (f == null || !f.exists()) return null;
    BOrd ord = BOrd.make("file:" + path.getBody());
    return f.isDirectory() ? new BDirectory(path, ord, f) : new BDataFile(path, ord, f, null);
  }

  /** The file at the path, created empty (with its directories) if it does not exist. */
  public BIFile makeFile(FilePath path) throws IOException
  {
    File f = toLocalFile(path);
    if (f == null) throw new IOException("Invalid file path " + path);
    if (f.getParentFile() != null) f.getParentFile().mkdirs();
    if (!f.exists() && !f.createNewFile()) throw new IOException("Cannot create " + path);
    return findFile(path);
  }

  /** "//module/path": the file of that module's part jars, or null. */
  private static BIFile findModuleFile(String body)
  {
    String s = body.startsWith("//") ? body.substring(2) : body;
    int i = s.indexOf('/');
    if (i <= 0 || i == s.length() - 1 || ("/" + s + "/").contains("/../")) return null;
    URL u = BModule.make(s.substring(0, i)).getResource(s.substring(i + 1));
    return u == null ? null : new BDataFile(new FilePath(body), BOrd.make("module:" + body), null, u);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BFileSystem.class);
}
