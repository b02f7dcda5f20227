/*
 * Stands in for the Envas licence server that BNvAppService.getLicense asks: a small TCP server
 * that reads the JSON request (one object over one or more lines) and always refuses: it answers
 * a JSON object with no licence in it, then closes the connection.
 */
package licenseserver;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class LicenseServer implements Closeable
{
  /** Port: first argument, else 2018. */
  public static void main(String[] args) throws IOException
  {
    LicenseServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 2018);
    LOG.info("Licence server (refuses every request) on localhost:" + server.getPort());
  }

  /** Starts the server on localhost; port 0 picks a free port. */
  public static LicenseServer start(int port) throws IOException
  {
    LicenseServer server = new LicenseServer(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
    Thread t = new Thread(server::serve, "licenseserver");
    t.start();
    return server;
  }

  private LicenseServer(ServerSocket socket) { this.socket = socket; }

  public int getPort() { return socket.getLocalPort(); }

  /** The requests received so far. */
  public List<JSONObject> getRequests() { return requests; }

  public void close() throws IOException { socket.close(); }

  private void serve()
  {
    while (!socket.isClosed())
    {
      try (Socket client = socket.accept())
      {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String json = "";
        JSONObject request = null;
        for (String line; request == null && (line = in.readLine()) != null; )
        {
          json += line;
          try { request = JSON.parseObject(json); } catch (RuntimeException e) { /* not complete yet */ }
        }
        if (request == null)
          continue;
        requests.add(request);
        JSONObject parameters = request.getJSONObject("parameters");
        String hostId = parameters == null ? null : parameters.getString("hostid");
        LOG.info("getLicense request refused: " + json);
        JSONObject answer = new JSONObject(true);
        answer.put("topic", request.getString("topic"));
        answer.put("hostId", hostId);
        answer.put("message", "Licence refused: no licence for host " + hostId);
        new PrintWriter(client.getOutputStream(), true, StandardCharsets.UTF_8).println(answer.toJSONString());
      }
      catch (IOException e)
      {
        if (!socket.isClosed()) LOG.warning("Licence server: " + e);
      }
    }
  }

  private final ServerSocket socket;
  private final List<JSONObject> requests = new CopyOnWriteArrayList<>();
  private static final Logger LOG = Logger.getLogger("licenseserver");
}
