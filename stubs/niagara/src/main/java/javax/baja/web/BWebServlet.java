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
  public static final Property faultCause = newProperty(Flags.READONLY | Flags.TRANSIENT, "", null);

  /** Handles one request. */
  public abstract void service(WebOp op) throws Exception;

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

  /** Subclasses add their diagnostics; this base adds none. */
  public void spy(SpyWriter out) throws Exception {}

  private volatile HttpServlet httpServlet;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BWebServlet.class);
}
