package com.calbetra.envas.icepush;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Serves the icepush.js of org.icepush:icepush, configured so that its requests go to the
 * ".icepush" endpoints under the servlet's context path.
 */
public class JavascriptProvider
{

  private static final String CODE_NAME = "icepush.js";

  private static final String CODE_RESOURCE = "META-INF/resources/ice.push/icepush.js";

  /**
   * Reads the script from the icepush jar once.
   *
   * @param contextPath the servlet's context path, e.g. "/nvwidget"
   * @throws IOException if the script is not on the classpath
   */
  public JavascriptProvider(String contextPath) throws IOException
  {
    this.codeLocation = codeLocation(contextPath);

    String code;
    // The stream is closed even when reading fails.
    try (InputStream in = JavascriptProvider.class.getClassLoader().getResourceAsStream(CODE_RESOURCE))
    {
      if (in == null)
        throw new IOException(CODE_RESOURCE + " not found");
      code = new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    // The endpoints are absolute, so the script works on any page that embeds the application.
    String base = contextPath + "/";
    // The settings come after the library code, so they run after it has loaded. For "/nvwidget"
    // the listen URI is "/nvwidget/listen.icepush".
    this.javaScript = code
        + "\nice.push.configuration.contextPath = '" + contextPath + "';"
        + "\nice.push.configuration.blockingConnectionURI = '" + base + "listen.icepush';"
        + "\nice.push.configuration.createPushIdURI = '" + base + "create-push-id.icepush';"
        + "\nice.push.configuration.notifyURI = '" + base + "notify.icepush';"
        + "\nice.push.configuration.addGroupMemberURI = '" + base + "add-group-member.icepush';"
        + "\nice.push.configuration.removeGroupMemberURI = '" + base + "remove-group-member.icepush';\n";
  }

  /** The path of the script served by the servlet of the given context path. */
  public static String codeLocation(String contextPath)
  {
    // For "/nvwidget" this gives "/nvwidget/icepush.js"; the root context "" gives "/icepush.js".
    return contextPath + "/" + CODE_NAME;
  }

  /** The file name the servlet serves the script under, "icepush.js". */
  public String getCodeName()
  {
    return CODE_NAME;
  }

  /** The path the browser loads the script from: the context path plus the code name. */
  public String getCodeLocation()
  {
    return codeLocation;
  }

  public String getJavaScript()
  {
    return javaScript;
  }

  private final String codeLocation;

  private final String javaScript;

}
