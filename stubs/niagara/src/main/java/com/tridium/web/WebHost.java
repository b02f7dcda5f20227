/* Stand-in for the Niagara framework (com.tridium.web): the station's web server (Jetty 9.4). */
package com.tridium.web;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.JarURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Enumeration;
import java.util.EventListener;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.file.BIFile;
import javax.baja.hx.BHxView;
import javax.baja.hx.HxOp;
import javax.baja.io.HtmlWriter;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.nre.util.FileUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BObject;
import javax.baja.sys.BStation;
import javax.baja.sys.ServiceNotFoundException;
import javax.baja.sys.Sys;
import javax.baja.user.BUser;
import javax.baja.user.BUserService;
import javax.baja.web.BWebServlet;
import javax.baja.web.WebOp;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Serves the running station on http://localhost:&lt;port&gt;/: each running, enabled BWebServlet
 * under the station in its own servlet context /&lt;servletName&gt;, and /ord?&lt;ord&gt; for
 * files (module:// and file: ords) and Hx views (&lt;ord&gt;|view:&lt;module&gt;:&lt;Type&gt;).
 * Every request is authenticated with HTTP Basic against the station's UserService; the user is
 * the WebOp's context user and BUser.getCurrentAuthenticatedUser() while the request runs.
 * The contexts follow the servlets: BWebServlet calls servletsChanged() when one starts, stops,
 * or changes enabled or servletName.
 */
public final class WebHost
{
  /** Starts serving the station on the port (0: a free port). */
  public static WebHost start(BStation station, int port) throws Exception
  {
    WebHost h = new WebHost(station);
    h.server = new Server(new InetSocketAddress("localhost", port));
    ServletContextHandler root = context("/");
    root.addServlet(new ServletHolder(h.new OrdServlet()), "/ord");
    h.contexts.addHandler(root);
    h.server.setHandler(h.contexts);
    h.server.start();
    HOSTS.add(h);
    h.refresh();
    LOG.info("Web host on http://localhost:" + h.getPort() + "/ serving " + h.served.keySet());
    return h;
  }

  private WebHost(BStation station) { this.station = station; }

  public int getPort() { return ((ServerConnector) server.getConnectors()[0]).getLocalPort(); }

  public void stop() throws Exception
  {
    HOSTS.remove(this);
    server.stop();
    for (Served s : served.values()) s.servlet.setHttpServlet(null);
    served.clear();
  }

  /** Re-reads the servlets of every running host. */
  public static void servletsChanged() { for (WebHost h : HOSTS) h.refresh(); }

  /** Adds a context for each servlet to serve, removes those of servlets no longer served. */
  private synchronized void refresh()
  {
    if (!server.isStarted()) return;
    Map<String, BWebServlet> want = new LinkedHashMap<>();
    collect(station, want);
    for (Map.Entry<String, Served> e : new LinkedHashMap<>(served).entrySet())
    {
      if (want.get(e.getKey()) == e.getValue().servlet) continue;
      served.remove(e.getKey());
      contexts.removeHandler(e.getValue().context);
      try { e.getValue().context.stop(); } catch (Exception x) { LOG.log(Level.WARNING, "Cannot stop /" + e.getKey(), x); }
      if (e.getValue().servlet.getHttpServlet() == e.getValue().http) e.getValue().servlet.setHttpServlet(null);
      LOG.info("Web servlet /" + e.getKey() + " removed");
    }
    for (Map.Entry<String, BWebServlet> e : want.entrySet())
    {
      if (served.containsKey(e.getKey())) continue;
      Served s = new Served(e.getValue(), context("/" + e.getKey()), new HostServlet(e.getValue()));
      ServletHolder holder = new ServletHolder(s.http);
      holder.setInitOrder(0);
      holder.setAsyncSupported(true); // push (ICEpush) may suspend requests
      s.context.addServlet(holder, "/*");
      contexts.addHandler(s.context);
      try
      {
        if (!s.context.isStarted()) s.context.start();
      }
      catch (Exception x)
      {
        contexts.removeHandler(s.context);
        LOG.log(Level.WARNING, "Cannot serve /" + e.getKey(), x);
        continue;
      }
      e.getValue().setHttpServlet(s.http);
      served.put(e.getKey(), s);
      LOG.info("Web servlet /" + e.getKey() + " served");
    }
  }

  private static void collect(BComponent c, Map<String, BWebServlet> out)
  {
    for (BComponent child : c.getChildComponents())
    {
      if (child instanceof BWebServlet)
      {
        BWebServlet ws = (BWebServlet) child;
        String name = ws.getServletName();
        if (ws.isRunning() && ws.getEnabled() && name.matches("[A-Za-z0-9_.~-]+") && !name.equals("ord"))
        {
          if (out.containsKey(name)) LOG.warning("Web servlet name /" + name + " used twice: " + ws.getSlotPath() + " is not served");
          else out.put(name, ws);
        }
      }
      collect(child, out);
    }
  }

  /**
   * A context with sessions; the session cookie is for "/", so all contexts share the session id.
   * Like a servlet container, it adds the listeners that the tag library descriptors
   * (META-INF/*.tld) of the jars declare.
   */
  private static ServletContextHandler context(String path)
  {
    ServletContextHandler ctx = new ServletContextHandler(ServletContextHandler.SESSIONS);
    ctx.setContextPath(path);
    ctx.setInitParameter("org.eclipse.jetty.servlet.SessionPath", "/"); // SessionHandler.__SessionPathProperty
    for (String cls : tldListeners())
    {
      try { ctx.addEventListener((EventListener) Class.forName(cls).getDeclaredConstructor().newInstance()); }
      catch (Exception | LinkageError x) { LOG.log(Level.WARNING, "Cannot add listener " + cls, x); }
    }
    return ctx;
  }

  /** The listener classes declared in the META-INF/*.tld files of the jars on the class path. */
  private static synchronized List<String> tldListeners()
  {
    if (tldListeners != null) return tldListeners;
    List<String> out = new ArrayList<>();
    try
    {
      Enumeration<URL> manifests = WebHost.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
      while (manifests.hasMoreElements())
      {
        URL u = manifests.nextElement();
        if (!u.getProtocol().equals("jar")) continue;
        JarURLConnection jc = (JarURLConnection) u.openConnection();
        jc.setUseCaches(false);
        try (JarFile jar = jc.getJarFile())
        {
          for (JarEntry e : Collections.list(jar.entries()))
          {
            if (!e.getName().startsWith("META-INF/") || !e.getName().endsWith(".tld")) continue;
            String tld = new String(jar.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<listener-class>\\s*([^<\\s]+)\\s*</listener-class>").matcher(tld);
            while (m.find()) out.add(m.group(1));
          }
        }
      }
    }
    catch (IOException x)
    {
      LOG.log(Level.WARNING, "Cannot read tag library descriptors", x);
    }
    tldListeners = out;
    return out;
  }

  private static List<String> tldListeners;

  // ---------------------------------------------------------------- requests

  private interface Handler { void handle(WebOp op) throws Exception; }

  /** Authenticates the request and runs the handler with a WebOp for the user. */
  private void handle(HttpServletRequest req, HttpServletResponse resp, Handler h) throws IOException
  {
    BUser user = authenticate(req);
    if (user == null)
    {
      resp.setHeader("WWW-Authenticate", "Basic realm=\"" + station.getStationName() + "\", charset=\"UTF-8\"");
      resp.sendError(HttpServletResponse.SC_UNAUTHORIZED);
      return;
    }
    HttpServletRequest r = new HttpServletRequestWrapper(req)
    {
      public String getRemoteUser() { return user.getUsername(); }
    };
    WebOp op = new WebOp(r, resp, user);
    BUser.setCurrentAuthenticatedUser(user);
    try
    {
      h.handle(op);
      op.flush();
    }
    catch (Exception e)
    {
      LOG.log(Level.WARNING, "Request " + req.getRequestURI() + " failed", e);
      if (!resp.isCommitted()) resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, String.valueOf(e));
    }
    finally
    {
      BUser.setCurrentAuthenticatedUser(null);
    }
  }

  private BUser authenticate(HttpServletRequest req)
  {
    String a = req.getHeader("Authorization");
    if (a == null || !a.regionMatches(true, 0, "Basic ", 0, 6)) return null;
    String s;
    try { s = new String(Base64.getDecoder().decode(a.substring(6).trim()), StandardCharsets.UTF_8); }
    catch (IllegalArgumentException e) { return null; }
    int c = s.indexOf(':');
    if (c < 0) return null;
    try { return ((BUserService) Sys.getService(BUserService.TYPE, station)).authenticate(s.substring(0, c), s.substring(c + 1)); }
    catch (ServiceNotFoundException e) { return null; }
  }

  /** Serves one BWebServlet. */
  private final class HostServlet extends HttpServlet
  {
    HostServlet(BWebServlet servlet) { this.servlet = servlet; }

    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
      handle(req, resp, servlet::service);
    }

    private final BWebServlet servlet;
  }

  /** /ord?&lt;ord&gt;: a file, or an Hx view in a minimal page. */
  private final class OrdServlet extends HttpServlet
  {
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException
    {
      handle(req, resp, this::serve);
    }

    private void serve(WebOp op) throws Exception
    {
      HttpServletResponse resp = op.getResponse();
      String q = op.getRequest().getQueryString();
      if (q == null || q.isEmpty()) { resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "No ord"); return; }
      BOrd ord = BOrd.make(URLDecoder.decode(q.replace("+", "%2B"), "UTF-8"));
      OrdTarget t;
      try { t = ord.resolve(null, op); }
      catch (RuntimeException e) { resp.sendError(HttpServletResponse.SC_NOT_FOUND, "Cannot resolve " + ord + ": " + e.getMessage()); return; }
      if (t.getView() != null) writeHx(op, t);
      else if (t.get() instanceof BIFile && !((BIFile) t.get()).isDirectory()) sendFile(op, (BIFile) t.get());
      else resp.sendError(HttpServletResponse.SC_NOT_FOUND, "No file or Hx view: " + ord);
    }

    private void sendFile(WebOp op, BIFile f) throws IOException
    {
      HttpServletResponse resp = op.getResponse();
      String mime = getServletContext().getMimeType(f.getFileName());
      long modified = f.getLastModified().getMillis() / 1000 * 1000;
      if (modified > 0)
      {
        long since = op.getRequest().getDateHeader("If-Modified-Since");
        if (since != -1 && modified <= since) { resp.setStatus(HttpServletResponse.SC_NOT_MODIFIED); return; }
        resp.setDateHeader("Last-Modified", modified);
      }
      resp.setContentType(mime == null ? "application/octet-stream" : mime);
      long size = f.getSize();
      if (size >= 0 && size <= Integer.MAX_VALUE) resp.setContentLength((int) size);
      try (InputStream in = f.getInputStream()) { FileUtil.pipe(in, resp.getOutputStream()); }
    }

    /** Instantiates the view type, lets it write the body, then writes the page around it. */
    private void writeHx(WebOp op, OrdTarget t) throws Exception
    {
      HttpServletResponse resp = op.getResponse();
      String spec = t.getView();
      if (spec.indexOf('?') >= 0) spec = spec.substring(0, spec.indexOf('?'));
      BObject view;
      try { view = Sys.getRegistry().getType(spec).getInstance(); }
      catch (RuntimeException e) { resp.sendError(HttpServletResponse.SC_NOT_FOUND, "Unknown view " + spec + ": " + e.getMessage()); return; }
      if (!(view instanceof BHxView)) { resp.sendError(HttpServletResponse.SC_NOT_FOUND, spec + " is not an Hx view"); return; }
      StringWriter body = new StringWriter();
      HxOp hx = new HxOp(op, t, body);
      resp.setContentType("text/html; charset=UTF-8");
      ((BHxView) view).write(hx);
      hx.getWriter().flush();
      HtmlWriter w = op.getHtmlWriter();
      w.println("<!DOCTYPE html>");
      w.println("<html><head><meta charset=\"UTF-8\"><title>" + HtmlWriter.safe(t.getOrd().toString()) + "</title>");
      for (BOrd js : hx.getJavaScript())
        w.println("<script type=\"text/javascript\" src=\"/ord?" + HtmlWriter.safe(urlQuery(js.toString())) + "\"></script>");
      w.println("</head><body>");
      w.println(body.toString());
      w.println("</body></html>");
    }
  }

  /** Escapes the characters that would end or change a query string. */
  private static String urlQuery(String s)
  {
    return s.replace("%", "%25").replace(" ", "%20").replace("#", "%23").replace("+", "%2B").replace("\"", "%22");
  }

  private static final class Served
  {
    Served(BWebServlet servlet, ServletContextHandler context, HttpServlet http)
    {
      this.servlet = servlet; this.context = context; this.http = http;
    }
    final BWebServlet servlet;
    final ServletContextHandler context;
    final HttpServlet http; // the container servlet that serves it
  }

  private final BStation station;
  private Server server;
  private final ContextHandlerCollection contexts = new ContextHandlerCollection();
  private final Map<String, Served> served = new LinkedHashMap<>();

  private static final List<WebHost> HOSTS = new CopyOnWriteArrayList<>();
  private static final Logger LOG = Logger.getLogger("web");
}
