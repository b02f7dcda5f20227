/* Stand-in for the Niagara framework (javax.baja.web): a component that answers the requests under /<servletName>/. */
package javax.baja.web;

import javax.baja.spy.SpyWriter;
import javax.baja.status.BStatus;
import javax.baja.sys.BComponent;
import javax.baja.sys.Flags;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletResponse;

import com.tridium.web.WebHost;

/**
 * While running and enabled, the station's web host (com.tridium.web.WebHost) serves this servlet
 * in its own servlet context /&lt;servletName&gt; and hands each authenticated request to
 * service(WebOp).
 */
public abstract class BWebServlet extends BComponent
{
  public static final Property enabled = newProperty(0, true, null);
  public boolean getEnabled() { return getBoolean(enabled); }
  public void setEnabled(boolean v) { setBoolean(enabled, v, null); }
  public static final Property servletName = newProperty(0, "", null);
  public String getServletName() { return getString(servletName); }
  public void setServletName(String v) { setString(servletName, v, null); }

  public static final Property status = newProperty(Flags.READONLY | Flags.TRANSIENT, BStatus.ok, null);
  public BStatus getStatus() { return (BStatus) get(status); }
  public void setStatus(BStatus v) { set(status, v, null); }
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);
  public String getFaultCause() { return getString(faultCause); }
  public void setFaultCause(String v) { setString(faultCause, v, null); }

  /** Handles one request: GET and HEAD go to doGet, POST to doPost, others are refused. */
  public void service(WebOp op) throws Exception
  {
    String m = op.getRequest().getMethod();
    if (m.equals("GET") || m.equals("HEAD")) doGet(op);
    else if (m.equals("POST")) doPost(op);
    else op.getResponse().sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED);
  }
  public void doGet(WebOp op) throws Exception { op.getResponse().sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED); }
  public void doPost(WebOp op) throws Exception { op.getResponse().sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED); }

  /** The container's servlet that serves this component, or null while it is not served. */
  public HttpServlet getHttpServlet() { return httpServlet; }
  /** Set by the web host. */
  public void setHttpServlet(HttpServlet s) { httpServlet = s; }

  public void started() throws Exception { WebHost.servletsChanged(); }
  public void stopped() throws Exception { WebHost.servletsChanged(); }
  public void changed(Property p, Context cx)
  {
    // by name: subclasses redeclare servletName with their own default
    if (p.getName().equals("enabled") || p.getName().equals("servletName")) WebHost.servletsChanged();
  }

  public void spy(SpyWriter out) throws Exception
  {
    out.startProps("BWebServlet");
    out.prop("servletName", getServletName());
    out.prop("enabled", getEnabled());
    out.prop("served", httpServlet != null);
    out.endProps();
  }

  private volatile HttpServlet httpServlet;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebServlet.class);
}
