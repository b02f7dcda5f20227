/* Stand-in for the Niagara framework (javax.baja.report): a generated report, routed to recipients. */
package javax.baja.report;

import java.util.Arrays;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A report document: its file name, MIME type and content bytes. */
public final class BReport extends BSimple
{
  public static final BReport DEFAULT = new BReport("", "application/octet-stream", new byte[0]);

  public static BReport make(String fileName, String mimeType, byte[] content) { return new BReport(fileName, mimeType, content.clone()); }

  private BReport(String fileName, String mimeType, byte[] content) { this.fileName = fileName; this.mimeType = mimeType; this.content = content; }

  public String getFileName() { return fileName; }
  public String getMimeType() { return mimeType; }
  public byte[] getContent() { return content.clone(); }

  public boolean equals(Object o)
  {
    if (!(o instanceof BReport)) return false;
    BReport r = (BReport) o;
    return r.fileName.equals(fileName) && r.mimeType.equals(mimeType) && Arrays.equals(r.content, content);
  }
  public int hashCode() { return fileName.hashCode() * 31 + Arrays.hashCode(content); }
  public String encodeToString() { return fileName; }

  private final String fileName;
  private final String mimeType;
  private final byte[] content;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BReport.class);
}
