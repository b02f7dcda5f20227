/* Stand-in for the Niagara framework: only the members the parts call. */
package javax.baja.nre.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil
{
  /** Copies everything from in to out. */
  public static void pipe(InputStream in, OutputStream out) throws IOException
  {
    byte[] buf = new byte[8192];
    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
  }
  public static byte[] read(InputStream in) throws IOException { return in.readAllBytes(); }
  public static String getBase(String name) { int i = name.lastIndexOf('.'); return i < 0 ? name : name.substring(0, i); }
}
