package station.ui;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import station.ExampleStation;

/**
 * The browser's side of a popup at /nvwidget/: the Vaadin 7 bootstrap and UIDL requests a client
 * sends, with the connectors' state kept as the client keeps it.
 */
final class Popup
{
  /** Opens the default widget of the component at the slot path, as the user ("name:password"). */
  Popup(ExampleStation s, String user, String slotPath) throws IOException
  {
    base = "http://localhost:" + s.getPort() + "/nvwidget/";
    auth = "Basic " + Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8));
    String url = base + "?x-params=" + URLEncoder.encode("{\"ord\":\"station:|slot:" + slotPath + "\"}", "UTF-8");
    JSONObject r = JSON.parseObject(post(url + "&v-1", "application/x-www-form-urlencoded",
      "v-browserDetails=1&theme=enwid&v-appId=nvwidget-1&v-sh=700&v-sw=900&v-cw=900&v-ch=700&v-curdate=0"
      + "&v-tzo=0&v-dstd=0&v-rtzo=0&v-dston=false&v-vw=900&v-vh=700&v-loc=" + URLEncoder.encode(url, "UTF-8")));
    uiId = r.getIntValue("v-uiId");
    apply(r.getString("uidl"));
  }

  /** The texts of the labels and the captions of the visible widgets and tabs, in the order shown. */
  List<String> texts()
  {
    List<String> texts = new ArrayList<>();
    for (String id : order())
    {
      if (text(id) != null) texts.add(text(id));
      if (type(id).endsWith("TabSheet")) for (Object t : states.get(id).getJSONArray("tabs")) texts.add(((JSONObject) t).getString("caption"));
    }
    return texts;
  }

  /** The text shown right after the label with the given text (e.g. a value beside its label). */
  String after(String label)
  {
    List<String> t = texts();
    int i = t.indexOf(label);
    if (i < 0) throw new AssertionError("no " + label + " in " + t);
    return t.get(i + 1);
  }

  /** The url of the first image shown (e.g. "/ord?module://..."), or null. */
  String image()
  {
    for (String id : order())
      if (type(id).endsWith(".Image") && states.get(id).containsKey("resources"))
        return states.get(id).getJSONObject("resources").getJSONObject("source").getString("uRL");
    return null;
  }

  /** Whether the widget with the caption is enabled. */
  boolean enabled(String caption) { return !Boolean.FALSE.equals(states.get(id(null, caption)).getBoolean("enabled")); }

  /** Whether the n-th field (0 first) after the label is enabled. */
  boolean enabled(String label, int n) { return !Boolean.FALSE.equals(states.get(field(label, n)).getBoolean("enabled")); }

  /** Whether the first field after the label is read-only. */
  boolean readOnly(String label) { return Boolean.TRUE.equals(states.get(field(label, 0)).getBoolean("readOnly")); }

  void click(String caption) throws IOException { rpc(id("Button", caption), "com.vaadin.shared.ui.button.ButtonServerRpc", "click", MOUSE); }

  /** Checks or clears the check box that is the first field after the label. */
  void check(String label, boolean checked) throws IOException
  {
    rpc(field(label, 0), "com.vaadin.shared.ui.checkbox.CheckBoxServerRpc", "setChecked", checked, MOUSE);
  }

  /** Selects the option with the caption in the combo box that the connector is. */
  void select(String id, String caption) throws IOException
  {
    Matcher m = Pattern.compile("\\{\"caption\":\"" + Pattern.quote(caption) + "\",\"key\":\"(\\d+)\"").matcher(changes.get(id));
    if (!m.find()) throw new AssertionError("no option " + caption + " in " + changes.get(id));
    variable(id, "selected", "S", new JSONArray(List.of(m.group(1))));
  }

  /** The first connector of the type (simple class name). */
  String first(String type)
  {
    for (String id : order()) if (type(id).endsWith("." + type)) return id;
    throw new AssertionError("no " + type);
  }

  JSONObject state(String id) { return states.get(id); }

  /** Types the text into the n-th text field (0 first) after the label. */
  void type(String label, int n, String text) throws IOException { variable(field(label, n), "text", "s", text); }

  /** The n-th field (0 first) after the label or button: a connector that is neither a label nor a layout. */
  String field(String label, int n)
  {
    List<String> ids = order();
    for (String id : ids.subList(ids.indexOf(id(null, label)) + 1, ids.size()))
      if (!type(id).matches(".*(Label|Layout|Panel)") && n-- == 0) return id;
    throw new AssertionError("no field after " + label);
  }

  void tab(String caption) throws IOException
  {
    for (String id : order())
      if (type(id).endsWith("TabSheet"))
        for (Object t : states.get(id).getJSONArray("tabs"))
          if (caption.equals(((JSONObject) t).getString("caption")))
          {
            rpc(id, "com.vaadin.shared.ui.tabsheet.TabsheetServerRpc", "setSelected", ((JSONObject) t).getString("key"));
            return;
          }
    throw new AssertionError("no tab " + caption);
  }

  /** Polls as the pushed client does until the text after the label is the expected one (3 s at most). */
  void await(String label, String expected) throws Exception
  {
    await(() -> {
      if (!after(label).equals(expected)) poll();
      return after(label).equals(expected);
    });
  }

  /** Polls until the condition holds (3 s at most): components change on their worker threads. */
  static void await(Callable<Boolean> c) throws Exception
  {
    for (long end = System.currentTimeMillis() + 3000; !c.call(); Thread.sleep(20))
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
  }

  /** What the client does when ICEpush notifies it: a poll that brings the server's pending changes. */
  void poll() throws IOException { rpc("0", "com.vaadin.shared.ui.ui.UIServerRpc", "poll"); }

  /** A legacy variable change (e.g. a table's selected rows) of the connector. */
  void variable(String id, String name, String type, Object value) throws IOException { send(change(id, name, type, value)); }

  /** A date field set as the browser sets it once it has read a typed time: its fields in one request. */
  void date(String id, Date time) throws IOException
  {
    Calendar c = Calendar.getInstance();
    c.setTime(time);
    send(change(id, "year", "i", c.get(Calendar.YEAR)), change(id, "month", "i", c.get(Calendar.MONTH) + 1),
      change(id, "day", "i", c.get(Calendar.DAY_OF_MONTH)), change(id, "hour", "i", c.get(Calendar.HOUR_OF_DAY)),
      change(id, "min", "i", c.get(Calendar.MINUTE)));
  }

  private static JSONArray change(String id, String name, String type, Object value)
  {
    return new JSONArray(List.of(id, "v", "v", new JSONArray(List.of(name, new JSONArray(List.of(type, value))))));
  }

  void rpc(String id, String iface, String method, Object... args) throws IOException
  {
    send(new JSONArray(List.of(id, iface, method, new JSONArray(List.of(args)))));
  }

  /** The connector of the type (simple class name, or null for any) with the caption or text. */
  String id(String type, String caption)
  {
    for (String id : order())
      if ((type == null || type(id).endsWith(type)) && caption.equals(text(id))) return id;
    throw new AssertionError("no " + caption + " in " + texts());
  }

  String type(String id) { return types.getOrDefault(id, ""); }

  private void send(JSONArray... invocations) throws IOException
  {
    JSONObject m = new JSONObject();
    m.put("csrfToken", "init");
    m.put("rpc", new JSONArray(List.of((Object[]) invocations)));
    m.put("syncId", syncId);
    m.put("clientId", clientId++);
    String r = post(base + "UIDL/?v-uiId=" + uiId, "application/json; charset=UTF-8", m.toJSONString());
    apply(JSON.parseArray(r.substring(r.indexOf('['))).getJSONObject(0).toJSONString());
  }

  private void apply(String uidl)
  {
    last = uidl;
    JSONObject u = JSON.parseObject(uidl);
    syncId = u.getIntValue("syncId");
    obj(u, "typeMappings").forEach((cls, i) -> allClasses.put(i.toString(), cls));
    obj(u, "types").forEach((id, t) -> types.put(id, allClasses.get(t.toString())));
    obj(u, "state").forEach((id, s) -> states.computeIfAbsent(id, k -> new JSONObject()).putAll((JSONObject) s));
    JSONArray ch = u.getJSONArray("changes");
    if (ch != null) for (Object c : ch) changes.put(((JSONArray) c).getJSONObject(1).getString("pid"), ((JSONArray) c).toJSONString());
    obj(u, "hierarchy").forEach((id, c) -> hierarchy.put(id, ((JSONArray) c).toJavaList(String.class)));
  }

  private static JSONObject obj(JSONObject u, String key) { return u.containsKey(key) ? u.getJSONObject(key) : new JSONObject(); }

  /** The connectors below the UI, depth first. */
  private List<String> order()
  {
    List<String> ids = new ArrayList<>();
    walk("0", ids);
    return ids;
  }

  private void walk(String id, List<String> ids)
  {
    ids.add(id);
    for (String c : hierarchy.getOrDefault(id, List.of())) walk(c, ids);
  }

  private String text(String id)
  {
    JSONObject s = states.get(id);
    String t = s == null ? null : type(id).endsWith("Label") ? s.getString("text") : s.getString("caption");
    return t == null ? null : t.replaceAll("<[^>]*>|&nbsp;", " ").trim();
  }

  private String post(String url, String contentType, String body) throws IOException
  {
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Authorization", auth);
    c.setRequestProperty("Content-Type", contentType);
    if (cookie != null) c.setRequestProperty("Cookie", cookie);
    try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
    if (c.getResponseCode() != 200) throw new IOException(url + ": HTTP " + c.getResponseCode());
    String set = c.getHeaderField("Set-Cookie");
    if (set != null) cookie = set.split(";")[0];
    try (InputStream in = c.getInputStream()) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
  }

  /** The last UIDL response, e.g. for the notifications it shows. */
  String last;
  private final String base, auth;
  private String cookie;
  private final int uiId;
  private int syncId, clientId;
  private final Map<String, String> types = new HashMap<>(), allClasses = new HashMap<>();
  private final Map<String, JSONObject> states = new HashMap<>();
  private final Map<String, List<String>> hierarchy = new HashMap<>();
  /** The legacy (painted) content of each connector, e.g. a combo box's options. */
  private final Map<String, String> changes = new HashMap<>();
  private static final Object MOUSE = JSON.parse("{\"button\":\"LEFT\",\"clientX\":0,\"clientY\":0,\"relativeX\":0,"
    + "\"relativeY\":0,\"type\":1,\"altKey\":false,\"ctrlKey\":false,\"metaKey\":false,\"shiftKey\":false}");
}
