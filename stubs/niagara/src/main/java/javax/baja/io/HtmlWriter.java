/* Stand-in for the Niagara framework (javax.baja.io): writes HTML text to a writer. */
package javax.baja.io;

import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class HtmlWriter extends PrintWriter
{
  public HtmlWriter(Writer out) { super(out); }

  /** Writes the text as it is (markup) and returns this writer. */
  public HtmlWriter w(String s) { print(s); return this; }

  /** Writes raw (UTF-8) bytes as text. */
  public void print(byte[] b) { print(new String(b, StandardCharsets.UTF_8)); }

  /** The text with &amp;, &lt;, &gt; and quotes escaped. */
  public static String safe(String s)
  {
    if (s == null) return "";
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
  }
}
