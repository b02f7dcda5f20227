package station;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import ch.renrira.components.service.BLicenseService;
import ch.renrira.components.service.BRenriraService;

/** Starts the example station for a test, on a free port, behind the licence check or not. */
public final class TestStation
{
  /**
   * Starts the example station. licensed=true sets BLicenseService's cached result (the test's own
   * step, behind the licence check); false leaves it to the stand-in licence manager.
   */
  public static ExampleStation start(boolean licensed) throws Exception
  {
    Field f = BLicenseService.class.getDeclaredField("licensed");
    f.setAccessible(true);
    f.set(BLicenseService.INSTANCE(), licensed ? Boolean.TRUE : null);
    new BRenriraService().doReload(); // the service cache is per process: not the last test's station
    return ExampleStation.start(0);
  }

  /** A GET as the given user ("user:password", or null for none): the status and the body. */
  public static String[] get(ExampleStation s, String path, String user) throws IOException
  {
    HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + s.getPort() + path).openConnection();
    if (user != null)
      c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(user.getBytes(StandardCharsets.UTF_8)));
    int code = c.getResponseCode();
    InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
    String body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
    return new String[] { String.valueOf(code), body };
  }
}
