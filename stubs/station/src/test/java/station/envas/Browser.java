package station.envas;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.baja.web.BWebServlet;

import org.eclipse.jetty.server.handler.ContextHandler;
import org.eclipse.jetty.server.session.SessionHandler;
import org.eclipse.jetty.servlet.ServletContextHandler;

import com.calbetra.envas.NvUI;
import com.vaadin.server.VaadinSession;
import com.vaadin.ui.UI;

import station.ExampleStation;

/**
 * What a browser does with an envas application in the tests: HTTP with Basic auth and its own
 * cookies, the Vaadin bootstrap and init requests, and a look at the UI it opened on the server.
 */
public final class Browser
{
  public Browser(ExampleStation station, String user) { this(station, user, null); }

  Browser(ExampleStation station, String user, String userAgent)
  {
    base = "http://localhost:" + station.getPort();
    auth = "Basic " + Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8));
    agent = userAgent;
  }

  /** Status and body of a GET. */
  String[] get(String path) throws Exception { return send(request(path).GET()); }

  /** Status and body of a form (or JSON, for a UIDL request) POST. */
  String[] post(String path, String body) throws Exception { return send(post(request(path), body)); }

  CompletableFuture<String> postAsync(String path, String body)
  {
    return http.sendAsync(post(request(path), body).build(), HttpResponse.BodyHandlers.ofString()).thenApply(HttpResponse::body);
  }

  /**
   * Opens a UI as a browser does: the bootstrap page of /servlet/?query, then the init request.
   * Returns the init response (the UI's first UIDL); uiId() gives the UI's id.
   */
  public String open(String servlet, String query) throws Exception
  {
    String path = "/" + servlet + "/" + (query.isEmpty() ? "" : "?" + query);
    String[] page = get(path);
    if (!page[0].equals("200")) throw new AssertionError(path + ": " + page[0] + " " + page[1]);
    String[] init = post(path + (query.isEmpty() ? "?" : "&") + "v-1",
      "v-browserDetails=1&v-appId=" + servlet + "-1&v-sw=800&v-sh=600&v-tzo=0&v-dstd=0&v-rtzo=0&v-dston=false&v-curdate="
      + System.currentTimeMillis() + "&v-wn=" + servlet + "-" + System.nanoTime() + "&v-loc=" + enc(base + path));
    if (!init[0].equals("200")) throw new AssertionError("init " + path + ": " + init[0] + " " + init[1]);
    Matcher m = Pattern.compile("\"v-uiId\":(\\d+)").matcher(init[1]);
    uiId = m.find() ? Integer.parseInt(m.group(1)) : -1;
    syncId = 0;
    return init[1];
  }

  /** A UIDL request of the last opened UI: the client's RPC calls (JSON array), answered with the changes. */
  String uidl(String servlet, String rpc) throws Exception
  {
    String[] r = post("/" + servlet + "/UIDL/?v-uiId=" + uiId, "{\"rpc\":" + rpc + ",\"syncId\":" + syncId + ",\"clientId\":" + syncId + "}");
    Matcher m = Pattern.compile("\"syncId\": ?(\\d+)").matcher(r[1]);
    if (m.find()) syncId = Integer.parseInt(m.group(1));
    return r[1];
  }

  /** The server side of the last opened UI of the servlet (its Vaadin session is in this browser's HTTP session). */
  public NvUI ui(BWebServlet servlet)
  {
    String id = null;
    for (HttpCookie c : cookies.getCookieStore().getCookies()) if (c.getName().equals("JSESSIONID")) id = c.getValue();
    SessionHandler h = ((ServletContextHandler) ((ContextHandler.Context) servlet.getHttpServlet().getServletContext()).getContextHandler()).getSessionHandler();
    for (VaadinSession s : VaadinSession.getAllSessions(h.getSession(h.getSessionIdManager().getId(id))))
    {
      UI ui = s.getUIById(uiId);
      if (ui != null) return (NvUI) ui;
    }
    throw new AssertionError("No UI " + uiId + " in session " + id);
  }

  /** Runs code as the UI's request handling would: with its session locked and the UI current. */
  public static <T> T in(UI ui, Callable<T> code)
  {
    AtomicReference<T> out = new AtomicReference<>();
    ui.accessSynchronously(() -> {
      try { out.set(code.call()); }
      catch (Exception e) { throw new RuntimeException(e); }
    });
    return out.get();
  }

  public static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

  private HttpRequest.Builder request(String path)
  {
    HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + path)).header("Authorization", auth);
    return agent == null ? b : b.header("User-Agent", agent);
  }

  private static HttpRequest.Builder post(HttpRequest.Builder b, String body)
  {
    return b.header("Content-Type", body.startsWith("{") ? "application/json; charset=UTF-8" : "application/x-www-form-urlencoded")
      .POST(HttpRequest.BodyPublishers.ofString(body));
  }

  private String[] send(HttpRequest.Builder b) throws Exception
  {
    HttpResponse<String> r = http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    return new String[] { String.valueOf(r.statusCode()), r.body() };
  }

  int uiId = -1;
  private int syncId;
  private final String base, auth, agent;
  private final CookieManager cookies = new CookieManager();
  private final HttpClient http = HttpClient.newBuilder().cookieHandler(cookies).build();
}
