/* Stand-in for the Niagara framework (javax.baja.report): a generated report, routed to recipients. */
package javax.baja.report;

import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/** A report document: its file name and content bytes (its MIME type is not kept). */
public final class BReport extends BSimple
{
  public static BReport make(String fileName, String mimeType, byte[] content) { return new BReport(fileName, content.clone()); }

  private BReport(String fileName, byte[] content) { this.fileName = fileName; this.content = content; }

  public String getFileName() { return fileName; }
  public byte[] getContent() { return content.clone(); }

  private final String fileName;
  private final byte[] content;

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BReport.class);
}
