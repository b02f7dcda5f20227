/* Stand-in for the Niagara framework (javax.baja.naming): only the members the parts call. */
package javax.baja.naming;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/** A slot path: "slot:/a/b" (absolute) or "slot:a/b" (relative); names are escaped with $xx. */
public class SlotPath extends OrdQuery
{
  public SlotPath(String s) { super("slot", s.startsWith("slot:") ? s.substring(5) : s); }
  public SlotPath(String scheme, String body) { super(scheme, body); }

  public String[] getNames()
  {
    String b = getBody();
    if (b.startsWith("/")) b = b.substring(1);
    return b.isEmpty() ? new String[0] : b.split("/");
  }
  public boolean isAbsolute() { return getBody().startsWith("/"); }
  public int depth() { return getNames().length; }
  public BOrd toOrd() { return BOrd.make(toString()); }

  public static String escape(String s)
  {
    StringBuilder sb = new StringBuilder();
    for (char c : s.toCharArray())
    {
      // This stub leaves a leading digit unescaped, unlike Niagara, whose SlotPath.escape also
      // escapes a digit in the first position.
      if (Character.isLetterOrDigit(c) && c < 128 || c == '_') sb.append(c);
      else for (byte b : String.valueOf(c).getBytes(StandardCharsets.UTF_8)) sb.append(String.format("$%02x", b & 0xff));
    }
    return sb.toString();
  }

  public static String unescape(String s)
  {
    if (s == null || s.indexOf('$') < 0) return s;
    try { return URLDecoder.decode(s.replace("+", "%2b").replace('$', '%'), "UTF-8"); }
    catch (Exception e) { return s; }
  }

}
