/* Stand-in for the Niagara framework (javax.baja.web): one web request: its servlet request and response, user (as Context) and HTML writer. */
package javax.baja.web;

import java.io.IOException;
import java.io.Writer;

import javax.baja.io.HtmlWriter;
import javax.baja.sys.BasicContext;
import javax.baja.user.BUser;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebOp extends BasicContext
{
  public WebOp(HttpServletRequest request, HttpServletResponse response, BUser user)
  {
    super(user);
    this.request = request; this.response = response;
  }

  public HttpServletRequest getRequest() { return request; }
  public HttpServletResponse getResponse() { return response; }
  /** The client's web environment: its User-Agent. */
  public String getWebEnv() { return request.getHeader("User-Agent"); }

  /** Writes to the response's writer, taken on the first write (so the content type can still be set). */
  public HtmlWriter getHtmlWriter()
  {
    if (html == null)
      html = new HtmlWriter(new Writer()
      {
        public void write(char[] c, int off, int len) throws IOException { used = true; response.getWriter().write(c, off, len); }
        public void flush() throws IOException { if (used) response.getWriter().flush(); }
        public void close() throws IOException { flush(); }
      });
    return html;
  }

  /** Flushes what was written through getHtmlWriter(). */
  public void flush() { if (html != null) html.flush(); }

  private final HttpServletRequest request;
  private final HttpServletResponse response;
  private HtmlWriter html;
  private boolean used;
}
