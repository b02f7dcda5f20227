/* Stand-in for the Niagara framework (javax.baja.naming): only the members the parts call. */
package javax.baja.naming;

/** One scheme:body segment of an ord. */
public class OrdQuery
{
  public OrdQuery(String scheme, String body) { this.scheme = scheme; this.body = body; }
  public String getScheme() { return scheme; }
  public String getBody() { return body; }
  public boolean isHost() { return scheme.equals("local") || scheme.equals("ip") || scheme.equals("fox"); }
  public boolean isSession() { return scheme.equals("station") || scheme.equals("fox"); }
  public String toString() { return scheme + ":" + body; }

  private final String scheme;
  private final String body;
}
