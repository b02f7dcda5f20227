/* Stand-in for the Niagara framework (javax.baja.file): a file path: "^a/b" (station home), "!a/b" (Niagara home) or "a/b" (station home). */
package javax.baja.file;

public class FilePath
{
  public FilePath(String body) { this.body = body == null ? "" : body; }

  public String getBody() { return body; }
  /** The last name of the path. */
  public String getName()
  {
    String b = body.endsWith("/") ? body.substring(0, body.length() - 1) : body;
    return b.substring(b.lastIndexOf('/') + 1);
  }
  public String toString() { return body; }

  private final String body;
}
