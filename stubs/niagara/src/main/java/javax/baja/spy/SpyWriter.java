/* Stand-in for the Niagara framework (javax.baja.spy): writes diagnostic tables as HTML. */
package javax.baja.spy;

import java.io.PrintWriter;
import java.io.Writer;

public class SpyWriter extends PrintWriter
{
  public SpyWriter(Writer out) { super(out); }

  public void startProps(String title) { println("<h3>" + title + "</h3><table>"); }
  public void startProps() { println("<table>"); }
  public void prop(Object name, Object value) { println("<tr><td>" + name + "</td><td>" + value + "</td></tr>"); }
  public void endProps() { println("</table>"); }
}
