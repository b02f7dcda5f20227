/*
 * Stands in for the OpenWeatherMap server (its current-weather API): a small HTTP server that
 * answers GET /weather?q=<city>[,<country>]&units=metric&appid=<key> with the conditions of that
 * city from its data file (owm/weather.csv, metric units), and 404 {"cod":"404","message":"city
 * not found"} for any other location.
 */
package owm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class OwmServer
{
  /** java owm.OwmServer [port]: serves until stopped; the base URL is http://localhost:port. */
  public static void main(String[] args) throws IOException
  {
    OwmServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
    System.out.println("OpenWeatherMap stand-in on " + s.getBaseUrl());
  }

  /** Starts on localhost at the port (0: a free port). */
  public static OwmServer start(int port) throws IOException
  {
    OwmServer s = new OwmServer();
    s.server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    // Serves /weather at the root, where OpenWeatherMap has /data/2.5/weather.
    s.server.createContext("/weather", s::weather);
    s.server.start();
    return s;
  }

  public String getBaseUrl() { return "http://localhost:" + server.getAddress().getPort(); }

  public void stop() { server.stop(0); }

  private void weather(HttpExchange x) throws IOException
  {
    String q = "";
    // Only q is read: units and appid are ignored, whereas OpenWeatherMap answers 401 without a
    // valid key.
    String query = x.getRequestURI().getRawQuery();
    if (query != null)
      for (String p : query.split("&"))
        if (p.startsWith("q=")) q = URLDecoder.decode(p.substring(2), "UTF-8");
    String[] row = find(q);
    if (row == null) { send(x, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}"); return; }
    send(x, 200, String.format(Locale.ROOT,
      "{\"weather\":[{\"description\":\"%s\"}],\"main\":{\"temp\":%s,\"humidity\":%s,\"pressure\":%s},"
        + "\"wind\":{\"speed\":%s,\"deg\":%s}}",
      row[7], row[2], row[3], row[4], row[5], row[6]));
  }

  /** The data file's row for "city" or "city,country" (case-insensitive), or null. */
  private static String[] find(String q) throws IOException
  {
    String[] parts = q.split(",");
    for (String[] row : data())
      if (row[0].equalsIgnoreCase(parts[0].trim()) && (parts.length < 2 || row[1].equalsIgnoreCase(parts[1].trim()))) return row;
    return null;
  }

  private static List<String[]> data() throws IOException
  {
    List<String[]> out = new ArrayList<>();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(OwmServer.class.getResourceAsStream("weather.csv"), StandardCharsets.UTF_8)))
    {
      for (String line; (line = r.readLine()) != null; )
        if (!line.isBlank() && !line.startsWith("#")) out.add(line.split(",", 8));
    }
    return out;
  }

  private static void send(HttpExchange x, int code, String json) throws IOException
  {
    byte[] b = json.getBytes(StandardCharsets.UTF_8);
    x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    x.sendResponseHeaders(code, b.length);
    try (OutputStream o = x.getResponseBody()) { o.write(b); }
  }

  private HttpServer server;
}
